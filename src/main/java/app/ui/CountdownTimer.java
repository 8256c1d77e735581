/*
 * A countdown with a fixed one-second interval whose ticks are driven by message 1 on its
 * CountdownHandler. start() stages the remaining time in pausedMillis, then resume() fixes endTime
 * on the elapsedRealtime clock and posts the first message. cancel() removes any pending message
 * 1. Subclasses supply onTick and onFinish.
 */
package app.ui;

import android.os.Handler;
import android.os.SystemClock;

public abstract class CountdownTimer {

    public long millisLeft;
    public final long intervalMillis;
    public long endTime;
    public long pausedMillis;
    public final boolean resumeOnStart;

    public final CountdownHandler handler = new CountdownHandler(this);

    public CountdownTimer(long millisInFuture) {
        millisLeft = millisInFuture;
        intervalMillis = 1000L;
        resumeOnStart = true;
    }

    public final void cancel() {
        handler.removeMessages(1);
    }

    public final boolean isPaused() {
        // A positive pausedMillis marks a run that is staged but not yet resumed.
        return (pausedMillis > 0);
    }

    public final void resume() {
        if (isPaused()) {
            millisLeft = pausedMillis;
            long now = SystemClock.elapsedRealtime();
            // elapsedRealtime is unaffected by wall-clock changes, so endTime stays valid if the
            // user changes the time.
            endTime = now + millisLeft;
            handler.sendMessage(handler.obtainMessage(1));
            pausedMillis = 0;
        }
    }

    public synchronized final void start() {
        // With no time left, onFinish runs and pausedMillis stays 0, so the resume() below does
        // nothing.
        if (millisLeft <= 0) {
            onFinish();
        } else {
            pausedMillis = millisLeft;
        }
        if (resumeOnStart) {
            resume();
        }
    }

    public abstract void onFinish();

    public abstract void onTick(long millisUntilFinished);

}
