/*
 * Presents a screen of tool tiles, each of which logs a click statistic and then opens a tool
 * screen, and fills a native ad slot once its placement loads. newInstance puts the caller's
 * "from" string into the arguments bundle. When the view is created, initViews looks up the ad
 * manager, registers adListener and requests the "native_toolbox" placement. The listener later
 * loads the ad into adView and reveals adBottomView, and onDestroyView unregisters it. Clicks
 * reach onViewClicked through the listeners that MoreActivity_ViewBinding attaches to each tile.
 */
package com.quameza.app.main.morefunction;

import app.core.AdEvent;
import app.core.AdEventAdapter;
import app.core.AdEventListener;
import app.core.AdManager;
import app.core.Analytics;
import app.core.AppContextHolder;
import app.core.AppLockManager;
import core.ClickStats;
import app.core.ServiceManager;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quameza.app.main.alike.ALikeActivity;
import com.quameza.app.main.anim.CourseAnimActivity;
import com.quameza.app.main.appmanager.UninstallAppActivity;
import com.quameza.app.main.base.BaseFragment;
import com.quameza.app.main.boost.BoostActivity;
import com.quameza.app.main.boost.DeepBoostActivity;
import com.quameza.app.main.clean.DeepCleanActivity;
import com.quameza.app.main.clean.VideoCleanActivity;
import com.quameza.app.main.download_clean.DownLoadCleanActivity;
import com.quameza.app.main.lock.AppLockActivity;
import com.quameza.app.main.lock.AppLockGuideActivity;
import com.quameza.app.main.new_clean.JunkCleanActivity;
import com.quameza.app.main.notificatoin.NotificationListActivity;
import com.quameza.app.main.privatephoto.PrivatePhotoActivity;
import com.quameza.app.main.wechat.WeChatCleanActivity;
import com.onetap.clean.guarder.R;

public class MoreActivity extends BaseFragment {

    /**
     * Set in initViews and null before it; the child count of adView tells adListener whether an
     * ad is already in place.
     */
    public FrameLayout adView;
    public AdManager adManager;
    public View adBottomView;
    // Shows the toolbox ad once its placement has loaded
    public AdEventListener adListener = new AdEventAdapter() {
        @Override
        public void onAdLoaded(AdEvent event) {
            // One listener receives events for every placement, so events for other placements are
            // ignored, and so are loads for other pages once this one shows its ad. Relies on
            // initViews having set adManager, adView and adBottomView before the first event arrives.
            if (TextUtils.equals(event.getPlacementName(), "native_toolbox") && adView.getChildCount() == 0) {
                // Unlike the request in initViews, this call passes the frame itself as the target
                // for the loaded ad.
                adManager.loadAd("native_toolbox", adView);
                // The bottom view keeps its layout visibility until an ad has been put into the
                // frame.
                adBottomView.setVisibility(View.VISIBLE);
            }
        }
    };

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // adManager is assigned only in initViews, so the guard covers a view destroyed before
        // that ran. Unregistering keeps later load events from reaching the views of a destroyed
        // layout.
        if (adManager != null) adManager.removeListener(adListener);
    }

    /**
     * Builds the fragment with its arguments already set, so the "from" value travels in the
     * arguments bundle rather than in a constructor parameter.
     */
    public static MoreActivity newInstance(String from) {

        Bundle args = new Bundle();
        args.putString("from", from);
        MoreActivity fragment = new MoreActivity();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_more;
    }

    /**
     * Dispatches on the id of the tapped tile; the ids match the fourteen views wired in
     * MoreActivity_ViewBinding. Each case records its click statistic before doing anything else,
     * so the stat is logged even when the tap is redirected.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_clean:
                ClickStats.logClean();
                // When shouldRedirect(0) holds, redirect(0) handles the tap and the early return
                // skips launching JunkCleanActivity. The boost, deep clean and deep boost cases
                // follow the same pattern with indexes 1, 4 and 5.
                if (shouldRedirect(0)) {
                    redirect(0);
                    return;
                }
                launch(JunkCleanActivity.class);
                break;
            case R.id.tv_boost:
                ClickStats.logBoost();
                if (shouldRedirect(1)) {
                    redirect(1);
                    return;
                }
                launch(BoostActivity.class);
                break;
            case R.id.tv_battery:
                ClickStats.logBattery();
                // Battery and cooler both go through CourseAnimActivity and are told apart only by
                // the code passed (3 and 2).
                CourseAnimActivity.startCourseAnim(getActivity(), 3);
                break;
            case R.id.tv_cooler:
                ClickStats.logCooler();
                CourseAnimActivity.startCourseAnim(getActivity(), 2);
                break;
            case R.id.tv_deep_clean:
                ClickStats.logDeepClean();
                if (shouldRedirect(4)) {
                    redirect(4);
                    return;
                }
                launch(DeepCleanActivity.class);
                break;
            case R.id.tv_notification_cleaner:
                ClickStats.logNotificationCleaner();
                Intent intent = new Intent(getActivity(), NotificationListActivity.class);
                // The notification list receives "from" = "app" as an extra.
                intent.putExtra("from", "app");
                startActivity(intent);
                break;
            case R.id.tv_app_manager:
                ClickStats.logAppManager();
                UninstallAppActivity.start(getActivity());
                break;
            case R.id.tv_download_clean:
                ClickStats.logDownloadClean();
                DownLoadCleanActivity.start(getActivity());
                break;
            case R.id.tv_deep_boost:
                ClickStats.logDeepBoost();
                if (shouldRedirect(5)) {
                    redirect(5);
                    return;
                }
                launch(DeepBoostActivity.class);
                break;
            case R.id.tv_notification_app_lock: {
                ClickStats.logAppLock();
                // The app lock service comes from AppContextHolder rather than ServiceManager. A
                // null or empty password sends the user to the guide; any other value opens
                // AppLockActivity with code 4.
                AppLockManager appLockManager = AppContextHolder.getInstance().getService(AppLockManager.class);
                if (TextUtils.isEmpty(appLockManager.getPassword())) {
                    AppLockGuideActivity.start(getActivity());
                } else {
                    AppLockActivity.start(getActivity(), 4);
                }
            }
            // The braces scope appLockManager to this case, so the break sits after them.
            break;
            case R.id.tv_wechat_cleaner:
                // These two tiles log through Analytics under category "more" instead of through a
                // ClickStats method.
                Analytics.logEvent("more", "weixin", null);
                launch(WeChatCleanActivity.class);
                break;
            case R.id.tv_video_cleaner:
                Analytics.logEvent("more", "shortvideo", null);
                launch(VideoCleanActivity.class);
                break;
            case R.id.tv_alike:
                ClickStats.logAlike();
                ALikeActivity.start(getActivity());
                break;
            case R.id.tv_private_photo:
                ClickStats.logPrivatePhoto();
                PrivatePhotoActivity.start(getActivity());
                break;
            default:
                break;
        }
    }


    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initViews runs here because it needs the inflated view to find the ad containers.
        initViews(view);
    }

    public void initViews(View view) {
        // adListener is registered before the load request so the load event for this request
        // reaches it.
        adManager = ServiceManager.getInstance().getService(AdManager.class);
        adManager.addListener(adListener);
        adView = view.findViewById(R.id.ad_view);
        adBottomView = view.findViewById(R.id.ad_bottom);
        // This request names no container; the ad is only attached when adListener sees the
        // placement loaded.
        adManager.loadAd("native_toolbox", "main_create");
    }


}
