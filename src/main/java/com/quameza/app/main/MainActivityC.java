/*
 * Runs a two-page home screen fragment plus six feature tiles that open other screens. The pager
 * holds a one-tap cleaning animation page and an ad page. onViewCreated calls initAds, which wires
 * the animation manager, registers the ad listener, starts the ad loads and then builds the pager
 * in initViews. The pager stays locked with its indicator hidden until the "view_ad_main" ad is
 * loaded; mAdListener then unlocks it and shows the ad in mAdContainer. The static resumeCount,
 * raised in onResume and lowered by onStartAnim, decides when onResume starts a timer that flips
 * to the ad page, and onDestroyView releases the ads and removes the ad, animation and page
 * listeners.
 */
package com.quameza.app.main;

import app.core.AccessibilityUtils;
import app.core.AdEvent;
import app.core.AdEventAdapter;
import app.core.AdEventListener;
import app.core.AdManager;
import core.AnimListener;
import core.AnimManager;
import app.core.AppContextHolder;
import core.AppSettings;
import app.core.Analytics;
import app.core.CountdownTimer;
import app.core.DensityUtils;
import core.EventTracker;
import core.PageTracker;
import core.ScreenUtils;
import app.core.ServiceManager;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.airbnb.lottie.LottieAnimationView;
import com.quameza.app.main.anim.CourseAnimActivity;
import com.quameza.app.main.base.BaseFragment;
import com.quameza.app.main.boost.BoostActivity;
import com.quameza.app.main.new_clean.JunkCleanActivity;
import com.quameza.app.main.security.SecurityScanActivity;
import com.quameza.app.main.spaceclean.SpaceCleanActivity;
import com.quameza.app.main.wechat.WeChatCleanActivity;
import com.quameza.app.view.MyViewPager;
import com.quameza.app.view.RotatePageTransformer;
import com.onetap.clean.guarder.R;

import java.util.Random;

public class MainActivityC extends BaseFragment {

    /**
     * Fetched in initAds from ServiceManager and null until then, which is why onDestroyView and
     * onAdLoaded check it before use.
     */
    public AdManager mAdManager;

    /**
     * These three are set by MainActivityC_ViewBinding from the layout and nulled again by its
     * unbind.
     */
    public TextView tvDragLabel;
    public MyViewPager mViewPager;
    public LinearLayout mLlIndicator;

    public View mCleanView;
    public FrameLayout mAdContainer;
    public RelativeLayout mContentLayout;

    /**
     * Both are set in initAnimManager; the listener is held in a field so onDestroyView can remove
     * the exact instance it added.
     */
    public AnimManager mAnimManager;
    public AnimListener mAnimListener;
    public ViewPager.OnPageChangeListener mPageListener;
    /**
     * Created only in onResume when the auto-scroll conditions hold, so it may be null; onPause
     * stops it.
     */
    public CountdownTimer mAutoScroller;

