/*
 * Drives the main dashboard: while junk is scanned it shows a growing junk size, otherwise a score
 * animated from 100. setupListeners wires the shared JunkScanner and CleanState to the views, then
 * checkScanState shows the score when needsPermission(0) is true, or the size view with a scan
 * started when none has run. Scan progress and completion arrive through scanListener, clean-state
 * changes toggle the drag label, and onDestroy detaches both listeners and cancels animations. The
 * first back press tries an exit interstitial, falling back to ExitActivity.
 */
package com.quameza.app.main;

import app.core.FormatUtils;
import app.core.CleanStateListener;
import app.core.CleanState;
import app.core.ClickTracker;
import app.core.PageEvents;
import app.core.AdManager;
import app.core.CleanScanListener;
import app.core.ScoreModel;
import app.core.JunkScanner;
import app.core.ServiceManager;
import app.core.AppContextHolder;
import app.core.Analytics;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.quameza.app.main.anim.CourseAnimActivity;
import com.quameza.app.main.base.BaseActivity;
import com.quameza.app.main.boost.BoostActivity;
import com.quameza.app.main.new_clean.JunkCleanActivity;
import com.quameza.app.main.security.SecurityScanActivity;
import com.quameza.app.main.spaceclean.SpaceCleanActivity;
import com.quameza.app.main.wechat.WeChatCleanActivity;
import com.onetap.clean.guarder.R;

public class MainActivity extends BaseActivity {

    /**
     * Static bridge that the scan callbacks use to update the size text.
     */
    public static void showCleanSize(MainActivity mainActivity, long totalSize) {
        mainActivity.setCleanSize(totalSize);
    }

    /// 扫描监听器，扫描过程中更新界面。
    public CleanScanListener scanListener;
    public JunkScanner junkScanner;
    public ScoreModel scoreModel;

    /**
     * Whether the exit interstitial was shown; once true, back presses get the default handling.
     */
    public boolean exitAdShown = false;
    public AdManager adManager;

    public LinearLayout llScore;
    public RelativeLayout llCleanSize;

    /**
     * Count-up animation for the size view; replaced on each showCleaningAnimation call and
     * cancelled in onDestroy if still running.
     */
    public ValueAnimator cleanAnimator;
    public ValueAnimator scoreAnimator;

    public TextView tvDragLabel;
    public TextView tvCleanSize;
    public TextView tvCleanUnit;
    public TextView tvCenterUnit;
    public TextView tvCenterText;
    public TextView tvScore;

    public CleanState cleanState;
    public CleanStateListener cleanStateListener;

    @Override
    public int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    public void setupListeners() {
        adManager = ServiceManager.getInstance().get(AdManager.class);
        adManager.preload("interstitial_result", "main_create");
        adManager.preload("interstitial_exit", "main_create");
        PageEvents.logPageEvent(this, "main_create");
        // 设置 LottieAnimationView 硬件加速
        mLottieAnimationView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        scoreModel = AppContextHolder.getInstance().get(ScoreModel.class);
        junkScanner = AppContextHolder.getInstance().get(JunkScanner.class);
        // Scan start switches to the size view and slows the Lottie animation to 0.1x; each
        // progress event shows the running total; finishing switches to the score view. Percent,
        // pause and error events are ignored.
        scanListener = new CleanScanListener() {
            @Override
            public void onScanStarted() {
                showCleaningAnimation();
                if (mLottieAnimationView != null) {
                    mLottieAnimationView.setSpeed(0.1F);
                }
            }

            @Override
            public void onScanProgress(String item, long totalSize) {
                showCleanSize(MainActivity.this, totalSize);
            }

            @Override
            public void onScanPercent(int percent) {

            }

            @Override
            public void onScanPaused() {
            }

            @Override
            public void onScanFinished() {
                refreshScore(MainActivity.this);
            }

            @Override
            public void onError(String message) {
            }

        };
        // Registered before checkScanState so that a scan started there reports to this listener.
        junkScanner.addListener(scanListener);

        // 启动扫描
        checkScanState();
        cleanState = AppContextHolder.getInstance().get(CleanState.class);

        // Shows the drag label while cleaning is in progress and hides it otherwise.
        cleanStateListener = new CleanStateListener() {
            @Override
            public void onStateChanged(boolean isCleaning) {
                updateDragLabel(MainActivity.this, isCleaning);
            }
        };

        cleanState.addListener(cleanStateListener);
        // With a cached scan result the size from cleanState is shown at once.
        if (junkScanner.hasCachedResult()) {
            setCleanSize(cleanState.getCleanSize());
        }
    }

