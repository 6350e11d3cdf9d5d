/*
 * Hosts the three-page main screen: a non-swipeable pager over a fixed fragment list, a tab bar
 * kept in step with it, a shared title view and a status bar whose color follows the page.
 * onCreate builds the pages, picks the start page from the intent's "from" extra, and creates the
 * preferences and app-lock dialog that onResume needs. onResume uses stored flags to show the
 * app-lock or antivirus guide dialog. Back leads to the first tab, then needs a second press
 * within two seconds, then tries an exit interstitial and finishes. An embedded
 * LocalActivityManager follows the activity's lifecycle.
 */
package com.quameza.app.main;

import app.core.AdEvent;
import app.core.AdEventAdapter;
import app.core.AdEventListener;
import app.core.AdManager;
import app.core.AppContextHolder;
import app.core.AppLockStats;
import app.core.CleanState;
import app.core.ComponentFactory;
import app.core.FeatureSwitch;
import app.core.GuidePageDialog;
import app.core.GuideUtils;
import app.core.PageEvents;
import app.core.PermissionRequester;
import app.core.ServiceManager;
import app.core.ClickTracker;

import android.app.LocalActivityManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.res.ResourcesCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.quameza.app.main.base.BaseActivity;
import com.quameza.app.main.base.BaseFragment;
import com.quameza.app.main.lock.GuideAntivirusDialog;
import com.quameza.app.main.lock.GuideAppLockDialog;
import com.quameza.app.main.morefunction.MoreActivity;
import com.quameza.app.main.notificatoin.NotificationListActivity;
import com.quameza.app.main.setting.SettingsActivity;
import com.quameza.app.main.wall.GuideWallPaperActivity;
import com.quameza.app.main.widget.NoScrollViewPager;
import com.quameza.app.view.MainTabLayout;
import com.onetap.clean.guarder.R;

import java.util.ArrayList;
import java.util.List;

public class HomeActivity extends BaseActivity {
    /**
     * Time in milliseconds of the back press that last showed the exit toast; starting at 0 means
     * the first press on page 0 always shows the toast.
     */
    public long lastBackPressTime = 0;

