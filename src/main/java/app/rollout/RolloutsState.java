/*
 * Value wrapper around a set of rollout assignments; equals and hashCode delegate to the set, so
 * two states match when their sets hold equal elements, whatever the order.
 */
package app.rollout;

import java.util.HashSet;
import java.util.Set;

public final class RolloutsState {
    public final Set rolloutAssignments;

    /**
     * The set is stored as given, not copied, so later changes to it show through this object.
     */
    public RolloutsState(HashSet rolloutAssignments) {
        this.rolloutAssignments = rolloutAssignments;
    }

    @Override
    public final boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof RolloutsState) {
            return this.rolloutAssignments.equals(((RolloutsState) o).rolloutAssignments);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // By the Set contract an empty set hashes to 0, so an empty state hashes to 1000003.
        return this.rolloutAssignments.hashCode() ^ 1000003;
    }

    @Override
    public final String toString() {
        return "RolloutsState{rolloutAssignments=" + this.rolloutAssignments + "}";
    }
}