    /**
     * When needsPermission(0) is true the score is shown with the slow animation. Otherwise the
     * size view is shown and a scan starts only if none is running or finished; a running scan
     * just gets the 0.1x speed and a finished one keeps the normal speed.
     */
    public final void checkScanState() {
        mLottieAnimationView.playAnimation();
        if (needsPermission(0)) {
            showScore();
            mLottieAnimationView.setSpeed(0.1F);
        } else {
            showCleaningAnimation();
            if (!junkScanner.isScanFinished() && !junkScanner.isScanning()) {
                junkScanner.startScan();
            } else if (junkScanner.isScanning()) {
                mLottieAnimationView.setSpeed(0.1F);
            }
        }
    }

    /**
     * Resets the size to 0 and counts up to the scanner's total over 1000 ms; with a total of 200
     * MB the text shows about 100 MB halfway through.
     */
    public void showCleaningAnimation() {
        llScore.setVisibility(View.GONE);
        llCleanSize.setVisibility(View.VISIBLE);
        setCleanSize(0);
        tvCenterText.setText(getString(R.string.main_to_clean));
        cleanAnimator = ValueAnimator.ofFloat(0, 1);
        cleanAnimator.setDuration(1000);

        // The total is read on every frame, so growth during a running scan is not overwritten
        // with an older value.
        cleanAnimator.addUpdateListener(valueAnimator -> {
            if (valueAnimator == null) {
                return;
            }
            float animatedFraction = valueAnimator.getAnimatedFraction();
            long currentSize = (long) (animatedFraction * junkScanner.getTotalSize());
            setCleanSize(currentSize);
        });
        cleanAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // Runs on end and on cancel, showing the scanner's current total.
                showCleanSize(MainActivity.this, junkScanner.getTotalSize());
            }
        });
        cleanAnimator.start();
    }

    /**
     * Returns at once when llScore is not bound. Shows 100 first and, when the model's score
     * differs, animates to it over 1500 ms: a score of 85 runs 100, 99, down to 85. With no score
     * model the text stays at 100.
     */
    public final void showScore() {
        if (llScore == null) {
            return;
        }
        llScore.setVisibility(View.VISIBLE);
        llCleanSize.setVisibility(View.GONE);

        tvCenterUnit.setText(getString(R.string.main_per_cent));
        tvCenterText.setText(getString(R.string.score));

        tvCleanSize.setText(getString(R.string.main_center_score_text));
        tvScore.setText(String.valueOf(100));
        if (scoreModel == null) {
            return;
        }
        final int TOP_SCORE = 100;
        final int finalScore = scoreModel.getScore();

        if (finalScore != 100) {
            scoreAnimator = ValueAnimator.ofInt(TOP_SCORE, finalScore)
                                         .setDuration(1500);
            scoreAnimator.addUpdateListener(valueAnimator -> {
                if (valueAnimator == null) {
                    return;
                }
                Object object = valueAnimator.getAnimatedValue();
                if (object == null) {
                    return;
                }
                // ofInt animators produce Integer values, so the cast unboxes safely only because
                // of that animator type.
                int val = (int) object;
                if (tvScore == null) {
                    return;
                }
                tvScore.setText(String.valueOf(val));
            });
            scoreAnimator.start();
        }
    }

    @Override
    public void onDestroy() {
        // Releases the exit interstitial and detaches from the shared scanner and clean state so
        // their callbacks stop reaching this activity.
        if (adManager != null) {
            adManager.release("interstitial_exit");
        }
        if (junkScanner != null && scanListener != null) {
            junkScanner.removeListener(scanListener);
        }
        if (scoreAnimator != null && scoreAnimator.isRunning()) {
            scoreAnimator.cancel();
        }
        // The hardware layer set in setupListeners is dropped before the Lottie animation is
        // cancelled, and only while it is still animating.
        if (mLottieAnimationView != null && mLottieAnimationView.isAnimating()) {
            mLottieAnimationView.setLayerType(View.LAYER_TYPE_NONE, null);
            mLottieAnimationView.cancelAnimation();
        }

        if (cleanAnimator != null && cleanAnimator.isRunning()) {
            cleanAnimator.cancel();
        }
        if (cleanState != null) {
            cleanState.removeListener(cleanStateListener);
        }
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // First back press tries the exit interstitial; if none shows, ExitActivity opens and this
        // activity finishes. The press is consumed either way; after an ad has shown, later
        // presses get the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (!exitAdShown) {
                boolean adShown = adManager.showAd(this, "interstitial_exit", "main");
                exitAdShown = adShown;
                if (!adShown) {
                    exitApp();
                }
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Preloads the exit interstitial again and stores the new intent so later getIntent calls
        // return it.
        adManager.preload("interstitial_exit", "main_create");
        setIntent(intent);
    }

    public void onViewClicked(View v) {
        switch (v.getId()) {
            // The junk card requests permission 0 first when needsPermission(0) is true, else
            // opens junk cleaning; the other cards open their screens directly after tracking the
            // click.
            case R.id.rl_main: {
                ClickTracker.trackJunkClick();
                if (needsPermission(0)) {
                    requestPermission(0);
                } else {
                    JunkCleanActivity.start(this);
                }
                break;
            }
            case R.id.fl_1: {
                ClickTracker.trackBoostClick();
                openActivity(BoostActivity.class);
                break;
            }
            case R.id.fl_2: {
                ClickTracker.trackSpaceCleanClick();
                SpaceCleanActivity.start(this);
                break;
            }
            case R.id.fl_3: {
                ClickTracker.trackCourse3Click();
                CourseAnimActivity.startCourseAnim(this, 3);
                break;
            }
            case R.id.fl_4: {
                ClickTracker.trackCourse2Click();
                CourseAnimActivity.startCourseAnim(this, 2);
                break;
            }
            case R.id.fl_5: {
                WeChatCleanActivity.start(this);
                Analytics.logEvent("main", "weixin", null);
                break;
            }
            case R.id.fl_6: {
                ClickTracker.trackSecurityClick();
                Intent intent = new Intent(this, SecurityScanActivity.class);
                intent.putExtra("from", "app");
                startActivity(intent);
                break;
            }
            default: {
                break;
            }
        }
    }

    /**
     * Starts ExitActivity, then finishes this activity behind it.
     */
    public final void exitApp() {
        Intent intent = new Intent(this, ExitActivity.class);
        startActivity(intent);
        finish();
    }

    /**
     * Lottie scan animation; set to 0.1x speed while a scan runs or the score is shown, and
     * cancelled in onDestroy.
     */
    public LottieAnimationView mLottieAnimationView;

    /**
     * Static bridges called from the scan and clean-state listener callbacks.
     */
    public static void refreshScore(MainActivity mainActivity) {
        mainActivity.showScore();
    }

    public static void updateDragLabel(MainActivity mainActivity, boolean visible) {
        mainActivity.setDragLabelVisible(visible);
    }

    public final void setDragLabelVisible(boolean visible) {
        if (tvDragLabel != null) {
            tvDragLabel.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * FormatUtils.formatSize returns the number and unit as two strings. A number above 1000 in MB
     * is shown as 1 GB: 1010 MB becomes 1 GB, while 990 MB stays unchanged. The number text is
     * parsed with Float.valueOf for this check.
     */
    public final void setCleanSize(long size) {
        if (tvCleanSize == null) {
            return;
        }
        String[] sizes = FormatUtils.formatSize(size);
        if (Float.valueOf(sizes[0]) > 1000 && "MB".equals(sizes[1])) {
            sizes[0] = "1";
            sizes[1] = "GB";
        }
        tvCleanSize.setText(String.valueOf(sizes[0]));
        tvCleanUnit.setText(String.valueOf(sizes[1]));
    }

}