    /**
     * Stores the caller's from string in the fragment arguments under the key "from".
     */
    public static MainActivityC newInstance(String from) {
        MainActivityC fragment = new MainActivityC();
        Bundle bundle = new Bundle();
        bundle.putString("from", from);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_main_c;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the two interstitials loaded in initAds and the pager ad, then drops the
        // listener so later load callbacks no longer reach this fragment's views.
        if (mAdManager != null) {
            mAdManager.releaseAd("interstitial_result");
            mAdManager.releaseAd("view_ad_main");
            mAdManager.releaseAd("interstitial_exit");
            mAdManager.removeListener(mAdListener);
        }
        if (mAnimManager != null) {
            mAnimManager.removeListener(mAnimListener);
        }
        if (mViewPager != null) {
            mViewPager.removeOnPageChangeListener(mPageListener);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops auto-scrolling while paused; a fresh timer is made on the next qualifying resume.
        if (mAutoScroller != null) {
            mAutoScroller.stop();
        }
    }

    /**
     * Pager ad size in dp, computed in initViews and reused by the auto-scroll timer when it
     * reloads the ad.
     */
    public int mPageWidth;
    public int mPageHeight;

    /**
     * Static, so the count is shared by every instance of the fragment; raised on each resume and
     * lowered by onStartAnim.
     */
    public static int resumeCount;
    @Override
    public void onResume() {
        super.onResume();
        Log.d("xiaolog", "onResume: ");
        resumeCount++;
        if (mViewPager != null) {
            // Auto-scrolls only from the second counted resume on, when the pager shows the clean
            // page (item 0, as the adapter has two items) and is unlocked, which
            // updateIndicatorVisibility allows only once the pager ad is loaded. Example: the
            // first resume gives a count of 1 and no timer; the next resume gives 2 and the timer
            // moves to item 1.
            if (resumeCount >= 2 && mViewPager.getCurrentItem() % 2 != 1 && !mViewPager.isNoScroll()) {
                mAutoScroller = AccessibilityUtils.createTimer();
                mAutoScroller.schedule(500L, 0L, tick -> {
                    // Advances one page with animation, then asks for a fresh pager ad of the size
                    // measured in initViews.
                    mViewPager.setCurrentItem(mViewPager.getCurrentItem() + 1, true);
                    mAdManager.loadAdWithSize("view_ad_main", "main_create", mPageWidth, mPageHeight);
                });
            }
        }
    }

    public void onViewClicked(View view) {
        // Tiles fl_1 to fl_6 reach this through the click listeners set in
        // MainActivityC_ViewBinding; any other id does nothing.
        switch (view.getId()) {
            case R.id.fl_1:
                EventTracker.trackBoostClick();
                openActivity(BoostActivity.class);
                break;
            case R.id.fl_2:
                // 存储
                EventTracker.trackSpaceCleanClick();
                SpaceCleanActivity.start(getActivity());
                break;
            case R.id.fl_3:
                EventTracker.trackCourseAnim3Click();
                // fl_3 and fl_4 open the same screen, told apart only by the number 3 or 2.
                CourseAnimActivity.startCourseAnim(getActivity(), 3);
                break;
            case R.id.fl_4:
                EventTracker.trackCourseAnim2Click();
                CourseAnimActivity.startCourseAnim(getActivity(), 2);
                break;
            case R.id.fl_5:

                WeChatCleanActivity.start(getActivity());
                Analytics.logEvent("main", "weixin", null);
                break;
            case R.id.fl_6:
                // 安全扫描
                EventTracker.trackSecurityScanClick();
                Intent intent = new Intent(getActivity(), SecurityScanActivity.class);
                intent.putExtra("from", "app");
                startActivity(intent);
                break;
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // All setup, views included, starts here once the view exists, because initViews needs the
        // bound pager and indicator.
        initAds();
    }

    public void initAds() {
        // Returns before touching any service when detached, so no listeners are added and
        // mAdManager stays null.
        if (getActivity() == null) {
            return;
        }

        initAnimManager();

        mAdManager = ServiceManager.getInstance().getService(AdManager.class);
        // The listener goes on before the loads so that a load finishing at once still reaches
        // onAdLoaded.
        mAdManager.addListener(mAdListener);
        mAdManager.loadAd("interstitial_result", "main_create");
        mAdManager.loadAd("interstitial_exit", "main_create");

        PageTracker.trackPage(getActivity(), "main_create");

        // Must run after mAdManager is set, since updateIndicatorVisibility and the layout
        // callback both call into it.
        initViews();
    }

    public final void initAnimManager() {
        mAnimManager = AppContextHolder.getInstance().getService(AnimManager.class);
        if (AppContextHolder.getInstance().getService(AppSettings.class).isDelayEnabled()) {
            // 随机值
            Random random = new Random();
            // nextInt(1) always yields 0, so v is always 0.01; with a 2000 px screen and an 80 px
            // status bar the stored delay is (2000 - 80) × 0.01 = 19.
            double v = (random.nextInt(1) + 1) / 100.0;

            long delay = (long) ((ScreenUtils.getScreenHeight(getActivity()) - ScreenUtils.getStatusBarHeight(getActivity())) * v);
            AppContextHolder.getInstance().getService(AppSettings.class).setDelay(delay);
            checkActivityAlive(mAnimManager.isAnimRunning());
        }
        // Applies the current label state once; later changes arrive through onDragLabelChanged.
        setDragLabelVisible(mAnimManager.isDragLabelVisible());
        // onDestroy 前移除
        mAnimListener = new AnimListener() {
            @Override
            public void onRunningChanged(boolean isRunning) {
                super.onRunningChanged(isRunning);
                checkActivityAlive(isRunning);
            }

            @Override
            public void onDragLabelChanged(boolean isShow) {
                super.onDragLabelChanged(isShow);
                setDragLabelVisible(isShow);
            }

            @Override
            public void onStartAnim() {
                super.onStartAnim();
                Log.d("xiaolog", "onStartAnim: ");
                // Takes one off the shared count, so the next onResume needs one more resume to
                // reach the threshold of 2.
                resumeCount--;
                checkActivityAlive(mAnimManager.isAnimRunning());

            }
        };
        mAnimManager.addListener(mAnimListener);
    }

    public final void initViews() {
        // Screen width in dp minus 20; e.g. a screen that converts to 360 dp gives a page width of
        // 340.
        mPageWidth = DensityUtils.px2dp(getActivity(), DensityUtils.getScreenWidth(getActivity())) - 20;
        mViewPager.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Removes itself at once so the ad is requested a single time, after layout has
                // given the pager its measured height.
                mViewPager.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                // e.g. a pager measuring 500 dp gives a page height of 440.
                mPageHeight = DensityUtils.px2dp(getActivity(), mViewPager.getMeasuredHeight()) - 60;
                mAdManager.loadAdWithSize("view_ad_main", "main_create", mPageWidth, mPageHeight);
            }
        });

