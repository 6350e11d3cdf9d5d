/*
 * Hosts notification management and switches on notification-listener access each time it resumes.
 * Without access it shows a start panel whose button opens the system's listener-access settings
 * and polls the access state until it is granted, then brings this activity back to the front.
 * With access it adds NotificationFragment to its container once, shows a block-list tip on first
 * use and a guide dialog once, and lets the settings menu item open AppListActivity. One polling
 * timer exists at a time, and it is stopped when access appears or the activity is destroyed.
 */
package com.quameza.app.main.notificatoin;

import app.core.AppContext;
import app.core.CountdownTimer;
import app.core.GuideDialogHelper;
import app.core.NotificationPermissionChecker;
import app.core.PermissionRequester;
import app.core.ServiceLocator;
import app.core.StatisticsReporter;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.quameza.app.main.base.BaseActivity;
import com.quameza.app.main.notificatoin.applist.AppListActivity;
import com.onetap.clean.guarder.R;

public class NotificationListActivity extends BaseActivity {
    public AppCompatImageView blockListMenu;
    public ViewStub blockListTipView;
    public FrameLayout flContainer;
    public RelativeLayout linStub;
    public TextView tvStart;
    /**
     * Looked up in showBlockListTip, and only once access is granted.
     */
    public View tipContainer;


    /**
     * startAccessPolling stops any running timer before replacing it, and onDestroy stops it.
     */
    public CountdownTimer timer;

    public static void start(Context context) {
        Intent intent = new Intent(context, NotificationListActivity.class);
        // The poll calls this from the screen under the settings page: bring that screen back
        // instead of stacking a second copy.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        context.startActivity(intent);
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_notification_list;
    }

    @Override
    public void init() {
        initStatusBar();
        // Reports the "from" extra to StatisticsReporter, which is null when the caller did not
        // set it.
        StatisticsReporter.setFrom(getIntent().getStringExtra("from"));
        Toolbar toolbar = findViewById(R.id.toolbar);
        applyToolbarIconColor(toolbar, R.color.white);
        toolbar.setTitle("通知管理");
        toolbar.setTitleTextColor(getResources().getColor(R.color.white));
        toolbar.setNavigationIcon(getResources().getDrawable(R.drawable.icon_fanhui));
        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener((view) -> finish());

        // Also called from onResume. Once this call has shown the tip, the stored flag makes the
        // onResume call skip it.
        showBlockListTip();


        // Steps run in order: report the click, call PermissionRequester, open the settings page,
        // then start polling. Polling starts even when both settings intents fail.
        tvStart.setOnClickListener(v -> {
            StatisticsReporter.report("click");

            PermissionRequester.request(NotificationListActivity.this, 275);

            try {
                // If no activity handles the action, an explicit settings component is tried. A
                // failure there is only logged.
                startActivity(new Intent(Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS));
            } catch (Exception e) {
                e.printStackTrace();
                try {
                    Intent intent = new Intent();
                    ComponentName cn = new ComponentName("com.android.settings", "com.android.settings.Settings$NotificationAccessSettingsActivity");
                    intent.setComponent(cn);
                    intent.putExtra(":settings:show_fragment", "NotificationAccessSettings");
                    startActivity(intent);
                } catch (Exception e1) {
                    e1.printStackTrace();
                }
            }

            startAccessPolling();
        });
    }


