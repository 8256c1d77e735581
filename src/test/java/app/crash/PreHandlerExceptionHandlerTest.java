/*
 * Robolectric tests for how PreHandlerExceptionHandler uses its _preHandler field at different SDK
 * levels, set by overwriting Build.VERSION.SDK_INT through reflection and restored after each
 * test. The first plants the static preHandler method, which records messages in forwarded, and
 * expects only the API 26 and 27 calls to reach it; the second expects the field to hold the
 * handler itself after a call at the runner's default level and null after a call at 26.
 */
package app.crash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.os.Build;
import java.util.ArrayList;
import java.util.List;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class PreHandlerExceptionHandlerTest {
    /**
     * Static so the lambda from the static preHandler can reach it; it outlives each test
     * instance, so the test clears it first.
     */
    private static final List<String> forwarded = new ArrayList<>();
    /**
     * Read when the test instance is created, before any test changes SDK_INT, so restoreSdk can
     * put it back.
     */
    private final int sdk = Build.VERSION.SDK_INT;

    public static Thread.UncaughtExceptionHandler preHandler() {
        return (thread, e) -> forwarded.add(e.getMessage());
    }

    private static void setSdk(int level) {
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", level);
    }

    @After
    public void restoreSdk() {
        setSdk(sdk);
    }

    @Test
    public void forwardsToTheCachedPreHandlerOnlyOnApi26And27() throws Exception {
        forwarded.clear();
        // The levels cover both edges of the range: 25 below, 26 and 27 inside, 28 and 35 above.
        for (int level : new int[]{25, 26, 27, 28, 35}) {
            setSdk(level);
            PreHandlerExceptionHandler handler = new PreHandlerExceptionHandler();
            // The field is given a Method, the public static preHandler, rather than a handler
            // object; getMethod finds it only because it is public.
            ReflectionHelpers.setField(handler, "_preHandler", getClass().getMethod("preHandler"));
            handler.handleException(handler, new RuntimeException("api " + level));
        }
        assertEquals(List.of("api 26", "api 27"), forwarded);
    }

    @Test
    public void cachesAMissingLookupOnlyOnApi26To27() throws Exception {
        PreHandlerExceptionHandler handler = new PreHandlerExceptionHandler();
        handler.handleException(handler, new RuntimeException());
        assertSame(handler, ReflectionHelpers.getField(handler, "_preHandler"));
        setSdk(26);
        handler.handleException(handler, new RuntimeException());
        assertNull(ReflectionHelpers.getField(handler, "_preHandler"));
    }
}
