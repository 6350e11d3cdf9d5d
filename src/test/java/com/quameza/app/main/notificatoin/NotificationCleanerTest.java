/*
 * Drives the notification cleaner screens under Robolectric against a real
 * NotificationManagerService instance. post() registers each StatusBarNotification as active on
 * the service's shadow, records it in posted, then hands it to onNotificationPosted.
 * deliverRemovals() later replays onNotificationRemoved for whatever the service's cancel calls
 * dropped from the active list. Each test grants access through the secure setting before opening
 * the screen, and calls onListenerConnected only after the screen is up. titles() forces a layout
 * before reading rows, and idle() drains the main looper so queued work runs before assertions.
 */
package com.quameza.app.main.notificatoin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.os.Process;
import android.provider.Settings;
import android.service.notification.StatusBarNotification;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.core.app.NotificationCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.quameza.app.SplashActivity;
import com.quameza.app.bean.NotificationInfo;
import com.quameza.app.core.notification.NotificationManagerService;
import com.quameza.app.main.lock.TestApps;
import com.quameza.app.main.notificatoin.applist.AppListActivity;
import com.onetap.clean.guarder.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowNotificationListenerService;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import app.core.AsyncIconLoader;
import app.core.NotificationDbHelper;

@RunWith(RobolectricTestRunner.class)
public class NotificationCleanerTest {
    private Application app;
    private ShadowApplication shadowApp;
    private NotificationManagerService service;
    /**
     * Holds what has been delivered and not yet reported as removed. deliverRemovals compares it
     * with the service's active list, so every notification must go through post() for its removal
     * to be reported.
     */
    private final List<StatusBarNotification> posted = new ArrayList<>();

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        shadowApp = shadowOf(app);
        // setupService creates the service and runs its onCreate, so its shadow can hold the
        // active notifications that post() adds.
        service = Robolectric.setupService(NotificationManagerService.class);
    }

    /**
     * Runs every task already queued on the main looper, so anything posted there before the call
     * has finished before the next assertion.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Grants notification access by writing the service's flattened component name into the secure
     * setting of enabled listeners. A test that never calls this sees the screen without access.
     */
    private void grantAccess() {
        Settings.Secure.putString(app.getContentResolver(), "enabled_notification_listeners",
                new ComponentName(app, NotificationManagerService.class).flattenToString());
    }

    /** The system posts a notification to the listener. */
    private StatusBarNotification post(String pkg, int id, String title, long time) {
        // The title is the only optional part. Passing null leaves it unset, which the first test
        // uses to check that untitled notifications are left out of the list.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(app, "c")
                .setSmallIcon(R.drawable.ic_notification).setContentText("text");
        if (title != null) {
            builder.setContentTitle(title);
        }
        // The key combines user, package, id, tag and uid. The same id under two packages
        // therefore gives two distinct keys, as the cancel step of the first test needs.
        StatusBarNotification sbn = new StatusBarNotification(pkg, pkg, id, null, Process.myUid(), 0,
                builder.build(), Process.myUserHandle(), null, time);
        ShadowNotificationListenerService shadow = shadowOf(service);
        // The notification is registered as active before onNotificationPosted runs. A cancel made
        // inside that callback therefore removes it at once, which is why the picked app's
        // notification is already gone when the second test checks.
        shadow.addActiveNotification(sbn);
        posted.add(sbn);
        service.onNotificationPosted(sbn);
        return sbn;
    }

    /** The system tells the listener about the notifications its cancel calls removed. */
    private void deliverRemovals() {
        // Collects the keys still active after the service's cancel calls.
        List<String> active = new ArrayList<>();
        for (StatusBarNotification sbn : service.getActiveNotifications()) {
            active.add(sbn.getKey());
        }
        // Iterates over a copy because matching entries are removed from posted inside the loop.
        // Each missing notification is reported exactly once, so a second call does not report it
        // again.
        for (StatusBarNotification sbn : new ArrayList<>(posted)) {
            if (!active.contains(sbn.getKey())) {
                posted.remove(sbn);
                service.onNotificationRemoved(sbn);
            }
        }
        // Lets any main-looper work queued by the removal callbacks run before the caller reads
        // the list.
        idle();
    }

    /**
     * Gives the list an exact 1080 by 5000 pixel size, enough to lay out every row of these short
     * lists as children. Without a fresh measure and layout, the children would not reflect the
     * latest adapter changes.
     */
    private static void layout(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 5000);
    }

    /**
     * Reads the tv_title text of each laid-out child in view order, so the result is the on-screen
     * order.
     */
    private static List<String> titles(RecyclerView list) {
        layout(list);
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            titles.add(((TextView) list.getChildAt(i).findViewById(R.id.tv_title)).getText().toString());
        }
        return titles;
    }

    /** Waits until both icon-loader threads are past the loads queued before, then delivers their results. */
    private static void awaitIconLoads(AsyncIconLoader loader) throws InterruptedException {
        // Each task counts down and then waits for the other. The latch reaches zero only once two
        // loader threads run these tasks at the same time, which means both threads have finished
        // every load queued before.
        CountDownLatch bothFree = new CountDownLatch(2);
        for (int i = 0; i < 2; i++) {
            loader.post(() -> {
                bothFree.countDown();
                try {
                    bothFree.await(5, TimeUnit.SECONDS);
                } catch (InterruptedException ignored) {
                }
            });
        }
        assertTrue(bothFree.await(5, TimeUnit.SECONDS));
        idle();
    }

    private NotificationListActivity openScreen() {
        // setup() drives the activity through create, start and resume. The idle() afterwards runs
        // whatever those steps queued.
        Intent intent = new Intent(app, NotificationListActivity.class).putExtra("from", "app");
        NotificationListActivity activity = Robolectric.buildActivity(NotificationListActivity.class, intent).setup().get();
        idle();
        return activity;
    }

    @Test
    public void listShowsTitledNewestFirst_cancelOneRemovesIt_clearAllEmptiesIt() {
        grantAccess();
        post("com.example.alpha", 1, "Alpha news", 1000);
        // Beta's first notification has no title. The assertion below shows that it is not listed.
        post("com.example.beta", 1, null, 2000);
        post("com.example.gamma", 1, "Gamma chat", 3000);
        NotificationListActivity activity = openScreen();
        // The listener connects after the screen is open. The list then holds only titled
        // notifications, newest first: 3000 before 1000.
        service.onListenerConnected();
        NotificationFragment fragment = (NotificationFragment) activity.getSupportFragmentManager()
                .findFragmentByTag("fragment_notification");
        // linStub is the access prompt, hidden here because access was granted.
        assertEquals(View.GONE, activity.linStub.getVisibility());
        assertEquals(Arrays.asList("Gamma chat", "Alpha news"), titles(fragment.recyclerView));
        View empty = activity.findViewById(R.id.tv_empty);
        assertEquals(View.GONE, empty.getVisibility());

        // Same package and id as the untitled beta post, now titled and with the newest time,
        // 4000, so it moves to the top.
        post("com.example.beta", 1, "Beta mail", 4000);
        assertEquals(Arrays.asList("Beta mail", "Gamma chat", "Alpha news"), titles(fragment.recyclerView));

        // 点开一条：取消它（同 id 的别的应用的通知留着）
        fragment.recyclerView.getChildAt(1).performClick();
        // Row 1 is Gamma chat. Its click cancels it through the service, and the reported removal
        // takes the row out of the list.
        deliverRemovals();
        assertEquals(Arrays.asList("Beta mail", "Alpha news"), titles(fragment.recyclerView));

        // tv_clean cancels every active notification. Afterwards the service holds none, the list
        // is empty and tv_empty is shown.
        activity.findViewById(R.id.tv_clean).performClick();
        deliverRemovals();
        assertEquals(0, service.getActiveNotifications().length);
        assertTrue(titles(fragment.recyclerView).isEmpty());
        assertEquals(View.VISIBLE, empty.getVisibility());
    }

    @Test
    public void pickedAppsNextNotification_isStoredCancelledAndCountedInSummary() throws InterruptedException {
        grantAccess();
        // Both packages are installed so the app list can show them. Beta's label is non-Latin,
        // and its initial is checked below.
        TestApps.install(app, "com.example.alpha", "Alpha");
        TestApps.install(app, "com.example.beta", "微信读书");
        NotificationListActivity activity = openScreen();
        service.onListenerConnected();
        // The settings menu item starts AppListActivity. That intent is taken from the
        // started-activity queue and used to build the picker.
        shadowOf(activity).clickMenuItem(R.id.action_settings);
        Intent pick = shadowApp.getNextStartedActivity();
        assertEquals(AppListActivity.class.getName(), pick.getComponent().getClassName());

        AppListActivity apps = Robolectric.buildActivity(AppListActivity.class, pick).setup().get();
        // 应用列表在后台线程加载：有限次地等它回到主线程
        for (int i = 0; i < 200 && apps.adapter.getItemCount() == 0; i++) {
            Thread.sleep(10);
            idle();
        }
        RecyclerView list = apps.findViewById(R.id.rv_apps);
        layout(list);
        // Finds beta's adapter position by package name, so the test does not depend on the list's
        // sort order.
        int beta = -1;
        for (int i = 0; i < apps.adapter.apps.size(); i++) {
            if ("com.example.beta".equals(apps.adapter.apps.get(i).getPackageName())) {
                beta = i;
            }
        }
        // 名称的拼音首字母
        assertEquals("w", apps.adapter.apps.get(beta).getInitial());
        // Picking beta means its later notifications are intercepted, while alpha's are left
        // alone.
        list.findViewHolderForAdapterPosition(beta).itemView.performClick();

        // Alpha was not picked, so its notification stays active. Beta's is cancelled during its
        // own post and stored with its title in NotificationDbHelper.
        post("com.example.alpha", 5, "Alpha news", 1000);
        post("com.example.beta", 6, "Sale", 2000);
        StatusBarNotification[] active = service.getActiveNotifications();
        assertEquals(1, active.length);
        assertEquals("com.example.alpha", active[0].getPackageName());
        List<NotificationInfo> stored = NotificationDbHelper.queryNotifications();
        assertEquals(1, stored.size());
        assertEquals("Sale", stored.get(0).title);

        // The summary is read from the notification manager under id 22. Its RemoteViews are
        // inflated with apply() so the count text can be read and its background clicked.
        Notification summary = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(22);
        assertNotNull(summary);
        View view = summary.contentView.apply(app, new FrameLayout(app));
        assertEquals("1条垃圾通知", ((TextView) view.findViewById(R.id.tv_notification_size)).getText().toString());
        // 点汇总通知：经启动页回到通知管理
        view.findViewById(R.id.notification_manger_bg).performClick();
        Intent open = shadowApp.getNextStartedActivity();
        assertEquals(SplashActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("NotificationManger", open.getStringExtra("from"));
    }

    @Test
    public void withoutAccess_screenAsksForIt_andReopensOnceGranted() {
        // Without grantAccess the setting is empty, so the prompt is visible and no notification
        // fragment is added.
        NotificationListActivity activity = openScreen();
        assertEquals(View.VISIBLE, activity.linStub.getVisibility());
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("fragment_notification"));
        activity.tvStart.performClick();
        assertEquals(Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS, shadowApp.getNextStartedActivity().getAction());

        // Advancing main-looper time by 600 ms, rather than a plain idle, is what lets the screen
        // notice the new access and start NotificationListActivity again.
        grantAccess();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        assertEquals(NotificationListActivity.class.getName(), shadowApp.getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void recycledRowShowsNoIconOfTheNotificationItShowedBefore() throws InterruptedException {
        grantAccess();
        // Only alpha gets an icon. A correctly recycled beta row must therefore end up with a null
        // drawable.
        Drawable alphaIcon = new ColorDrawable(Color.RED);
        shadowOf(app.getPackageManager()).setApplicationIcon("com.example.alpha", alphaIcon);
        post("com.example.alpha", 1, "Alpha news", 1000);
        post("com.example.beta", 1, "Beta mail", 2000);  // not installed: no icon is found
        NotificationListActivity activity = openScreen();
        service.onListenerConnected();
        NotificationFragment fragment = (NotificationFragment) activity.getSupportFragmentManager()
                .findFragmentByTag("fragment_notification");
        NotificationFragment.NotificationAdapter adapter = fragment.adapter;
        // The holders are created and bound by hand rather than through layout, so the binding
        // order is fully controlled.
        NotificationFragment.NotificationViewHolder alpha = adapter.onCreateViewHolder(fragment.recyclerView, 0);
        NotificationFragment.NotificationViewHolder recycled = adapter.onCreateViewHolder(fragment.recyclerView, 0);
        // Position 1 is Alpha news, because the list is newest first.
        adapter.onBindViewHolder(alpha, 1);
        // Scrolling binds the row to another notification before its first icon load is back.
        adapter.onBindViewHolder(recycled, 1);
        // Rebinds the same holder to position 0, Beta mail, while its alpha icon load is still
        // queued. The assertions below check that the late alpha result does not land in this
        // holder.
        adapter.onBindViewHolder(recycled, 0);
        awaitIconLoads(adapter.iconLoader);

        assertEquals("Alpha news", alpha.titleView.getText().toString());
        assertSame(alphaIcon, alpha.iconView.getDrawable());
        assertEquals("Beta mail", recycled.titleView.getText().toString());
        assertNull(recycled.iconView.getDrawable());
    }
}
