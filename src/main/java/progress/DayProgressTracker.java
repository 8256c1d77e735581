/*
 * Wraps the SQLite file face_exercises.db: onCreate builds four tables and seeds two 28-day plans,
 * and onUpgrade drops all four and rebuilds, so any version raise wipes progress, reminders and
 * history. getPlan, getDays and getHistory turn rows into HomePlanTableClass, PWeeklyDayData and
 * ExpandableGroup lists, and the reminder methods read and change the reminders table. Each public
 * method opens the database and closes it through try-with-resources before returning.
 */
package progress;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.prisatra.exercises.fitness.objects.HistoryDetailsClass;
import com.prisatra.exercises.fitness.objects.HomePlanTableClass;
import com.prisatra.exercises.fitness.objects.PWeekDayData;
import com.prisatra.exercises.fitness.objects.PWeeklyDayData;
import com.prisatra.exercises.fitness.objects.ReminderTableClass;

import java.util.ArrayList;

import app.ui.AppUtils;
import groups.ExpandableGroup;

/**
 * The app's database: the two plans with their days and progress, the reminders and the workout
 * history. version is the schema version.
 */
public final class DayProgressTracker extends SQLiteOpenHelper {

    /**
     * Every instance opens the same file, so all callers must pass the same version to avoid
     * triggering onUpgrade.
     */
    public DayProgressTracker(Context context, int version) {
        super(context, "face_exercises.db", null, version);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE plans (plan_id INTEGER PRIMARY KEY, plan_name TEXT, plan_days TEXT)");
        // Seeded rows get is_completed '0' and completed_count 0 from the column defaults, since
        // seedPlan sets neither.
        db.execSQL("CREATE TABLE plan_days (day_id INTEGER PRIMARY KEY, plan_id INTEGER, week_name TEXT, day_name TEXT,"
                + " workouts TEXT, minutes TEXT, is_completed TEXT DEFAULT '0', completed_count INTEGER DEFAULT 0)");
        db.execSQL("CREATE TABLE reminders (id INTEGER PRIMARY KEY AUTOINCREMENT, time TEXT, days TEXT)");
        db.execSQL("CREATE TABLE history (id INTEGER PRIMARY KEY AUTOINCREMENT, plan_id INTEGER, day_id TEXT, day_name TEXT,"
                + " week_name TEXT, completed_at INTEGER, duration INTEGER)");
        // Plan ids 1 and 2 are the ones PlanFragment asks getPlan for.
        seedPlan(db, 1, "Sharpened Jaw", "8", "10");
        seedPlan(db, 2, "Double Chin", "10", "12");
    }

