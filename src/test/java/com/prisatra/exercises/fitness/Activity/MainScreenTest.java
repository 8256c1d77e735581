/*
 * Robolectric tests for the splash and main screens and the reminder screen's banner. Each test
 * builds activities through Robolectric, sets state with the TestApp helpers storeInstall and
 * config, advances the main looper with idle, and then inspects the latest AlertDialog, the last
 * started intent or view visibility. Cases cover the splash hand-off, tabs, update dialogs, the
 * back and exit-sheet flow with its banner, notification permission paths, and the pro and rate
 * prompts.
 */
package com.prisatra.exercises.fitness.Activity;

import static com.prisatra.exercises.fitness.TestApp.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.admanager.AdManagerAdView;
import com.prisatra.exercises.fitness.MyApplication;
import com.prisatra.exercises.fitness.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import app.insight.HistoryFragment;
import app.insight.InsightFragment;
import config.AdConfig;
import fragments.PlanFragment;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {
    /**
     * Spelled as a string literal and used both to grant the permission and to match the first
     * permission the screen requests.
     */
    private static final String NOTIFICATIONS = "android.permission.POST_NOTIFICATIONS";

    private MainActivity start() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /**
     * Null when no AlertDialog has shown since the last ShadowAlertDialog.reset(), which the tests
     * use to prove that no dialog appeared.
     */
    private static AlertDialog latestAlert() {
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    @Test
    public void splashGoesOnAtOnceWithoutAnAppOpenAd() {
        // With no app-open ad set up, setup() already ends with the splash finishing, MainActivity
        // started and splashAdPending left true.
        SplashScreenActivity splash = Robolectric.buildActivity(SplashScreenActivity.class).setup().get();
        assertTrue(splash.isFinishing());
        assertEquals(".Activity.MainActivity", started(splash));
        assertTrue(MyApplication.instance.splashAdPending);
    }

    @Test
    public void splashShowsTheLoadedAppOpenAdThenGoesOn() {
        storeInstall();
        config("admob_open_ad_id", "open-unit");
        // Right after resume the ad is still loading and the splash stays open; idling 100 ms lets
        // the ad show exactly once before the hand-off to MainActivity.
        SplashScreenActivity splash = Robolectric.buildActivity(SplashScreenActivity.class).create().start().resume().get();
        assertTrue(MyApplication.appOpenManager.isLoading);
        assertFalse(splash.isFinishing());
        idle(100);
        assertEquals(1, MyApplication.appOpenManager.showCount);
        assertTrue(splash.isFinishing());
        assertEquals(".Activity.MainActivity", started(splash));
    }

    @Test
    public void bottomNavigationShowsTabsAndOpensReminders() {
        MainActivity main = start();
        // items and tabs are parallel: selecting items[i] must put an instance of tabs[i] into
        // frameContainer. The plan item comes last, so the loop ends on tab 0.
        int[] items = {R.id.menu_insight, R.id.menu_history, R.id.menu_plan};
        Class<?>[] tabs = {InsightFragment.class, HistoryFragment.class, PlanFragment.class};
        for (int i = 0; i < items.length; i++) {
            main.bottomNav.setSelectedItemId(items[i]);
            idle(10);
            Fragment shown = main.getSupportFragmentManager().findFragmentById(R.id.frameContainer);
            assertEquals(tabs[i], shown.getClass());
        }
        assertEquals(0, main.currentTab);
        main.bottomNav.setSelectedItemId(R.id.menu_reminder);
        assertEquals(".Activity.ReminderActivity", started(main));
    }

    @Test
    public void newerVersionShowsUpdateDialogWhoseButtonOpensTheLink() {
        // With version_code 5 configured, start shows an update dialog whose negative button is
        // visible; its positive button starts a VIEW intent for update_redirect_link and closes
        // the dialog while the screen stays open.
        config("version_code", "5");
        config("update_redirect_link", "https://example.com/app");
        MainActivity main = start();
        AlertDialog dialog = latestAlert();
        assertEquals(View.VISIBLE, dialog.getButton(AlertDialog.BUTTON_NEGATIVE).getVisibility());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle(10);
        assertEquals("android.intent.action.VIEW https://example.com/app", started(main));
        assertFalse(dialog.isShowing());
        assertFalse(main.isFinishing());
    }

    @Test
    public void forcedUpdateHasNoLaterAndClosesThisVersionAndBadVersionShowsNothing() {
        config("version_code", "5");
        config("needToForceUpdate", "1");
        MainActivity main = start();
        // needToForceUpdate set to "1" hides the negative button, and the positive button then
        // finishes the activity as well.
        assertEquals(View.GONE, latestAlert().getButton(AlertDialog.BUTTON_NEGATIVE).getVisibility());
        latestAlert().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle(10);
        assertTrue(main.isFinishing());
        // Clearing the recorded dialogs first means the null below proves that a non-numeric
        // version_code shows no dialog at all.
        ShadowAlertDialog.reset();
        config("version_code", "five");
        start();
        assertNull(latestAlert());
    }

    @Test
    public void backOnPlanOpensExitSheetAndBackElsewhereReturnsToPlan() {
        MainActivity main = start();
        // Back from the insight tab returns to the plan tab and creates no exit sheet; only back
        // on the plan tab builds exitDialog.
        main.bottomNav.setSelectedItemId(R.id.menu_insight);
        main.onBackPressed();
        assertEquals(0, main.currentTab);
        assertEquals(R.id.menu_plan, main.bottomNav.getSelectedItemId());
        assertNull(main.exitDialog);

        main.onBackPressed();
        assertTrue(main.exitDialog.isShowing());
        // Without storeInstall or an exit banner id in this test, the ad container is gone while
        // the sheet shows.
        assertEquals(View.GONE, main.adContainer.getVisibility());
        main.exitDialog.findViewById(R.id.txt_cancel).performClick();
        assertFalse(main.exitDialog.isShowing());
        assertFalse(main.isFinishing());
        main.onBackPressed();
        main.exitDialog.findViewById(R.id.txt_submit).performClick();
        assertTrue(main.isFinishing());
    }

    @Test
    public void exitBannerLoadsAdMobElseAdManagerAndHidesForPro() {
        storeInstall();
        config("admob_exit_rect_banner_id", "rect-unit");
        MainActivity main = start();
        main.onBackPressed();
        idle(10);
        // With the AdMob id set, the banner becomes the container's first child, the container
        // shows and the shimmer placeholder is hidden after idling.
        assertTrue(main.adContainer.getChildAt(0) instanceof AdView);
        assertEquals(View.VISIBLE, main.adContainer.getVisibility());
        assertEquals(View.GONE, main.shimmerView.getVisibility());

        config("admob_exit_rect_banner_id", "");
        config("am_exit_rect_banner", "am-rect-unit");
        // exitDialog is nulled before each later back press; the sheet opened after that carries
        // an AdManagerAdView once only am_exit_rect_banner is set.
        main.exitDialog.dismiss();
        main.exitDialog = null;
        main.onBackPressed();
        assertTrue(main.adContainer.getChildAt(0) instanceof AdManagerAdView);

        AdConfig.getInstance(main).preferences.edit().putBoolean("is_pro", true).commit();
        main.exitDialog = null;
        main.onBackPressed();
        assertEquals(View.GONE, main.adContainer.getVisibility());
    }

    @Test
    public void grantedNotificationsLeadToPurchasePromptThatStaysUnpaid() {
        // With notifications already granted, the go_pro prompt appears after 2.5 s; pressing its
        // positive button with inapp_purchase_id set still leaves isPro false.
        shadowOf(app()).grantPermissions(NOTIFICATIONS);
        config("inapp_purchase_id", "pro_upgrade");
        MainActivity main = start();
        idle(2500);
        AlertDialog prompt = latestAlert();
        assertEquals(main.getString(R.string.go_pro), shadowOf(prompt).getTitle());
        prompt.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle(100);
        assertFalse(MyApplication.instance.isPro());
    }

    @Test
    public void deniedNotificationsShowTheGuide() {
        MainActivity main = start();
        idle(1500);
        // The permission is not granted by default, so 1.5 s after start the screen asks for
        // NOTIFICATIONS first.
        assertEquals(NOTIFICATIONS, shadowOf(main).getLastRequestedPermission().requestedPermissions[0]);
        String[] permissions = {NOTIFICATIONS};
        int[] denied = {PackageManager.PERMISSION_DENIED};

        shadowOf(main.getPackageManager()).setShouldShowRequestPermissionRationale(NOTIFICATIONS, true);
        // Request code 1075 comes back denied; which dialog follows depends on whether a rationale
        // should be shown, and the "Permission required" button asks again, recording a new
        // request.
        main.onRequestPermissionsResult(1075, permissions, denied);
        assertEquals("Permission required", shadowOf(latestAlert()).getTitle());
        Object firstRequest = shadowOf(main).getLastRequestedPermission();
        latestAlert().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle(10);
        assertNotSame(firstRequest, shadowOf(main).getLastRequestedPermission());

        shadowOf(main.getPackageManager()).setShouldShowRequestPermissionRationale(NOTIFICATIONS, false);
        main.onRequestPermissionsResult(1075, permissions, denied);
        assertEquals("Permission Disabled", shadowOf(latestAlert()).getTitle());
        latestAlert().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle(10);
        // When no rationale is due, "Permission Disabled" leads instead to this app's details page
        // in system settings.
        assertEquals("android.settings.APPLICATION_DETAILS_SETTINGS package:" + main.getPackageName(), started(main));
    }

    @Test
    public void afterSplashTheRatePromptShowsOncePerDay() {
        MyApplication.instance.splashAdPending = true;
        MainActivity main = start();
        idle(600);
        AlertDialog prompt = latestAlert();
        assertEquals(main.getString(R.string.rate_app), shadowOf(prompt).getTitle());
        prompt.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle(10);
        assertEquals("android.intent.action.VIEW https://play.google.com/store/apps/details?id=" + main.getPackageName(), started(main));
        // Accepting opens the store page and saves today's date in dd-MM-yy form under
        // RATE_APP_DATE; a second start on the same day then shows no prompt.
        String today = new SimpleDateFormat("dd-MM-yy", Locale.getDefault()).format(new Date());
        assertEquals(today, AdConfig.getInstance(main).preferences.getString("RATE_APP_DATE", ""));

        ShadowAlertDialog.reset();
        MyApplication.instance.splashAdPending = true;
        start();
        idle(600);
        assertNull(latestAlert());
    }

    @Test
    public void mainBannerPlaceholderGoesWhenTheBannerIsHiddenOrInPlace() {
        // Without storeInstall the placeholder is in the layout but not shown; once a banner loads
        // it is removed entirely, so findViewById returns null.
        assertFalse(start().findViewById(R.id.shimmer_view_container).isShown());
        storeInstall();
        config("admob_banner_id", "banner-unit");
        MainActivity main = start();
        assertNull(main.findViewById(R.id.shimmer_view_container));
        assertTrue(((FrameLayout) main.findViewById(R.id.bannerContainer)).getChildAt(0) instanceof AdView);
        AdConfig.getInstance(main).preferences.edit().putBoolean("is_pro", true).commit();
        main.onResume();
        assertEquals(View.GONE, main.findViewById(R.id.bannerContainer).getVisibility());
    }

    @Test
    public void bannerShowsForStoreInstallsAndHidesForPro() {
        // The reminder screen follows the same banner rule: an AdView for store installs with a
        // banner id, and a gone container after loadBannerAd runs with is_pro set.
        storeInstall();
        config("admob_banner_id", "banner-unit");
        ReminderActivity screen = Robolectric.buildActivity(ReminderActivity.class).setup().get();
        FrameLayout banner = screen.findViewById(R.id.bannerContainer);
        assertTrue(banner.getChildAt(0) instanceof AdView);
        assertEquals(View.VISIBLE, banner.getVisibility());

        AdConfig.getInstance(screen).preferences.edit().putBoolean("is_pro", true).commit();
        screen.loadBannerAd(banner);
        assertEquals(View.GONE, banner.getVisibility());
    }
}
