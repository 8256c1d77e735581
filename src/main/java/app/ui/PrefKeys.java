/*
 * Shared preference key names and a few fixed values, kept together so that code writing a setting
 * and code reading it use the same string. Loading the class also runs a static block that queries
 * the external storage directory path.
 */
package app.ui;

import android.os.Environment;

public abstract class PrefKeys {

    static {
        Environment.getExternalStorageDirectory().getAbsolutePath();
    }

    public static final String ARROW_SEPARATOR = "=>";
    public static final String KEY_INSTRUCTION_SOUND_ON = "pref_is_instruction_sound_on";
    public static final String KEY_COACH_SOUND_ON = "pref_is_coach_sound_on";
    public static final String KEY_SOUND_MUTE = "pref_is_sound_mute";
    public static final String KEY_FIRST_TIME = "pref_is_first_time";
    public static final String KEY_READY_TO_GO_TIME = "pref_ready_to_go_time";
    public static final String KEY_REST_TIME = "pref_rest_time";
    public static final String KEY_REMINDER_SET = "pref_is_reminder_set";
    public static final String KEY_LANGUAGE = "pref_language";
    /**
     * STATUS_KEY is paired with ENABLE_VALUE as the value stored for it.
     */
    public static final String STATUS_KEY = "STATUS_ENABLE_DISABLE";
    public static final String ENABLE_VALUE = "Enable";
    public static final String KEY_EXIT_BTN_COUNT = "exit_btn_count";
    public static final String KEY_START_BTN_COUNT = "start_btn_count";
}
