package app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.widget.ProgressBar;
import android.widget.TextView;
import com.prisatra.exercises.fitness.Activity.LocalizedActivity;
import com.prisatra.exercises.fitness.objects.HomePlanTableClass;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import progress.DayProgressTracker;

@RunWith(RobolectricTestRunner.class)
public class AppUtilsTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final Locale locale = Locale.getDefault();

    @After
    public void restoreLocale() {
        Locale.setDefault(locale);
    }

    @Test
    public void formatsDurationsDayNamesAndStripsChars() {
        assertEquals("02:05", AppUtils.formatDuration(125));
        assertEquals("01:02:05", AppUtils.formatDuration(3725));
        assertEquals("25:00:00", AppUtils.formatDuration(90000));
        assertEquals("Sun", AppUtils.getDayName("1"));
        assertEquals("", AppUtils.getDayName("8"));
        assertEquals("", AppUtils.getDayName("\u0001\u0012")); // same hash as "1"
        assertEquals("RockRollKids", AppUtils.removeSpecialChars("Rock & Roll - Kid's"));
    }

    @Test
    public void datesUseDefaultLocaleAndFailSoftly() {
        Date date = AppUtils.parseDate("2024-03-05", "yyyy-MM-dd");
        assertEquals("05/03/2024", AppUtils.formatDate(date.getTime(), "dd/MM/yyyy"));
        assertEquals("05 Mar 2024", AppUtils.reformatDate("2024-03-05", "yyyy-MM-dd", "dd MMM yyyy"));
        assertEquals("", AppUtils.reformatDate("5 March", "yyyy-MM-dd", "dd MMM yyyy"));
        assertEquals("", AppUtils.reformatDate("2024-03-05", "yyyy-MM-dd", "qq"));
        long now = System.currentTimeMillis();
        assertTrue(Math.abs(AppUtils.parseDate("soon", "yyyy-MM-dd").getTime() - now) < 60_000);
        Locale.setDefault(Locale.GERMANY);
        assertEquals("März", AppUtils.formatDate(date.getTime(), "MMMM"));
    }

    @Test
    public void listsDirectAssetChildrenOrNothing() {
        ArrayList paths = AppUtils.listAssetPaths(app, "images");
        assertEquals(4, paths.size());
        assertTrue(paths.contains("///android_asset/images/clock_font.png"));
        assertTrue(AppUtils.listAssetPaths(app, "missing").isEmpty());
    }

    @Test
    public void prefsAndStoreInstall() {
        assertTrue(AppUtils.getBooleanPref(app, PrefKeys.KEY_SOUND_MUTE, true));
        AppUtils.setBooleanPref(app, PrefKeys.KEY_SOUND_MUTE, false);
        assertFalse(AppUtils.getBooleanPref(app, PrefKeys.KEY_SOUND_MUTE, true));
        AppUtils.setIntPref(Robolectric.buildActivity(LocalizedActivity.class).get(), PrefKeys.KEY_REST_TIME, 30);
        assertEquals(30, PreferenceManager.getDefaultSharedPreferences(app).getInt(PrefKeys.KEY_REST_TIME, 0));

        assertFalse(AppUtils.isInstalledFromStore(app));
        app.getPackageManager().setInstallerPackageName(app.getPackageName(), "com.other.store");
        assertFalse(AppUtils.isInstalledFromStore(app));
        app.getPackageManager().setInstallerPackageName(app.getPackageName(), "com.android.vending");
        assertTrue(AppUtils.isInstalledFromStore(app));
    }

    @Test
    public void alertSendsBothButtonsToTheOneListener() {
        List<Integer> clicks = new ArrayList<>();
        AppUtils.showAlert(app, "Quit?", "Yes", "Sure?", (d, which) -> clicks.add(which));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Sure?", shadowOf(dialog).getMessage().toString());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of(AlertDialog.BUTTON_POSITIVE, AlertDialog.BUTTON_NEGATIVE), clicks);
    }

    @Test
    public void progressCountsFinishedDaysThenSaysWellDone() {
        HomePlanTableClass plan = new HomePlanTableClass("1", "Plan", "28", "YES");
        TextView text = new TextView(app);
        ProgressBar bar = new ProgressBar(app, null, android.R.attr.progressBarStyleHorizontal);
        bar.setProgress(50);
        AppUtils.updateProgress(app, plan, text, bar);
        assertEquals("0/28 Days Finished", text.getText().toString());
        assertEquals(0, bar.getProgress());

        try (SQLiteDatabase db = new DayProgressTracker(app, 6).getWritableDatabase()) {
            db.execSQL("UPDATE plan_days SET is_completed = '1' WHERE plan_id = 1");
        }
        Locale.setDefault(Locale.GERMANY); // decimal comma
        AppUtils.updateProgress(app, plan, text, bar);
        assertEquals("Well done!", text.getText().toString());
        assertEquals(100, bar.getProgress());
    }
}
