/*
 * A single-method callback that receives a RolloutsState.
 */
package handlers;

import app.rollout.RolloutsState;

public interface ActionHandler {
    void handle(RolloutsState state);
}
