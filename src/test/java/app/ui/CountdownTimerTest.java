/*
 * Drives CountdownTimer on Robolectric's paused main looper, recording each onTick value and a
 * FINISH marker in one shared list, to pin down tick spacing, the zero-duration case, and how
 * cancel, pausedMillis and resume interact.
 */
package app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class CountdownTimerTest {
    /**
     * Marker for onFinish in the event list; the tick values expected here are all positive, so it
     * can't be taken for one.
     */
    private static final long FINISH = -1;
    private final ShadowLooper looper = shadowOf(Looper.getMainLooper());
    private final List<Long> events = new ArrayList<>();

    private CountdownTimer timer(long millis) {
        return new CountdownTimer(millis) {
            @Override
            public void onFinish() {
                events.add(FINISH);
            }

            @Override
            public void onTick(long millisUntilFinished) {
                events.add(millisUntilFinished);
            }
        };
    }

    @Test
    public void ticksEverySecondThenFinishesOnce() {
        timer(3000).start();
        looper.idleFor(Duration.ofSeconds(6));
        // A 3000 ms timer ticks at once with 3000, then once a second with 2000 and 1000, and
        // finishes once; the extra idle time adds nothing.
        assertEquals(List.of(3000L, 2000L, 1000L, FINISH), events);
    }

    @Test
    public void zeroDurationFinishesAtOnce() {
        timer(0).start();
        assertEquals(List.of(FINISH), events);
        looper.idleFor(Duration.ofSeconds(2));
        assertEquals(List.of(FINISH), events);
    }

    @Test
    public void cancelStopsAndResumeRestartsOnlyWhenPaused() {
        CountdownTimer timer = timer(3000);
        timer.start();
        looper.idleFor(Duration.ofSeconds(1));
        timer.cancel();
        // Resume after cancel adds no events, because the timer is not paused.
        timer.resume();
        looper.idleFor(Duration.ofSeconds(5));
        assertEquals(List.of(3000L, 2000L), events);

        // Setting pausedMillis by hand is what makes isPaused true, so this resume restarts from
        // 2000 ms and yields 2000, 1000, then finish.
        timer.pausedMillis = 2000;
        assertTrue(timer.isPaused());
        timer.resume();
        assertFalse(timer.isPaused());
        looper.idleFor(Duration.ofSeconds(3));
        assertEquals(List.of(3000L, 2000L, 2000L, 1000L, FINISH), events);
    }
}