    public final void showBlockListTip() {
        boolean granted = NotificationPermissionChecker.isGranted(NotificationListActivity.this);
        if (!granted) {
            return;
        }

        // Reached only with access granted, as the early return above ensures.
        tipContainer = findViewById(R.id.notification_block_tip_container);
        // 打开通知权限页面后显示
        boolean shown = PreferenceManager.getDefaultSharedPreferences(AppContext.getContext()).getBoolean("first_notification", false);
        if (!shown) {
            tipContainer.setVisibility(View.VISIBLE);
            // apply() updates the in-memory preferences at once. The onResume call that follows
            // init then reads true and does not inflate the stub again, which matters because a
            // ViewStub can be inflated only once.
            PreferenceManager.getDefaultSharedPreferences(AppContext.getContext()).edit().putBoolean("first_notification", true).apply();

            ViewStub blockListTipViewStub = findViewById(R.id.block_list_tip_view);
            View blockListTipView = blockListTipViewStub.inflate();
            tipContainer.setBackgroundColor(getResources().getColor(R.color.notification_block_list_tip_bg));

            View menuView = findViewById(R.id.block_list_menu);
            // Any touch hides the tip. A touch inside the menu view's bounds returns false,
            // leaving the event unconsumed, and other touches are consumed. Example: with the menu
            // at left 900, right 1000, top 40, bottom 140, a touch at (950, 90) returns false. The
            // event's coordinates are relative to the tip container, and the menu's bounds are
            // relative to its own parent.
            tipContainer.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    tipContainer.setVisibility(View.GONE);
                    int x = (int) event.getX();
                    int y = (int) event.getY();


                    Rect rect = new Rect();
                    rect.left = menuView.getLeft();
                    rect.right = menuView.getRight();
                    rect.top = menuView.getTop();
                    rect.bottom = menuView.getBottom();


                    if (x >= rect.left && x <= rect.right && y >= rect.top && y <= rect.bottom) {
                        return false;
                    } else {
                        return true;
                    }
                }
            });

            // Touching the tip itself also hides the container and leaves the event unconsumed.
            blockListTipView.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    tipContainer.setVisibility(View.GONE);
                    return false;
                }
            });
        }
    }

    public final void addNotificationFragment() {
        FragmentManager fm = getSupportFragmentManager();
        // onResume calls this on every resume. The tag lookup keeps it to one fragment, and
        // commitNowAllowingStateLoss adds it synchronously so the next lookup finds it.
        Fragment fragment = fm.findFragmentByTag("fragment_notification");
        if (fragment == null) {
            NotificationFragment targetFragment = new NotificationFragment();
            fm.beginTransaction().add(R.id.fl_container, targetFragment, "fragment_notification").commitNowAllowingStateLoss();
        }
    }

    public final void startAccessPolling() {
        if (timer != null) {
            timer.stop();
        }

        timer = ServiceLocator.getInstance().get(CountdownTimer.class);
        // Each tick re-checks access. On the first tick that finds it granted, the timer stops and
        // start() brings this activity back.
        timer.start(500L, 500L, l -> {
            boolean grant = NotificationPermissionChecker.isGranted(NotificationListActivity.this);
            if (grant) {
                timer.stop();
                NotificationListActivity.start(NotificationListActivity.this);
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (timer != null) {
            timer.stop();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // Without access the settings item is not handled here and falls through to the
        // superclass.
        if (id == R.id.action_settings) {
            boolean granted = NotificationPermissionChecker.isGranted(NotificationListActivity.this);
            if (granted) {
                startActivity(new Intent(NotificationListActivity.this, AppListActivity.class));
                return true;
            }

        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs again on return from the settings page, so granting access there switches the
        // screen from the start panel to the list.
        boolean grant = NotificationPermissionChecker.isGranted(NotificationListActivity.this);
        if (!grant) {
            linStub.setVisibility(View.VISIBLE);
            StatisticsReporter.report("show");
        } else {
            linStub.setVisibility(View.GONE);
            addNotificationFragment();

            showBlockListTip();
            // The guide dialog uses its own flag, separate from the block-list tip, and shows on
            // the first resume with access only.
            boolean shown = PreferenceManager.getDefaultSharedPreferences(AppContext.getContext()).getBoolean("first_notification_bar", false);
            if (!shown) {
                PreferenceManager.getDefaultSharedPreferences(AppContext.getContext()).edit().putBoolean("first_notification_bar", true).apply();
                GuideDialogHelper.show(this);
            }
        }
    }

    public final void applyToolbarIconColor(Toolbar toolbar, int colorResId) {
        if (toolbar == null) {
            return;
        }
        // Tints the toolbar's overflow icon. SRC_ATOP keeps the icon's shape and replaces its
        // colour.
        Drawable drawable = ContextCompat.getDrawable(toolbar.getContext(), androidx.appcompat.R.drawable.abc_ic_menu_overflow_material);
        if (drawable != null) {
            int color = ContextCompat.getColor(toolbar.getContext(), colorResId);
            drawable.setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
            toolbar.setOverflowIcon(drawable);
        }
    }

}
