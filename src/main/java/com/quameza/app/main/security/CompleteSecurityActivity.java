/*
 * Shows the result screen after a security scan: it loads a native ad into the ad container, sets
 * the toolbar and result texts, and slides the scroll content up from below. The shared AdManager
 * is fetched in setUp, where an ad listener is also registered; onDestroy removes that listener
 * and resets the interstitial slot. Pressing back first tries an interstitial and falls through to
 * normal back handling only when none was shown.
 */
package com.quameza.app.main.security;

import app.core.AdEvent;
import app.core.AdEventAdapter;
import app.core.AdEventListener;
import app.core.AdManager;
import app.core.AppInit;
import app.core.CountdownTimer;
import app.core.ServiceLocator;
import app.core.ServiceManager;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.quameza.app.main.base.BaseActivity;
import com.quameza.app.view.MyToolbar;
import com.onetap.clean.guarder.R;

public class CompleteSecurityActivity extends BaseActivity {
    public ImageView tickView;
    public TextView tvOptimizeInfo;
    public LinearLayout llText;
    public FrameLayout flAdContainer;
    public ScrollView scrollView;
    public LinearLayout linSecond;
    public MyToolbar myToolbar;

    public AdManager adManager;
    /**
     * Opens this screen from the given activity and replaces the default transition with the slide
     * animations.
     */
    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, CompleteSecurityActivity.class));
        activity.overridePendingTransition(R.anim.anim_slide_bottom, R.anim.anim_slide_top);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_complete_security;
    }

    @Override
    public void setUp() {
        AppInit.init();
        getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.blueMain));
        adManager = ServiceManager.getInstance().get(AdManager.class);
        CountdownTimer countdownTimer = ServiceLocator.getInstance().get(CountdownTimer.class);
        // The same listener object is removed in onDestroy, so each registration made here is
        // undone when the screen goes away.
        adManager.addListener(adListener);
        adManager.showNative("native_result",flAdContainer);
        myToolbar.setTitle("杀毒");
        setUpToolbar();


        playEnterAnimation();
        tickView.setImageResource(R.drawable.icon_security);
        tvOptimizeInfo.setText("所有风险已解决");
    }

    public final void playEnterAnimation() {
        // Posting defers the work until after layout, so getMeasuredHeight returns the real height
        // instead of 0; the null check covers the field having been cleared by the time the post
        // runs.
        scrollView.post(() -> {
            if (null != scrollView) {
                scrollView.setVisibility(View.VISIBLE);
                int contentHeight = scrollView.getMeasuredHeight();
                // The view starts shifted down by its own height and moves back to 0, so with a
                // height of 1200 px it travels 1200 px in 700 ms and enters from just below its
                // resting place.
                ObjectAnimator translationY = ObjectAnimator.ofFloat(scrollView, "translationY", contentHeight, 0);
                translationY.setDuration(700);
                translationY.start();
            }
        });
    }

    public final void setUpToolbar() {
        myToolbar.setOnClickCloseListener(view -> finish());
    }

    @Override
    public void onBackPressed() {
        // showInterstitial reports whether an ad appeared; the impression is recorded on both
        // paths.
        boolean success = adManager.showInterstitial(this, "interstitial_result","cancel");
        adManager.recordInterstitial("interstitial_result","impression");

        // When the ad appears, the activity stays open under it; only without an ad does back
        // close the screen now.
        if (!success) {
            super.onBackPressed();
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // adManager is only set in setUp, so it can still be null if the activity is destroyed
        // before that ran.
        if (adManager != null) {
            adManager.reset("interstitial_result");
            adManager.removeListener(adListener);
        }
    }
    /**
     * Only onAdClose is overridden, and its body is empty, so no ad event triggers any action
     * here.
     */
    public AdEventListener adListener = new AdEventAdapter() {
        @Override
        public void onAdClose(AdEvent event) {

        }
    };
}
