/*
 * Plays a completion animation after a security scan, then after a 2 s delay tries to show an
 * interstitial and otherwise moves straight on to CompleteSecurityActivity. The delay callback is
 * kept in onDelay so pausing can stop the timer and resuming can restart it with the same
 * callback. adShown records whether the ad appeared, so coming back from it leads on to the result
 * screen. finish also resets the interstitial slot, and the back image ends the screen early.
 */
package com.quameza.app.main.security;

import app.core.AdManager;
import app.core.CountdownListener;
import app.core.CountdownTimer;
import app.core.EventLogger;
import app.core.ServiceLocator;
import app.core.ServiceManager;

import android.app.Activity;
import android.content.Intent;
import android.widget.ImageView;

import com.airbnb.lottie.LottieAnimationView;
import com.quameza.app.main.base.BaseActivity;
import com.onetap.clean.guarder.R;

public class SecurityEndActivity extends BaseActivity {

    public ImageView imageBack;
    public LottieAnimationView lottieEnd;
    public AdManager adManager;
    public boolean adShown;

    public CountdownTimer countdownTimer;
    public CountdownListener onDelay;
    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, SecurityEndActivity.class));
        activity.overridePendingTransition(R.anim.anim_slide_right, R.anim.anim_slide_left);
    }



    @Override
    public void finish() {
        super.finish();
        // adManager is assigned in setUp, so it can still be null if finish runs before that.
        if (adManager!=null) {
            adManager.reset("interstitial_result");
        }

    }

    @Override
    public int getLayoutId() {

        return R.layout.activity_security_end;
    }

    @Override
    public void setUp() {
        // 注释：上报动画创建
        EventLogger.log(this,"animation_create");
        adManager = ServiceManager.getInstance().get(AdManager.class);
        lottieEnd.clearAnimation();
        // Loads the animation from the app assets; playback itself starts in onResume.
        lottieEnd.setAnimation("anim/security/complete.json");
        countdownTimer = ServiceLocator.getInstance().get(CountdownTimer.class);
        // A 2000 ms delay with a 0 interval; the tick argument is ignored, so the callback does
        // the same work whenever the timer invokes it.
        countdownTimer.start(2000L, 0L, onDelay = tick -> {
            // The ad is shown over this activity, and storing the result lets onResume tell that
            // the ad was the reason for the pause.
            adShown = adManager.showInterstitial(this, "interstitial_result","complete");
            if (!adShown) {
                CompleteSecurityActivity.start(this);
                finish();
            }
        });
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stopping on pause keeps the callback from firing while the screen is hidden; onResume
        // starts the 2 s again.
        if (countdownTimer != null) {
            countdownTimer.stop();
        }
        if (lottieEnd != null) {
            lottieEnd.cancelAnimation();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // adShown being true means the interstitial already covered this screen, so continue
        // rather than resume the animation and the timer.
        if (adShown) {
            CompleteSecurityActivity.start(this);
            finish();
        } else {
            if (lottieEnd != null) {
                lottieEnd.playAnimation();
            }
            if (countdownTimer != null) {
                countdownTimer.start(2000L, 0L, onDelay);
            }
        }
    }

    /**
     * Stopping the timer here keeps the pending callback from opening the result screen after the
     * user chose to leave.
     */
    public void onViewClicked() {
        finish();
        countdownTimer.stop();
    }
}
