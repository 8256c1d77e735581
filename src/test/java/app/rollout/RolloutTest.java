/*
 * Checks value semantics: a RolloutAssignment equals, hashes and prints by all five fields, a
 * RolloutsState compares and hashes through the very set it was given, and a CallbackTask passes
 * its state to its handler.
 */
package app.rollout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import app.tasks.CallbackTask;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import org.junit.Test;

public class RolloutTest {
    /**
     * High word 1, low word 5, so the value is 4294967301; with both halves non-zero, the hash
     * checks below show the two halves being XORed together.
     */
    private static final long VERSION = (1L << 32) | 5;
    private final RolloutAssignment a = new RolloutAssignment("r", "v", "k", "p", VERSION);

    @Test
    public void assignmentIsAValueOfAllFiveFields() {
        assertEquals(0, Rollout.SCHEMA_VERSION);
        RolloutAssignment same = new RolloutAssignment("r", "v", "k", "p", VERSION);
        assertEquals(a, same);
        assertEquals(a.hashCode(), same.hashCode());
        for (RolloutAssignment other : List.of(new RolloutAssignment("x", "v", "k", "p", VERSION),
                new RolloutAssignment("r", "x", "k", "p", VERSION), new RolloutAssignment("r", "v", "x", "p", VERSION),
                new RolloutAssignment("r", "v", "k", "x", VERSION), new RolloutAssignment("r", "v", "k", "p", 5))) {
            assertNotEquals(a, other);
        }
        assertNotEquals(a, null);
        assertEquals(new RolloutAssignment("r", "v", "k", "p", 4).hashCode(), a.hashCode()); // 1 ^ 5
        // Swapping the first two strings must change the hash, so the position of each field
        // counts, not just the set of values.
        assertNotEquals(new RolloutAssignment("v", "r", "k", "p", VERSION).hashCode(), a.hashCode());
        assertEquals("RolloutAssignment{rolloutId=r, variantId=v, parameterKey=k, parameterValue=p, templateVersion=4294967301}",
                a.toString());
    }

    @Test
    public void stateComparesTheLiveSet() {
        HashSet<RolloutAssignment> set = new HashSet<>(List.of(a));
        RolloutsState state = new RolloutsState(set);
        RolloutsState same = new RolloutsState(new HashSet<>(List.of(a)));
        assertEquals(same, state);
        assertEquals(set.hashCode() ^ 1000003, state.hashCode());
        assertEquals("RolloutsState{rolloutAssignments=[" + a + "]}", state.toString());
        // Adding to the original set after construction makes the state differ from an equal one,
        // so the state holds that set rather than a copy.
        set.add(new RolloutAssignment("s", "v", "k", "p", 1));
        assertNotEquals(same, state);
    }

    @Test
    public void callbackTaskHandsItsStateToTheHandlerForEitherCallback() {
        RolloutsState state = new RolloutsState(new HashSet<>());
        List<RolloutsState> handled = new ArrayList<>();
        // The values 0 and 1 both end in the same handler call with the same state.
        new CallbackTask(handled::add, state, 0).run();
        new CallbackTask(handled::add, state, 1).run();
        assertEquals(List.of(state, state), handled);
    }
}
