/*
 * Forwards a coroutine's uncaught exception to the thread's uncaught-exception pre-handler, but
 * only on API 26 and 27 (from O up to, but not including, P); every other API level returns at
 * once. The pre-handler getter is found by reflection on Thread. The result of that lookup is
 * cached in a volatile field, where the instance itself means "not looked up yet". The cached
 * Method is invoked statically, and its result is used only if it is an UncaughtExceptionHandler.
 */
package app.crash;

import android.os.Build;

import kotlin.coroutines.AbstractCoroutineContextElement;
import kotlin.coroutines.CoroutineContext;

import kotlinx.coroutines.CoroutineExceptionHandler;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;

public final class PreHandlerExceptionHandler extends AbstractCoroutineContextElement implements CoroutineExceptionHandler {
    // Holds "this" until the pre-handler lookup has been attempted, then the Method or null.
    private volatile Object _preHandler = this;

    public PreHandlerExceptionHandler() {
        super(CoroutineExceptionHandler.Key);
    }

    @Override
    public void handleException(CoroutineContext context, Throwable exception) {
        // Below O or at P and above, nothing is forwarded and no reflection is attempted.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O || Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            return;
        }
        Method handler;

        Object cached = _preHandler;
        // Any value other than this is a finished lookup; a cached null means the method was
        // missing or unusable, so nothing is forwarded.
        if (cached != this) {
            handler = (Method) cached;
        } else {
            try {
                Method method = Thread.class.getDeclaredMethod("getUncaughtExceptionPreHandler");
                // Only a public static method is kept, because it is later invoked with a null
                // receiver.
                handler = Modifier.isPublic(method.getModifiers()) && Modifier.isStatic(method.getModifiers())
                        ? method
                        : null;
            } catch (Throwable ignored) {
                handler = null;
            }

            // Concurrent first calls may each run the lookup; every later call reuses whatever was
            // stored.
            _preHandler = handler;
        }

        // Reflection errors from invoke() propagate to the caller, wrapped as unchecked.
        Object result;
        try {
            result = handler != null
                    ? handler.invoke(null)
                    : null;
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e);
        }

        // A null or non-handler result makes the call a no-op.
        Thread.UncaughtExceptionHandler exceptionHandler =
                result instanceof Thread.UncaughtExceptionHandler
                        ? (Thread.UncaughtExceptionHandler) result
                        : null;

        if (exceptionHandler != null) {
            exceptionHandler.uncaughtException(Thread.currentThread(), exception);
        }
    }
}
