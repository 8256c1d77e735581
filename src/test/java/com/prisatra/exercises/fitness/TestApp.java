/*
 * Static helpers that every test here shares; each one acts on the Robolectric application, its ad
 * preferences or the main looper, and state written through them lasts until Robolectric resets
 * the application for the next test.
 */
package com.prisatra.exercises.fitness;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import java.time.Duration;

import org.robolectric.RuntimeEnvironment;

import config.AdConfig;

/** Shared steps of the tests: a store install, a config value, the main looper, a started screen. */
public final class TestApp {

    public static MyApplication app() {
        return (MyApplication) RuntimeEnvironment.getApplication();
    }

    public static void storeInstall() {
        // Records com.android.vending as this package's installer, the case the tests call a store
        // install.
        app().getPackageManager().setInstallerPackageName(app().getPackageName(), "com.android.vending");
    }

    public static void config(String key, String value) {
        // commit writes synchronously, so the code under test reads the value on its next access.
        AdConfig.getInstance(app()).preferences.edit().putString(key, value).commit();
    }

    public static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    public static String started(Activity activity) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        // Skips permission-request intents and returns the short class name of the next start, the
        // action and data of an implicit intent, or null when nothing was started.
        while (intent != null && "android.content.pm.action.REQUEST_PERMISSIONS".equals(intent.getAction())) {
            intent = shadowOf(activity).getNextStartedActivity();
        }
        return intent == null ? null : intent.getComponent() != null ? intent.getComponent().getShortClassName() : intent.getAction() + " " + intent.getDataString();
    }
}
