/*
 * Hosts the main screen: it loads PlanFragment into frameContainer, routes bottom-navigation
 * selections to ItemSelectedListener, and shares state with the MyApplication singleton (current
 * activity, interstitial fallback callbacks, native ads and interstitial references). On creation
 * it compares the installed versionCode with the AdConfig "version_code" value and may show an
 * update dialog, then loads a banner and posts delayed work through MainActivityRunnable (codes 0
 * to 3) and SavedStateRunnable. Back on the default tab opens an exit bottom sheet carrying a
 * medium-rectangle ad; on any other tab it returns to the plan tab. onDestroy releases the
 * application-wide ad references this screen set up.
 */
package com.prisatra.exercises.fitness.Activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.admanager.AdManagerAdRequest;
import com.google.android.gms.ads.admanager.AdManagerAdView;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.prisatra.exercises.fitness.MyApplication;
import com.prisatra.exercises.fitness.R;

import config.AdConfig;
import fragments.PlanFragment;
import navigation.ItemSelectedListener;
import update.UpdateHelper;
import app.ui.AdCallback;
import app.ui.AppUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

public class MainActivity extends LocalizedActivity implements AdCallback {

    /**
     * Tab index that onBackPressed compares with currentTab to decide between the exit sheet and
     * returning to the plan tab.
     */
    public static final int DEFAULT_TAB = 0;
    public BottomNavigationView bottomNav;
    /**
     * In this file it is only reset to DEFAULT_TAB. A different value makes back navigate instead
     * of opening the exit sheet.
     */
    public int currentTab = DEFAULT_TAB;
    public UpdateHelper updateHelper;
    public boolean forceUpdate = false;
    /**
     * Kept between back presses so a dismissed sheet can be shown again without rebuilding it.
     */
    public BottomSheetDialog exitDialog;
    /**
     * Both point into the exit sheet's views and are assigned in onBackPressed. loadExitBannerAd
     * reads them, so it must only run after that assignment.
     */
    public FrameLayout adContainer;
    public ShimmerFrameLayout shimmerView;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        bottomNav = findViewById(R.id.bottom_navigation);
        // Resets the shared native-ad failure flag when the main screen is created.
        MyApplication.instance.nativeAdFailed = false;
        showFragment(new PlanFragment());
        // Registers this screen with the application. onDestroy sets the reference back to null.
        MyApplication.instance.currentActivity = this;
        bottomNav.setOnItemSelectedListener(new ItemSelectedListener(this));
        // Runs MainActivityRunnable action 0 one second after creation. Action 1 is posted with
        // the same delay further down.
        new Handler().postDelayed(new MainActivityRunnable(this, 0), 1000);

