package config;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's ad and update settings, kept in one SharedPreferences file. A missing key reads as "".
 */
public final class AdConfig {

    private static AdConfig instance;

    public final Context context;
    public final SharedPreferences preferences;

    private AdConfig(Context context) {
        this.context = context;
        preferences = context.getSharedPreferences("ad_config", Context.MODE_PRIVATE);
    }

    public static synchronized AdConfig getInstance(Context context) {
        Context app = context.getApplicationContext();
        if (instance == null || instance.context != app) {
            instance = new AdConfig(app);
        }
        return instance;
    }

    public String getString(String key) {
        return preferences.getString(key, "");
    }

    /** Reads the store of the last getInstance call. */
    public static String getValue(String key) {
        return instance.getString(key);
    }
}
