package init;

/**
 * Created once when MyApplication loads; it has nothing to set up.
 */
public final class SdkInitializer {
}