    @Override
    public void setupListeners() {
        // Runs on each page change, from a swipe or from code: tracks the tab, sets title
        // visibility and status bar color, then selects the matching tab and stores the index in
        // currentPage.
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int position) {
                // Page 0 shows the app name as title and pages 1 and 2 hide it; any other index
                // only sets the title and leaves the status bar color unchanged.
                switch (position) {
                    case 0:
                        ClickTracker.trackTab("main");
                        setTitleText(getString(R.string.app_name));
                        refreshStatusBar();
                        break;
                    case 1:
                        ClickTracker.trackTab("toolbox");
                        refreshStatusBar();
                        if (null != tvTitle) {
                            tvTitle.setVisibility(View.GONE);
                        }
                        break;
                    case 2:
                        ClickTracker.trackTab("me");
                        refreshStatusBar();
                        if (null != tvTitle) {
                            tvTitle.setVisibility(View.GONE);
                        }
                        break;
                    default:
                        setTitleText(getString(R.string.app_name));
                        break;
                }
                // Selecting the tab keeps the tab bar in step with swipes; the tab layout must
                // have a tab at every page index or getTabAt returns null here.
                tabLayout.getTabAt(position).select();
                currentPage = position;
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });

    }

    /**
     * Holds whether the exit interstitial was shown; once true, handleBackPress no longer consumes
     * presses on page 0 within the two-second window.
     */
    public boolean exitAdShown = false;

    /**
     * Returns true when the press is consumed. Off page 0 it only returns to the first tab. On
     * page 0 a press more than 2000 ms after the last toast shows the toast again and restarts the
     * window: presses at t=0 and t=2500 ms both toast, presses at t=0 and t=1500 ms reach the exit
     * step.
     */
    public boolean handleBackPress() {
        if (currentPage != 0) {
            tabLayout.getTabAt(0).select();
            return true;
        }
        long now = System.currentTimeMillis();
        if (now - lastBackPressTime > 2000) {
            PermissionRequester.showToast(this, getString(R.string.next_to_exit));
            lastBackPressTime = now;
            return true;
        }
        // Tries the exit interstitial, records whether it showed, and finishes right away;
        // adListener also calls finishActivity when that ad closes.
        if (!exitAdShown) {
            exitAdShown = adManager.showAd(this, "interstitial_exit", "main");
            finishActivity();
            return true;
        }
        return false;
    }

    /**
     * Embedded activity host; its lifecycle is forwarded from onCreate, onResume, onPause, onStop
     * and onDestroy.
     */
    public LocalActivityManager localActivityManager;

    public DrawerLayout drawerLayout;


    public NoScrollViewPager viewPager;
    public MainTabLayout tabLayout;
    public TextView tvTitle;
    public LinearLayout llRoot;

    /**
     * Shared ad service from ServiceManager; adListener is added in onCreate and removed in
     * onDestroy.
     */
    public AdManager adManager;
    /**
     * Created only on the normal onCreate path; it stays null after a launch with from=lock, so
     * both dialog branches in onResume are skipped.
     */
    public GuideAppLockDialog appLockDialog;
    /**
     * Finishes the activity when the exit interstitial closes; null events and other ad ids are
     * ignored.
     */
    public AdEventListener adListener = new AdEventAdapter() {
        @Override
        public void onAdClose(AdEvent event) {

            if (event == null) {
                return;
            }
            if (event.getId().equals("interstitial_exit")) {
                finishActivity();
            }

        }
    };
    /**
     * Default shared preferences; assigned on both onCreate return paths because onResume reads it
     * without a null check.
     */
    public SharedPreferences preferences;
    /**
     * Shared clean state, refreshed after a guide dialog is dismissed and after a successful
     * result for request 1000; null when onCreate returned early for from=lock.
     */
    public CleanState cleanState;


    @Override
    public int getLayoutId() {
        return R.layout.activity_home;
    }

    /**
     * activity处于可见阶段
     */
    @Override
    public void onResume() {
        // first_used records that a first launch already happened; app_lock_open tells whether app
        // lock is on.
        boolean hasShowFirst = preferences.getBoolean("first_used", false);
        boolean appLockOpen = preferences.getBoolean("app_lock_open", false);
        // Runs only on this instance's first resume: if first_used is not stored yet it is just
        // written and no dialog appears; otherwise the app-lock guide shows while app lock is off.
        if (firstResume) {
            firstResume = false;
            if (!hasShowFirst) {
                preferences.edit().putBoolean("first_used", true).apply();
            } else if (!appLockOpen) {//保证只有第一次显示一次
                if (appLockDialog != null && !appLockDialog.isShowing()) {
                    appLockDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface dialog) {
                            // 弹窗操作完成后才去刷新
                            getCleanState(HomeActivity.this).refresh();
                        }
                    });
                    appLockDialog.show(true, false);
                    AppLockStats.record();
                }
            }
        }
        //先检查防毒模块开关
        if (!appLockOpen && preferences.getInt("app_lock_clean_show", 0) == 1) {
            // A stored app_lock_clean_show of 1, with app lock off, triggers a one-off guide;
            // writing 2 stops it repeating, since only 1 is checked. With feature 9 off the
            // antivirus guide is shown instead of the app-lock guide.
            FeatureSwitch featureSwitch = AppContextHolder.getInstance().get(FeatureSwitch.class);
            boolean toolEnabled = featureSwitch.isEnabled(9);
            if (!toolEnabled) {        //防毒模块关闭
                GuideAntivirusDialog antivirusDialog = new GuideAntivirusDialog(this, true);
                antivirusDialog.show(true, false);
                preferences.edit().putInt("app_lock_clean_show", 2).apply();
            } else if (appLockDialog != null && !appLockDialog.isShowing()) {
                appLockDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        // 弹窗操作完成后才去刷新
                        getCleanState(HomeActivity.this).refresh();
                    }
                });
                appLockDialog.show(true, false);
                AppLockStats.record();
                preferences.edit().putInt("app_lock_clean_show", 2).apply();
            }
        }
        // super.onResume runs only after the dialog decisions, then the embedded activities are
        // resumed.
        super.onResume();
        localActivityManager.dispatchResume();
    }

    /**
     * True until this instance's first onResume, which clears it; gates the first-launch dialog
     * logic.
     */
    public boolean firstResume = true;

    /**
     * activity不可见stop阶段
     */
    @Override
    public void onStop() {
        super.onStop();
        localActivityManager.dispatchStop();
    }

    /**
     * Page fragments in pager order, index 0 to 2, matching the main, toolbox and me tracking
     * names in onPageSelected; the same list object is handed to MyAdapter.
     */
    public List<BaseFragment> fragments = new ArrayList<>();

    /**
     * 当前选中的页面
     */
    public int currentPage = 0;

    /**
     * 初始化每个控件
     *
     * @param savedInstanceState
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showGuidePage();
        Intent intent = getIntent();

        PageEvents.logPageStart(this, "main_create");

        // The listener is registered before any ad can be shown, so closing the exit interstitial
        // finishes this activity.
        adManager = ServiceManager.getInstance().get(AdManager.class);
        adManager.addListener(adListener);

        // singleMode true; savedInstanceState is passed on so embedded activities can restore
        // their state.
        localActivityManager = new LocalActivityManager(this, true);
        localActivityManager.dispatchCreate(savedInstanceState);

        if (tabLayout != null) {
            tabLayout.setVisibility(View.VISIBLE);
        }

        if (tvTitle != null) {
            tvTitle.setCompoundDrawables(null, null, null, null);
        }

        fragments.add(MainActivityC.newInstance("home"));
        fragments.add(MoreActivity.newInstance("home"));
        fragments.add(SettingsActivity.newInstance("home"));
        viewPager = findViewById(R.id.view_pager);
        // With BEHAVIOR_SET_USER_VISIBLE_HINT the adapter reports page visibility to fragments
        // through setUserVisibleHint.
        viewPager.setAdapter(new MyAdapter(getSupportFragmentManager(), fragments, FragmentPagerAdapter.BEHAVIOR_SET_USER_VISIBLE_HINT));

        tabLayout.attachViewPager(viewPager);

        if (intent != null) {
            String type = intent.getStringExtra("from");
            if (!TextUtils.isEmpty(type)) {
                // from=lock opens page 2 and returns early, skipping the default page, title,
                // status bar color, app-lock dialog and cleanState setup below.
                if ("lock".equals(type)) {
                    viewPager.setCurrentItem(2);
                    currentPage = 2;
                    if (tvTitle != null) {
                        tvTitle.setVisibility(View.GONE);
                    }
                    // onResume 需要用到 preferences
                    preferences = PreferenceManager.getDefaultSharedPreferences(this);
                    return;
                } else if (!TextUtils.isEmpty(type) && "NotificationManger".equals(type)) {
                    Intent notificationIntent = new Intent(this, NotificationListActivity.class);
                    notificationIntent.putExtra("from", "notification");
                    startActivity(notificationIntent);
                }

            }
        }
        // setCurrentItem(0) on a pager already at 0 does not fire onPageSelected, so the title and
        // currentPage are set directly here.
        viewPager.setCurrentItem(0);
        setTitleText(getString(R.string.app_name));
        currentPage = 0;

        appLockDialog = new GuideAppLockDialog(this);
        preferences = PreferenceManager.getDefaultSharedPreferences(this);
        refreshStatusBar();
        tvTitle.setBackgroundResource(R.color.main_gray);
        cleanState = AppContextHolder.getInstance().get(CleanState.class);
    }

    /**
     * Color comes from the pager's current item rather than currentPage: main_gray for page 0,
     * blueMain otherwise.
     */
    public final void refreshStatusBar() {
        int color;

        if (viewPager.getCurrentItem() == 0) {
            // 灰色
            color = ResourcesCompat.getColor(getResources(), R.color.main_gray, null);

        } else {
            color = ResourcesCompat.getColor(getResources(), R.color.blueMain, null);
        }

        Window window = getWindow();

        // From API 23 the bar color is set directly and LIGHT_STATUS_BAR asks for dark icons, with
        // the layout drawn behind the bar; older versions only get a translucent status bar
        // because that icon flag needs API 23.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(color);
            View decorView = window.getDecorView();
            int option = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            decorView.setSystemUiVisibility(option);
        } else {
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        }
    }

    /**
     * The wallpaper guide checks for itself whether to start; the guide page dialog shows at most
     * once, when GuideUtils allows it and has_show_guide_page is still unset, and the flag is
     * written right after showing it.
     */
    public final void showGuidePage() {
        GuideWallPaperActivity.startGuideIfNeeded(this);

        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
        if (!GuideUtils.shouldShow()
                || sharedPreferences.getBoolean("has_show_guide_page", false)) {
            return;
        }
        GuidePageDialog guidePageDialog =
                ComponentFactory.getInstance().get(GuidePageDialog.class);
        guidePageDialog.setBackgroundRes(R.drawable.bg_wall_preview);
        guidePageDialog.show(this);
        sharedPreferences.edit().putBoolean("has_show_guide_page", true).apply();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result for request code 1000 refreshes the clean state; nothing
        // happens when cleanState was never set.
        if (requestCode == 1000 && resultCode == RESULT_OK) {
            CleanState cleanState = this.cleanState;
            if (cleanState != null) {
                cleanState.refresh();
            }
        }
    }

    /**
     * Pager adapter over a fixed fragment list that hides fragments instead of removing them when
     * they leave the pager's range and shows them again when they come back.
     */
    public static class MyAdapter extends FragmentPagerAdapter {

        public FragmentManager fragmentManager;
        /**
         * Replaced by the caller's list in the constructor, so it is the same list as
         * HomeActivity.fragments.
         */
        public List<BaseFragment> fragments = new ArrayList<>();

        public MyAdapter(@NonNull FragmentManager fm, List<BaseFragment> fragments, int behavior) {
            super(fm, behavior);
            this.fragments = fragments;
            this.fragmentManager = fm;
        }

        /**
         * super is not called, so the fragment stays added to the FragmentManager with its views
         * and state and is only hidden.
         */
        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            Fragment f = fragments.get(position);
            fragmentManager.beginTransaction().hide(f).commit();
        }

        @NonNull
        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            // super adds or reattaches the fragment for this position; the explicit show undoes a
            // hide from destroyItem.
            Fragment fragment = (Fragment) super.instantiateItem(container, position);
            fragmentManager.beginTransaction().show(fragment).commit();
            return fragment;
        }
    }

    /**
     * activity销毁
     */
    @Override
    public void onDestroy() {
        // Passes whether the activity is finishing so embedded activities are destroyed to match.
        if (localActivityManager != null) {
            localActivityManager.dispatchDestroy(isFinishing());
        }
        // Unregisters adListener so a closing ad no longer calls finishActivity on this destroyed
        // activity, then frees each named ad slot.
        if (adManager != null) {
            adManager.removeListener(adListener);
            adManager.release("interstitial_result");
            adManager.release("page_ad_main");
            adManager.release("native_result");
            adManager.release("view_me");
            adManager.release("native_toolbox");
        }
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the back key is intercepted; when handleBackPress returns false the default
        // handling runs.
        if (keyCode == KeyEvent.KEYCODE_BACK && handleBackPress()) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    public void finishActivity() {
        this.finish();
    }

    /**
     * Static accessor used by the dialog dismiss listeners; returns null when onCreate returned
     * early for from=lock.
     */
    public static CleanState getCleanState(HomeActivity homeActivity) {
        return homeActivity.cleanState;
    }

    public static void updateStatusBar(HomeActivity homeActivity) {
        homeActivity.refreshStatusBar();
    }

    /**
     * Stores the page in currentPage without moving the pager and returns the same value.
     */
    public static int setCurrentPage(HomeActivity homeActivity, int page) {
        homeActivity.currentPage = page;
        return page;
    }

    /**
     * Empty text or an unbound title view leaves the title as is; otherwise the title is made
     * visible again, undoing the hide done for pages 1 and 2.
     */
    public void setTitleText(String titleText) {
        if (TextUtils.isEmpty(titleText)) {
            return;
        }
        if (null == tvTitle) {
            return;
        }
        tvTitle.setVisibility(View.VISIBLE);
        tvTitle.setText(titleText);
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Forwards pause, with the finishing state, to embedded activities after the activity's
        // own pause.
        if (localActivityManager != null) {
            localActivityManager.dispatchPause(isFinishing());
        }
    }


}