        Log.e("update", "function");
        try {
            forceUpdate = false;
            AdConfig config = AdConfig.getInstance(this);
            // Stays empty if the package lookup fails. Integer.parseInt("") then throws, the outer
            // catch absorbs it, and no update dialog appears. A missing or non-numeric
            // "version_code" ends the same way.
            String codeStr = "";
            try {
                PackageInfo packageInfo = this.getPackageManager().getPackageInfo(this.getPackageName(), 0);
                int code = packageInfo.versionCode;
                codeStr = "" + code;
            } catch (Exception e) {
                e.printStackTrace();
            }
            int currentVersionCode = Integer.parseInt(codeStr);
            int sheetVersionCode = Integer.parseInt(config.getValue("version_code"));
            // Example: installed code 12 with a config value of 13 shows the dialog, while 13
            // against 13 does not.
            if (currentVersionCode < sheetVersionCode) {
                // Forced mode needs the value to be exactly "1". An empty, absent or other value
                // gives the optional dialog.
                if (!TextUtils.isEmpty(config.getValue("needToForceUpdate")) && config.getValue("needToForceUpdate").equals("1")) {
                    forceUpdate = true;
                } else {
                    forceUpdate = false;
                }
                showUpdateDialog(forceUpdate);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        FrameLayout bannerContainer = findViewById(R.id.bannerContainer);
        loadBannerAd(bannerContainer);
        // Only on a first creation does this screen register as an interstitial fallback and start
        // an interstitial load. A recreated activity with saved state skips both.
        if (savedInstanceState == null) {
            MyApplication.instance.fallbackCallbacks.add(this);
            MyApplication.instance.loadAdmobInterstitial();
        }
        Handler handler = new Handler();
        // Hands the possibly null saved bundle to SavedStateRunnable two seconds after creation.
        handler.postDelayed(
                new SavedStateRunnable(this, savedInstanceState),
                2000L
        );
        new Handler().postDelayed(
                new MainActivityRunnable(this, 1),
                1000
        );
    }

    public void showInAppPurchasePrompt() {
        // getValue is called statically. The getInstance call runs first, and its returned object
        // is not otherwise used.
        AdConfig.getInstance(this).getClass();
        String inAppPurchaseUrl = AdConfig.getValue("inapp_purchase_id");

        // No prompt is scheduled when no purchase id is configured. Pro users are also skipped,
        // and everyone else gets action 2 after one second.
        if (TextUtils.isEmpty(inAppPurchaseUrl)) {
            return;
        }

        if (!MyApplication.instance.isPro()) {
            android.os.Handler h = new android.os.Handler();
            h.postDelayed(
                    new MainActivityRunnable(this, 2),
                    1000
            );
        }
    }



    /**
     * The AdCallback events from the shared interstitial flow are accepted here without any
     * action.
     */
    @Override
    public void onAdLoaded() {

    }

    @Override
    public void onAdFailedToLoad() {

    }

    @Override
    public void onAdClosed() {

    }

    /**
     * Ad Manager path for the exit sheet, used when no AdMob unit is configured. With no
     * "am_exit_rect_banner" unit, both the container and the shimmer are hidden. Otherwise the
     * shimmer shows while AdLoadListener action 2 handles the load result.
     */
    public void loadExitBannerAd() {
        AdConfig adConfig = AdConfig.getInstance(this);
        String adUnitId = adConfig.getString("am_exit_rect_banner");
        if (TextUtils.isEmpty(adUnitId)) {
            try {
                adContainer.removeAllViews();
            } catch (Exception e) {
                e.printStackTrace();
            }
            shimmerView.setVisibility(View.GONE);
            adContainer.setVisibility(View.GONE);
            return;
        }

        AdManagerAdView adView = new AdManagerAdView(this);
        adView.setAdSizes(AdSize.MEDIUM_RECTANGLE);
        adView.setAdUnitId(adUnitId);

        shimmerView.setVisibility(View.VISIBLE);
        adContainer.removeAllViews();
        adContainer.addView(adView);

        AdManagerAdRequest adRequest = new AdManagerAdRequest.Builder().build();
        adView.setAdListener(new AdLoadListener(this, 2));
        adView.loadAd(adRequest);
    }

    @Override
    public void onBackPressed() {
        if (currentTab == DEFAULT_TAB) {
            // A new sheet is built when none exists or the current one is still showing. Otherwise
            // the existing sheet, along with any ad already loaded in it, is shown again.
            if (exitDialog == null || exitDialog.isShowing()) {
                exitDialog = new BottomSheetDialog(this, R.style.SheetDialog);
                exitDialog.setContentView(R.layout.app_exit_dialog);
                TextView txtCancel = exitDialog.findViewById(R.id.txt_cancel);
                TextView txtOk = exitDialog.findViewById(R.id.txt_submit);
                FrameLayout frameLayout = exitDialog.findViewById(R.id.fl_rect_ad);
                adContainer = frameLayout;
                shimmerView = exitDialog.findViewById(R.id.view_shimmer_native);

                // Pro users never get an ad. Non-pro users get one only when AppUtils reports a
                // store install.
                if (!MyApplication.instance.isPro()) {
                    if (!AppUtils.isInstalledFromStore(this)) {
                        shimmerView.setVisibility(View.GONE);
                        adContainer.setVisibility(View.GONE);
                    } else {
                        AdView adView = new AdView(this);
                        AdConfig adConfig = AdConfig.getInstance(this);
                        String adUnitId = adConfig.getString("admob_exit_rect_banner_id");

                        if (TextUtils.isEmpty(adUnitId)) {
                            // No AdMob unit configured, fall back to the Ad Manager banner
                            loadExitBannerAd();
                        } else {
                            adView.setAdSize(AdSize.MEDIUM_RECTANGLE);
                            adView.setAdUnitId(adUnitId);
                            // The container stays hidden and the shimmer placeholder shows until
                            // AdLoadListener action 1 receives the load result.
                            adContainer.setVisibility(View.GONE);
                            shimmerView.setVisibility(View.VISIBLE);

                            adContainer.removeAllViews();
                            adContainer.addView(adView);
                            AdRequest adRequest = new AdRequest.Builder().build();
                            adView.setAdListener(new AdLoadListener(this, 1));
                            adView.loadAd(adRequest);
                        }
                    }
                } else {
                    shimmerView.setVisibility(View.GONE);
                    adContainer.setVisibility(View.GONE);
                }

                // Action 0 is attached to cancel and action 1 to confirm; ExitDialogClickListener
                // decides what each does.
                txtCancel.setOnClickListener(new ExitDialogClickListener(this, 0));
                txtOk.setOnClickListener(new ExitDialogClickListener(this, 1));
                if (!exitDialog.isShowing())
                    exitDialog.show();
            } else {
                // Re-points adContainer at the reused sheet's ad frame before showing it.
                adContainer = exitDialog.findViewById(R.id.fl_rect_ad);
                exitDialog.show();
            }
        } else {
            // On any other tab, back switches the selection to the plan item instead of leaving
            // the screen.
            currentTab = DEFAULT_TAB;
            bottomNav.setSelectedItemId(R.id.menu_plan);
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.e("TAG", "Main onDestroy");
        // The whole shared callback list is emptied, not only this activity's entry.
        MyApplication.instance.fallbackCallbacks.remove(this);
        if (MyApplication.instance.fallbackCallbacks != null) {
            MyApplication.instance.fallbackCallbacks.clear();
        }
        try {
            MyApplication.instance.nativeAdLoading = false;
            MyApplication.instance.launchActivity = null;
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (MyApplication.instance.nativeAds != null) {
            try {
                // Destroys every cached native ad before clearing the list, so the next screen
                // starts with none.
                for (int i = 0; i < MyApplication.instance.nativeAds.size(); i++) {
                    MyApplication.instance.nativeAds.get(i).destroy();
                }
                MyApplication.instance.nativeAds.clear();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Drops the shared interstitial, pending intent and activity references held by the
        // application.
        MyApplication.instance.admobInterstitial = null;
        MyApplication.instance.adManagerInterstitial = null;
        MyApplication.instance.applovinInterstitial = null;
        MyApplication.instance.pendingIntent = null;
        MyApplication.instance.launchActivity = null;
        MyApplication.instance.currentActivity = null;
        MyApplication.instance.nativeAdFailed = false;
        bottomNav = null;

    }

    /**
     * Builds a non-cancelable update dialog. The forced variant shows the mandatory message and
     * has no "later" button, so only the update button dismisses it. The redirect link falls back
     * to an empty string when the lookup throws and is passed to UpdateButtonListener together
     * with the mode.
     */
    public void showUpdateDialog(boolean forceUpdate) {

        AdConfig config = AdConfig.getInstance(this);
        String updateRedirectUrl = "";

        try {
            config.getClass();
            updateRedirectUrl = AdConfig.getValue("update_redirect_link");
        } catch (Exception e) {
            updateRedirectUrl = "";
            e.printStackTrace();
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.MyAlertDialogStyle);
        builder.setCancelable(false);

        if (!forceUpdate) {
            builder.setMessage(getString(R.string.update_txt));
        } else {
            builder.setMessage(getString(R.string.mandatory_update));
        }

        builder.setTitle(getString(R.string.update_available));
        builder.setPositiveButton(getString(R.string.update_btn), new UpdateButtonListener(this, updateRedirectUrl, forceUpdate));

        if (!forceUpdate) {
            builder.setNegativeButton(getString(R.string.later_btn), new DialogButtonListener(this, 0));
        }

        Dialog alertDialog = builder.create();
        alertDialog.setOnShowListener(new DialogShowListener());
        alertDialog.show();
    }

    /**
     * Uses replace rather than add and does not add the transaction to the back stack, so the back
     * key never pops fragments here.
     */
    public void showFragment(Fragment fragment) {
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        ft.replace(R.id.frameContainer, fragment, null);
        ft.commit();
    }

    @Override
    public void onResume() {
        super.onResume();
        try {
            // The date is formatted as "dd-MM-yy", so the review check below fires at most once
            // per calendar day.
            String todayDate = new SimpleDateFormat("dd-MM-yy", Locale.getDefault()).format(Calendar.getInstance().getTime());
            AdConfig adConfig = AdConfig.getInstance(this);
            if (MyApplication.instance.splashAdPending) {
                // Runs only while splashAdPending is set and the stored RATE_APP_DATE differs from
                // today. It clears the flag, posts action 3 after half a second, and stores
                // today's date with a synchronous commit.
                if (!adConfig.preferences.getString("RATE_APP_DATE", "").equals(todayDate) || TextUtils.isEmpty(adConfig.preferences.getString("RATE_APP_DATE", ""))) {
                    MyApplication.instance.splashAdPending = false;
                    Log.e("MainActivity", "Review");
                    new Handler().postDelayed(
                            new MainActivityRunnable(this, 3),
                            500
                    );
                    adConfig.preferences.edit().putString("RATE_APP_DATE", todayDate).commit();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Hides the banner and its shimmer on every resume for pro users.
        if (MyApplication.instance.isPro()) {
            try {
                findViewById(R.id.bannerContainer).setVisibility(View.GONE);
                findViewById(R.id.shimmer_view_container).setVisibility(View.GONE);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Returns early for a finishing activity. On API 33 and above it requests POST_NOTIFICATIONS
     * with request code 1075 unless already granted. Below 33, or when already granted, it goes
     * straight to the purchase prompt.
     */
    public static void checkNotificationPermission(MainActivity activity) {
        if (activity.isFinishing()) {
            return;
        }

        String permission = "";

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            permission = "android.permission.POST_NOTIFICATIONS";
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(activity, new String[]{permission}, 1075);
            } else {
                activity.showInAppPurchasePrompt();
            }
        } else {
            // For Android versions below 13, directly call showInAppPurchasePrompt()
            activity.showInAppPurchasePrompt();
        }
    }



    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 1075) {
            // Only request 1075 is handled. A grant opens the purchase prompt. An empty result
            // array does nothing.
            if (grantResults != null && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // The permission is granted, show the prompt
                showInAppPurchasePrompt();
            } else if (grantResults != null && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_DENIED) {
                // A denial that still allows a rationale shows an "Allow" alert with action 1.
                // When no rationale is allowed, the "Go to settings" alert with action 2 is shown,
                // and neither path opens the purchase prompt.
                if (ActivityCompat.shouldShowRequestPermissionRationale(this, "android.permission.POST_NOTIFICATIONS")) {
                    AppUtils.showAlert(this, "Permission required", "Allow", getResources().getString(R.string.allow_per_guide_notification), new DialogButtonListener(this, 1));
                } else {
                    try {
                        AppUtils.showAlert(this, "Permission Disabled", "Go to settings", getResources().getString(R.string.allow_per_guide_notification1), new DialogButtonListener(this, 2));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }
}
