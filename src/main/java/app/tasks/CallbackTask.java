/*
 * Wraps an ActionHandler and a RolloutsState so the handler can be run later as a Runnable. When
 * run, it passes the stored state to the handler's handle method.
 */
package app.tasks;

import handlers.ActionHandler;

import app.rollout.RolloutsState;

/**
 * Runs an {@link ActionHandler} callback with the given state.
 */
public final class CallbackTask implements Runnable {

    public final int whichCallback;
    public final ActionHandler callback;
    public final RolloutsState status;

    public CallbackTask(ActionHandler handler, RolloutsState rolloutsState, int whichCallback) {
        this.whichCallback = whichCallback;
        this.callback = handler;
        this.status = rolloutsState;
    }

    @Override
    public final void run() {
        // Both branches make the same handle call with the same state, so every whichCallback
        // value gives the same result.
        switch (this.whichCallback) {
            case 0:
                callback.handle(this.status);
                return;
            default:
                callback.handle(this.status);
                return;
        }
    }
}