        // Inflated with the pager as parent for its layout params but not attached; the adapter
        // adds it as page 0.
        mCleanView = LayoutInflater.from(getActivity()).inflate(R.layout.layout_main_clean, mViewPager, false);
        LottieAnimationView lottieAnimationView = mCleanView.findViewById(R.id.view_lottie);
        lottieAnimationView.playAnimation();
        lottieAnimationView.setOnClickListener(view -> {
            // 一键清理
            EventTracker.trackJunkCleanClick();
            if (shouldInterceptFunction(0)) {
                interceptFunction(0);
            } else {
                JunkCleanActivity.start(getActivity());
            }
        });

        // Page 1 is a white, centered ad container inside mContentLayout, filled by onAdLoaded.
        mAdContainer = new FrameLayout(AppContextHolder.getContext());
        mContentLayout = new RelativeLayout(getActivity());
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        mAdContainer.setLayoutParams(layoutParams);
        mAdContainer.setBackgroundColor(Color.WHITE);
        mContentLayout.addView(mAdContainer);

        MainPagerAdapter adapter = new MainPagerAdapter();
        mViewPager.setAdapter(adapter);
        mViewPager.setPageTransformer(false, new RotatePageTransformer());
        mViewPager.addOnPageChangeListener(mPageListener = new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                // Reduces the position to an indicator index; the indicator needs at least two
                // child dots for getChildAt to succeed.
                position = position % 2;
                mLlIndicator.getChildAt(0).setSelected(false);
                mLlIndicator.getChildAt(1).setSelected(false);
                mLlIndicator.getChildAt(position).setSelected(true);
            }
        });
        // Item 0 is already current after setAdapter, so setCurrentItem(0, false) does not call
        // onPageSelected and the first dot is selected by hand.
        mLlIndicator.getChildAt(0).setSelected(true);
        mViewPager.setCurrentItem(0, false);
        mViewPager.setDuration(1000);

        // Locks the pager and hides the dots unless the pager ad has already loaded.
        updateIndicatorVisibility();
    }

    /**
     * Registered in initAds and removed in onDestroyView.
     */
    public AdEventListener mAdListener = new AdEventAdapter() {

        @Override
        public void onAdLoaded(AdEvent event) {
            if (mAdManager == null) {
                return;
            }
            // Only the pager ad unlocks the pager. Interstitial loads are ignored here, and so are
            // loads for other pages once this one shows its ad.
            if (TextUtils.equals(event.getAdKey(), "view_ad_main") && mAdContainer.getChildCount() == 0) {
                // Unlocks the pager first, then places the ad in the empty container on page 1.
                updateIndicatorVisibility();
                mAdManager.showAd("view_ad_main", mAdContainer);
            }
        }
    };

    /**
     * Dereferences mAdManager, so callers must run after initAds has assigned it.
     */
    public final boolean isAdReady() {
        return mAdManager.isAdLoaded("view_ad_main");
    }

    public final void updateIndicatorVisibility() {
        boolean adReady = isAdReady();
        // INVISIBLE keeps the dots' space, so the layout does not shift when they appear.
        mLlIndicator.setVisibility(adReady ? View.VISIBLE : View.INVISIBLE);
        mViewPager.setNoScroll(!adReady);
    }

    public final void checkActivityAlive(boolean isRunning) {
        try {
            if (getActivity() == null) {
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Null-checked because the animation listener can call this while the label is not bound.
     */
    public final void setDragLabelVisible(boolean visible) {
        if (tvDragLabel != null) {
            tvDragLabel.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Two fixed pages backed by the same two view instances, so each must be removed in
     * destroyItem before instantiateItem can add it again.
     */
    public class MainPagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return 2;
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            // Pages are their own keys, since instantiateItem returns the view itself.
            return view == object;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            View view = position == 0 ? mCleanView : mContentLayout;
            container.removeView(view);
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            View view = position == 0 ? mCleanView : mContentLayout;
            container.addView(view);
            return view;
        }
    }

}
