package app.rollout;

/**
 * The one converter that Rollout registers for its types.
 */
public final class RolloutConverter {
    public static final RolloutConverter INSTANCE = new RolloutConverter();

    private RolloutConverter() {
    }
}