    /** Four weeks of seven days; the seventh day of each week is a rest day. */
    private static void seedPlan(SQLiteDatabase db, int planId, String planName, String workouts, String minutes) {
        ContentValues plan = new ContentValues();
        plan.put("plan_id", planId);
        plan.put("plan_name", planName);
        plan.put("plan_days", "YES");
        db.insert("plans", null, plan);
        // Days 7, 14, 21 and 28 satisfy day % 7 == 0 and so get '0' workouts and '0' minutes.
        for (int day = 1; day <= 28; day++) {
            boolean rest = day % 7 == 0;
            ContentValues values = new ContentValues();
            values.put("plan_id", planId);
            // Integer division maps days to weeks: day 1 gives 0/7+1 = 1, stored as '01'; day 8
            // gives 7/7+1 = 2, '02'; day 28 gives 27/7+1 = 4, '04'.
            values.put("week_name", String.format("%02d", (day - 1) / 7 + 1));
            values.put("day_name", String.format("%02d", day));
            values.put("workouts", rest ? "0" : workouts);
            values.put("minutes", rest ? "0" : minutes);
            // day_id is omitted, so SQLite assigns the next rowid; in a fresh table plan 1's days
            // get 1 to 28 and plan 2's 29 to 56, which keeps day_id order equal to day order.
            db.insert("plan_days", null, values);
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL("DROP TABLE IF EXISTS plans");
        db.execSQL("DROP TABLE IF EXISTS plan_days");
        db.execSQL("DROP TABLE IF EXISTS reminders");
        db.execSQL("DROP TABLE IF EXISTS history");
        onCreate(db);
    }

    public HomePlanTableClass getPlan(String planId) {
        // The LEFT JOIN keeps a plan with no days, and COUNT(d.day_id) counts only matched rows,
        // giving 0 for it and 28 for a seeded plan.
        try (SQLiteDatabase db = getReadableDatabase(); Cursor c = db.rawQuery("SELECT p.plan_id, p.plan_name, p.plan_days, COUNT(d.day_id) FROM plans p"
                + " LEFT JOIN plan_days d ON d.plan_id = p.plan_id WHERE p.plan_id = ? GROUP BY p.plan_id", new String[]{planId})) {
            // The constructor takes days before planDays, so column 3 (the day count) goes before
            // column 2 (plan_days); an unknown id returns null.
            return c.moveToFirst() ? new HomePlanTableClass(c.getString(0), c.getString(1), c.getString(3), c.getString(2)) : null;
        }
    }

    /** The plan's weeks in order, each with its days; a week is completed when all its days are. */
    public ArrayList<PWeeklyDayData> getDays(String planName, String planId) {
        ArrayList<PWeeklyDayData> weeks = new ArrayList<>();
        try (SQLiteDatabase db = getReadableDatabase(); Cursor c = db.rawQuery("SELECT day_id, day_name, workouts, minutes, is_completed, week_name"
                + " FROM plan_days WHERE plan_id = ? ORDER BY day_id", new String[]{planId})) {
            ArrayList<PWeekDayData> days = new ArrayList<>();
            String weekName = null;
            boolean completed = true;
            while (c.moveToNext()) {
                // A change of week name closes the current week: its days and completion flag are
                // stored, then both are reset for the next week.
                if (weekName != null && !weekName.equals(c.getString(5))) {
                    weeks.add(new PWeeklyDayData(weekName, completed ? "1" : "0", days));
                    days = new ArrayList<>();
                    completed = true;
                }
                weekName = c.getString(5);
                // A single day not equal to '1' makes the week incomplete: days '1', '1', '0' give
                // the week '0'.
                completed &= "1".equals(c.getString(4));
                days.add(new PWeekDayData(c.getString(0), c.getString(1), c.getString(2), c.getString(3), c.getString(4)));
            }
            // The last week is closed after the loop; with no rows weekName stays null and the
            // list is empty.
            if (weekName != null) weeks.add(new PWeeklyDayData(weekName, completed ? "1" : "0", days));
        }
        return weeks;
    }

    public int getCompletedDays(String planId) {
        // Counts the plan's rows marked '1'; an unknown plan id gives 0.
        return count("SELECT COUNT(*) FROM plan_days WHERE plan_id = ? AND is_completed = '1'", planId);
    }

    /** How many exercises of the day are done. */
    public int getCompletedCount(String dayId) {
        // Reads the stored column rather than counting rows; an unknown day_id has no row, so the
        // result is 0.
        return count("SELECT completed_count FROM plan_days WHERE day_id = ?", dayId);
    }

    /**
     * Returns the first column of the first row as an int, or 0 when the query returns no rows.
     */
    private int count(String sql, String arg) {
        try (SQLiteDatabase db = getReadableDatabase(); Cursor c = db.rawQuery(sql, new String[]{arg})) {
            return c.moveToFirst() ? c.getInt(0) : 0;
        }
    }

    public ArrayList<ReminderTableClass> getAllReminders() {
        ArrayList<ReminderTableClass> reminders = new ArrayList<>();
        // time is TEXT, so this sorts by string, which matches clock order for zero-padded 'HH:mm'
        // values such as '09:05' before '18:30'.
        try (SQLiteDatabase db = getReadableDatabase(); Cursor c = db.rawQuery("SELECT id, time, days FROM reminders ORDER BY time", null)) {
            while (c.moveToNext()) {
                reminders.add(new ReminderTableClass(c.getInt(0), c.getString(1), c.getString(2)));
            }
        }
        return reminders;
    }

    /**
     * AUTOINCREMENT assigns the id; the row id that insert returns is not passed back to the
     * caller.
     */
    public void addReminder(String time, String days) {
        ContentValues values = new ContentValues();
        values.put("time", time);
        values.put("days", days);
        try (SQLiteDatabase db = getWritableDatabase()) {
            db.insert("reminders", null, values);
        }
    }

    public void updateReminderDays(int id, String days) {
        ContentValues values = new ContentValues();
        values.put("days", days);
        try (SQLiteDatabase db = getWritableDatabase()) {
            // An id with no matching row updates nothing and raises no error.
            db.update("reminders", values, "id = ?", new String[]{String.valueOf(id)});
        }
    }

    public void deleteReminder(int id) {
        try (SQLiteDatabase db = getWritableDatabase()) {
            db.delete("reminders", "id = ?", new String[]{String.valueOf(id)});
        }
    }

    /** The history, newest first, in one group a calendar week. */
    public ArrayList<ExpandableGroup> getHistory() {
        ArrayList<ExpandableGroup> weeks = new ArrayList<>();
        // The LEFT JOIN keeps history rows whose plan row is gone, with null plan name and
        // plan_days; the correlated subquery gives that plan's day count.
        try (SQLiteDatabase db = getReadableDatabase(); Cursor c = db.rawQuery("SELECT h.id, h.plan_id, p.plan_name, p.plan_days, h.day_id, h.day_name,"
                + " h.week_name, h.completed_at, h.duration, (SELECT COUNT(*) FROM plan_days d WHERE d.plan_id = h.plan_id)"
                + " FROM history h LEFT JOIN plans p ON p.plan_id = h.plan_id ORDER BY h.completed_at DESC", null)) {
            ArrayList<HistoryDetailsClass> entries = null;
            String week = null;
            while (c.moveToNext()) {
                // Column 9 (the day count) and column 3 (plan_days) fill days and planDays, in the
                // same argument order as getPlan.
                HomePlanTableClass plan = new HomePlanTableClass(c.getString(1), c.getString(2), c.getString(9), c.getString(3));
                // Rows arrive newest first, so a change in the 'YYYY-ww' key from formatDate
                // starts a new group; the first row always starts one because week begins null,
                // which sets entries before the add below.
                if (!AppUtils.formatDate(c.getLong(7), "YYYY-ww").equals(week)) {
                    week = AppUtils.formatDate(c.getLong(7), "YYYY-ww");
                    entries = new ArrayList<>();
                    weeks.add(new ExpandableGroup(entries));
                }
                entries.add(new HistoryDetailsClass(c.getInt(0), plan, c.getString(4), c.getString(5), c.getString(6), c.getLong(7), c.getInt(8)));
            }
        }
        return weeks;
    }

    public void deleteHistory(int id) {
        try (SQLiteDatabase db = getWritableDatabase()) {
            db.delete("history", "id = ?", new String[]{String.valueOf(id)});
        }
    }
}
