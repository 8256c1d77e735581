package app.ui;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;

/**
 * Drives a CountdownTimer on the main looper with what=1 messages: each one ticks with the time
 * left and posts the next, until nothing is left and the timer finishes.
 */
public final class CountdownHandler extends Handler {
    public final CountdownTimer timer;

    public CountdownHandler(CountdownTimer timer) {
        super(Looper.getMainLooper());
        this.timer = timer;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what != 1) return;
        synchronized (timer) {
            long left = timer.endTime - SystemClock.elapsedRealtime();
            if (left <= 0) {
                timer.onFinish();
            } else {
                timer.onTick(left);
                sendMessageDelayed(obtainMessage(1), Math.min(left, timer.intervalMillis));
            }
        }
    }
}
