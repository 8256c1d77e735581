/*
 * Static helpers for screens. They format durations and dates, read and write the default
 * SharedPreferences, list asset paths, check the installer, show an alert and fill in plan
 * progress views. The methods share no state except the default preferences file, which the
 * boolean and int helpers all use. Most of them catch their own failures and return a fallback
 * instead of throwing: "", the current date, an empty list or false.
 */
package app.ui;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.content.res.AssetManager;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.Log;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.prisatra.exercises.fitness.Activity.LocalizedActivity;
import com.prisatra.exercises.fitness.R;
import com.prisatra.exercises.fitness.objects.HomePlanTableClass;

import java.io.IOException;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

import kotlin.text.StringsKt;
import progress.DayProgressTracker;

public final class AppUtils {

    /**
     * Because ZERO is assigned in a static block, it is not a compile-time constant, so its value
     * is read when the class is initialized rather than inlined at use sites.
     */
    public static final int ZERO;

    static {
        ZERO = 0;
    }

    /**
     * Hours appear only when nonzero. For example, 3725 gives 1 h, 2 min, 5 s, so "01:02:05",
     * while 125 gives "02:05". The "00" pattern pads to at least two digits and does not cut off
     * larger hour counts.
     */
    public static String formatDuration(int seconds) {
        DecimalFormat nf = new DecimalFormat("00");
        int second = seconds % 60;
        int minute = (seconds / 60) % 60;
        int hour = (seconds / 60) / 60;

        String formattedTime;

        if (hour > 0) {
            formattedTime = nf.format(hour) + ":" + nf.format(minute) + ":" + nf.format(second);
        } else {
            formattedTime = nf.format(minute) + ":" + nf.format(second);
        }
        return formattedTime;
    }

    public static boolean getBooleanPref(Context ctx, String key, boolean defaultValue) {
        return PreferenceManager.getDefaultSharedPreferences(ctx).getBoolean(key, defaultValue);
    }

    public static String getDayName(String str) {
        // A single-character string hashes to its char code, so 49 to 55 are "1" to "7"; equals
        // confirms the match. 1 maps to Sun and 7 to Sat, anything else gives "", and a null str
        // throws.
        switch (str.hashCode()) {
            case 49:
                if (str.equals("1")) {
                    return "Sun";
                }
                break;
            case 50:
                if (str.equals("2")) {
                    return "Mon";
                }
                break;
            case 51:
                if (str.equals("3")) {
                    return "Tue";
                }
                break;
            case 52:
                if (str.equals("4")) {
                    return "Wed";
                }
                break;
            case 53:
                if (str.equals("5")) {
                    return "Thu";
                }
                break;
            case 54:
                if (str.equals("6")) {
                    return "Fri";
                }
                break;
            case 55:
                if (str.equals("7")) {
                    return "Sat";
                }
                break;
            default:
                return "";
        }
        return "";
    }

    /**
     * Returns true only for a non-empty installer name containing the Play Store package name. A
     * null installer or any exception gives false.
     */
    public static boolean isInstalledFromStore(Context context) {
        boolean isStoreVersion = false;
        try {
            String installerPackageName = context.getPackageManager().getInstallerPackageName(context.getPackageName());
            Log.e("installer: ", "isStoreVersion::" + installerPackageName);
            if (!TextUtils.isEmpty(installerPackageName) && installerPackageName.contains("com.android.vending")) {
                isStoreVersion = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return isStoreVersion;
    }

    /**
     * Each replace is case-sensitive and removes every occurrence. For example, "Rock &
     * Roll-Pop's" becomes "RockRollPops".
     */
    public static String removeSpecialChars(String str) {
        String noSpaces = StringsKt.replace(str, " ", "", false);
        String noAmpersands = StringsKt.replace(noSpaces, "&", "", false);
        String noHyphens = StringsKt.replace(noAmpersands, "-", "", false);
        return StringsKt.replace(noHyphens, "'", "", false);
    }

    /**
     * millis is epoch milliseconds, formatted in the device's default locale.
     */
    public static String formatDate(long millis, String pattern) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(millis));
    }

    /**
     * Each entry becomes "///android_asset/<folder>/<name>". A missing folder, an empty folder or
     * an IOException gives an empty list.
     */
    public static ArrayList listAssetPaths(Context ctx, String folder) {
        ArrayList paths = new ArrayList();
        AssetManager assetManager = ctx.getAssets();
        try {
            String[] list = assetManager.list(folder);
            if (list != null) {
                int length = list.length;
                for (int i = 0; i < length; i++) {
                    String fileName = list[i];
                    paths.add("///android_asset/" + folder + "/" + fileName);
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return paths;
    }

    /**
     * Any parse or format failure returns "", so callers cannot tell a bad input from an empty
     * result.
     */
    public static String reformatDate(String date, String inputPattern, String outputPattern) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(inputPattern, Locale.getDefault());
        try {
            Date parse = simpleDateFormat.parse(date);
            return new SimpleDateFormat(outputPattern, Locale.getDefault()).format(parse);
        } catch (Exception e) {
            e.getMessage();
            return "";
        }
    }

    /**
     * On a parse failure this returns the current time, which callers cannot tell apart from a
     * successful parse of "now".
     */
    public static Date parseDate(String date, String pattern) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(pattern, Locale.getDefault());
        try {
            return simpleDateFormat.parse(date);
        } catch (ParseException e) {
            e.printStackTrace();
            return new Date();
        }
    }

    public static void setBooleanPref(Context ctx, String key, boolean value) {
        SharedPreferences.Editor edit = PreferenceManager.getDefaultSharedPreferences(ctx).edit();
        edit.putBoolean(key, value);
        // apply() commits to memory at once and writes to disk in the background.
        edit.apply();
    }

    /**
     * The int is written to the same default preferences file as the boolean helpers, with the
     * activity used as the Context.
     */
    public static void setIntPref(LocalizedActivity localizedActivity, String key, int value) {
        SharedPreferences.Editor edit = PreferenceManager.getDefaultSharedPreferences(localizedActivity).edit();
        edit.putInt(key, value);
        edit.apply();
    }

    public static void showAlert(Context ctx, String title, String positiveText, String message, DialogInterface.OnClickListener onClickListener) {
        // One listener serves both buttons; it tells them apart by the button argument it
        // receives.
        new AlertDialog.Builder(ctx, R.style.MyAlertDialogStyle).setTitle(title).setMessage(message).setPositiveButton(positiveText, onClickListener).setNegativeButton("Cancel", onClickListener).create().show();
    }

    public static void updateProgress(Context context, HomePlanTableClass homePlanTableClass, TextView textView, ProgressBar progressBar) {
        try {
            int completedDays = new DayProgressTracker(context, 6).getCompletedDays(homePlanTableClass.getPlanId());
            // The division is done in integers before the conversion to Double, so the percentage
            // is truncated. For example, 3 of 7 days gives 300/7 = 42, so "42.00". The comma is
            // replaced because %.2f follows the default locale, and Float.parseFloat needs a dot.
            String progressText = StringsKt.replace(String.format("%.2f", Double.valueOf(completedDays * 100 / Integer.parseInt(homePlanTableClass.getDays()))), ",", ".", false);
            // Once the completed days reach or pass the plan length, the text changes to the
            // well-done message.
            if (Integer.parseInt(homePlanTableClass.getDays()) - completedDays > 0) {
                textView.setText(completedDays + "/" + Integer.parseInt(homePlanTableClass.getDays()) + " Days Finished");
            } else {
                textView.setText(context.getString(R.string.well_done));
            }
            progressBar.setProgress((int) Float.parseFloat(progressText));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
