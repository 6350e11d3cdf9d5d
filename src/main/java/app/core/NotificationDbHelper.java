/*
 * Keeps two tables in one SQLite database: the packages whose notifications are intercepted (apps,
 * keyed by package) and the notifications saved from them (notifications, with an auto-increment
 * _id). All access goes through static methods that take the writable database from db(), which
 * keeps one helper per application context. syncNotifications drops saved notifications whose
 * package is no longer in apps, so removing an app and then syncing clears its history.
 */
package app.core;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.quameza.app.bean.AppInfo;
import com.quameza.app.bean.NotificationInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 通知清理的数据库：要拦截通知的应用（apps），以及拦截下来的通知（notifications）。
 */
public class NotificationDbHelper extends SQLiteOpenHelper {
    /**
     * Shared helper, replaced whenever AppContextHolder returns a different context.
     */
    private static NotificationDbHelper instance;
    /**
     * The context this instance was built for, compared by identity in db().
     */
    private Context context;

    private NotificationDbHelper(Context context) {
        // Version 1: onCreate builds both tables the first time the file is opened, and onUpgrade
        // has nothing to migrate.
        super(context, "notification.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE apps (package TEXT PRIMARY KEY, name TEXT)");
        db.execSQL("CREATE TABLE notifications (_id INTEGER PRIMARY KEY AUTOINCREMENT, package TEXT,"
                + " title TEXT, text TEXT, post_time INTEGER)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /**
     * Synchronized, so two threads cannot each build a helper for the same context.
     */
    private static synchronized SQLiteDatabase db() {
        Context context = AppContextHolder.getContext();
        // 应用重新创建（比如测试里）时换成新的数据库连接
        if (instance == null || instance.context != context) {
            instance = new NotificationDbHelper(context);
            instance.context = context;
        }
        // getWritableDatabase opens the file on the first call, running onCreate if needed, and
        // returns the cached connection after that.
        return instance.getWritableDatabase();
    }

    public static List<AppInfo> queryApps() {
        List<AppInfo> apps = new ArrayList<>();
        // Rows come in table order, and try-with-resources closes the cursor even if reading
        // fails.
        try (Cursor cursor = db().query("apps", new String[]{"package", "name"}, null, null, null, null, null)) {
            while (cursor.moveToNext()) {
                AppInfo info = new AppInfo();
                info.setPackageName(cursor.getString(0));
                info.setAppName(cursor.getString(1));
                apps.add(info);
            }
        }
        return apps;
    }

    public static boolean containsApp(String packageName) {
        try (Cursor cursor = db().query("apps", new String[]{"package"}, "package = ?",
                new String[]{packageName}, null, null, null)) {
            // moveToFirst is true only when a row matched; package is the primary key, so there is
            // at most one.
            return cursor.moveToFirst();
        }
    }

    /** 同一个包只存一次 */
    public static void addApp(AppInfo appInfo) {
        ContentValues values = new ContentValues();
        values.put("package", appInfo.getPackageName());
        values.put("name", appInfo.getAppName());
        // CONFLICT_REPLACE makes a second add of the same package overwrite its stored name
        // instead of failing.
        db().insertWithOnConflict("apps", null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    public static void removeApp(AppInfo appInfo) {
        db().delete("apps", "package = ?", new String[]{appInfo.getPackageName()});
    }

    public static void addNotification(NotificationInfo info) {
        ContentValues values = new ContentValues();
        values.put("package", info.packageName);
        values.put("title", info.title);
        values.put("text", info.text);
        values.put("post_time", info.postTime);
        // insert returns the new _id, or -1 if the row could not be written, and that value is
        // stored on the object so that deleteNotification can find the row.
        info.id = db().insert("notifications", null, values);
    }

    /** 新的在前 */
    public static List<NotificationInfo> queryNotifications() {
        List<NotificationInfo> list = new ArrayList<>();
        try (Cursor cursor = db().query("notifications", new String[]{"_id", "package", "title", "text", "post_time"},
                null, null, null, null, "post_time DESC")) {
            while (cursor.moveToNext()) {
                NotificationInfo info = new NotificationInfo();
                info.id = cursor.getLong(0);
                info.packageName = cursor.getString(1);
                info.title = cursor.getString(2);
                info.text = cursor.getString(3);
                info.postTime = cursor.getLong(4);
                list.add(info);
            }
        }
        return list;
    }

    public static void deleteNotification(NotificationInfo info) {
        // Deletes by _id only, so the info must come from queryNotifications or have passed
        // through addNotification.
        db().delete("notifications", "_id = ?", new String[]{String.valueOf(info.id)});
    }

    /** 去掉已不再拦截的应用留下的通知 */
    public static void syncNotifications() {
        // When apps is empty, every saved notification is deleted.
        db().delete("notifications", "package NOT IN (SELECT package FROM apps)", null);
    }
}
