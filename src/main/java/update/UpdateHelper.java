package update;

/**
 * MainActivity keeps a field of this type; the update check itself runs in MainActivity.
 */
public final class UpdateHelper {
}
