/*
 * Plays a full-screen progress animation for one of several tools, chosen by an integer type from
 * the intent, then moves on to the result page, possibly after an interstitial ad. The animation
 * has two stages: first the tool's own Lottie file, then a shared completion file. When the second
 * stage ends, AdManager is asked to show an ad, and the screen goes straight to the result page if
 * none is shown. When an ad is shown, its close callback or the next onResume finishes the move,
 * or closes the screen instead if the user pressed back. The adShown and backPressed flags, set in
 * these callbacks, decide which exit is taken.
 */
package com.quameza.app.main.anim;

import app.core.AdEvent;
import app.core.AdEventAdapter;
import app.core.AdEventListener;
import app.core.AdManager;
import app.core.AnimHelper;
import app.core.AppContextHolder;
import app.core.AsyncIconLoader;
import app.core.EventTracker;
import app.core.FeatureSwitch;
import app.core.ListContentView;
import app.core.ServiceLocator;
import app.core.ServiceManager;

import android.animation.Animator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.quameza.app.main.base.BaseActivity;
import com.quameza.app.main.result.CompletePageActivity;
import com.quameza.app.view.MyToolbar;
import com.onetap.clean.guarder.R;

public class CourseAnimActivity extends BaseActivity {
    public LottieAnimationView mLottieScan;
    public MyToolbar mMyToolbar;
    public TextView mTvAnimHint;
    /**
     * Tool type from the course_anim_type extra, 0 when absent; it selects the animation, title,
     * hint texts and result-page variant.
     */
    public int courseType;
    /**
     * Forwarded to the result page only for types 0, 4, 6, 7 and 8; null when the screen was
     * started without a size.
     */
    public String memorySize;

    /**
     * False during the tool animation and true once the completion animation has started;
     * onAnimationEnd uses it to tell the two stages apart, and the update listener stops changing
     * hints once it is set.
     */
    public boolean animationFinished;
    /**
     * Result of the last showAd call; when true the screen waits for the ad to close or for
     * onResume instead of leaving at once.
     */
    public boolean adShown;
    public AsyncIconLoader backgroundRunner;
    public boolean backPressed = false;
    public AdManager adManager;

    @Override
    public void initData() {
        // Drawn on a hardware layer while playing; onDestroy resets the layer when it cancels a
        // running animation.
        mLottieScan.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        setStatusBarColor(R.color.blueMain);

        if (getIntent() != null) {
            courseType = getIntent().getIntExtra("course_anim_type", 0);
            memorySize = getIntent().getStringExtra("clean_memory_size");
        }
        // 记下该工具刚完成，冷却时间内再用会直接看结果页。
        AppContextHolder.getInstance().get(FeatureSwitch.class).markDone(courseType);
        backgroundRunner = ServiceLocator.getInstance().get(AsyncIconLoader.class);
        adManager = ServiceManager.getInstance().get(AdManager.class);
        adManager.logEvent("interstitial_result", "animation_create");
        EventTracker.track(CourseAnimActivity.this, "animation_create");
        // Removed again in finish, and in onDestroy for a screen destroyed without finish.
        adManager.addListener(interstitialListener);
        mLottieScan.clearAnimation();
        // Types 0, 4, 6, 7 and 8 share the clean animation and differ only by title, and types 0
        // and 4 also start the background task. Types 1 and 5 use the boost animation, 2 the
        // cooling one, 3 the battery one, and any other type loads no animation.
        switch (courseType) {
            case 0:
            case 4:
            case 6:
            case 7:
            case 8:
                mLottieScan.setImageAssetsFolder("anim/clean/images");
                mLottieScan.setAnimation("anim/clean/clean.json");
                if (courseType == 6) {
                    mMyToolbar.setTitle(getString(R.string.wechat));
                } else if (courseType == 0) {
                    runInBackground();
                    mMyToolbar.setTitle(getString(R.string.clean_text));
                } else if (courseType == 7) {
                    mMyToolbar.setTitle(getString(R.string.video_clean_text));
                } else if (courseType == 8) {
                    mMyToolbar.setTitle(getString(R.string.download_clean));
                } else {
                    runInBackground();
                    mMyToolbar.setTitle(getString(R.string.deep_clean_text));
                }
                break;
            case 5:
            case 1:
                mLottieScan.setImageAssetsFolder("anim/boost/images");
                mLottieScan.setAnimation("anim/boost/boost.json");
                if (courseType == 5) {
                    mMyToolbar.setTitle(getString(R.string.deep_boost_text));
                } else {
                    mMyToolbar.setTitle(getString(R.string.boost_text));
                }
                break;
            case 2:
                mTvAnimHint.setText(R.string.cool_down_animation_1);
                mLottieScan.setImageAssetsFolder("anim/cool/images");
                mLottieScan.setAnimation("anim/cool/cool.json");
                runInBackground();
                mMyToolbar.setTitle(getString(R.string.cooler_text));
                break;
            case 3:
                mTvAnimHint.setText(R.string.save_battery_animation_1);
                mLottieScan.setImageAssetsFolder("anim/battery/images");
                mLottieScan.setAnimation("anim/battery/battery.json");
                mMyToolbar.setTitle(getString(R.string.battery_saver_text));
                break;
            default:
                break;
        }
        mLottieScan.addAnimatorListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // The first end swaps in the completion file at 1.5x speed and plays it. The
                // second end is the completion finishing, which tries an ad and goes to the result
                // page only when showAd returns false.
                if (!animationFinished) {
                    animationFinished = true;
                    mTvAnimHint.setText("");
                    mLottieScan.setSpeed(1.5f);
                    mLottieScan.setAnimation("anim/other/complete.json");
                    mLottieScan.playAnimation();
                } else {
                    adShown = adManager.showAd(CourseAnimActivity.this, "interstitial_result", "complete");
                    adManager.logEvent("interstitial_result", "impression");
                    if (!adShown) {
                        navigateToComplete();
                    }
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });

        mLottieScan.addAnimatorUpdateListener(animation -> {
            if (animation == null || mTvAnimHint == null || animationFinished) {
                return;
            }
            // The value is compared against fractions between 0 and 1. For type 3, 0.6 shows the
            // third battery hint; for type 2, 0.6 falls in 0.5 to 0.67 and shows the fourth
            // cooling hint. A value exactly on a boundary, such as 0.5, matches no branch and
            // keeps the current hint.
            float animatedValue = (float) animation.getAnimatedValue();
            if (courseType == 3) {
                if (animatedValue > 0.25 && animatedValue < 0.5) {
                    mTvAnimHint.setText(R.string.save_battery_animation_2);
                } else if (animatedValue > 0.5 && animatedValue < 0.75) {
                    mTvAnimHint.setText(R.string.save_battery_animation_3);
                } else if (animatedValue > 0.75) {
                    mTvAnimHint.setText(R.string.save_battery_animation_4);
                }
            } else if (courseType == 2) {
                if (animatedValue > 0.17 && animatedValue < 0.34) {
                    mTvAnimHint.setText(R.string.cool_down_animation_2);
                } else if (animatedValue > 0.34 && animatedValue < 0.5) {
                    mTvAnimHint.setText(R.string.cool_down_animation_3);
                } else if (animatedValue > 0.5 && animatedValue < 0.67) {
                    mTvAnimHint.setText(R.string.cool_down_animation_4);
                } else if (animatedValue > 0.67 && animatedValue < 0.84) {
                    mTvAnimHint.setText(R.string.cool_down_animation_5);
                } else if (animatedValue > 0.84) {
                    mTvAnimHint.setText(R.string.cool_down_animation_6);
                }
            }
        });
    }

    public final void runInBackground() {
        // Posts AnimHelper.perform for this activity to the shared background runner; it is called
        // only for types 0, 2 and 4.
        backgroundRunner.post(() -> AnimHelper.perform(CourseAnimActivity.this));
    }

    public final void navigateToComplete() {
        // Types 0, 4, 6, 7 and 8 pass memorySize to the result page, the rest pass only the type;
        // the screen then finishes so that back does not return to the animation.
        switch (courseType) {
            case 0:
            case 4:
            case 6:
            case 7:
            case 8:
                CompletePageActivity.start(this, courseType, memorySize);
                break;
            default:
                CompletePageActivity.start(this, courseType);
                break;
        }
        finish();
    }

    public AdEventListener interstitialListener = new AdEventAdapter() {
        @Override
        public void onAdClose(AdEvent event) {
            if (event == null) return;
            // Only the close of the interstitial_result placement counts: after a back press the
            // screen just finishes, otherwise it continues to the result page.
            if ("interstitial_result".equals(event.getAction())) {
                if (!backPressed) {
                    navigateToComplete();
                } else {
                    finish();
                }
            }
        }
    };

    @Override
    public void onBackPressed() {
        // backPressed is set before showAd so that the ad's close callback and onResume finish the
        // screen instead of opening the result page. With no ad, normal back handling runs, and if
        // that throws the screen finishes anyway.
        backPressed = true;
        adShown = adManager.showAd(this, "interstitial_result", "cancel");
        adManager.logEvent("interstitial_result", "impression");
        if (!adShown) {
            try {
                super.onBackPressed();
            } catch (Exception e) {
                e.printStackTrace();
                finish();
            }
        }
    }

    @Override
    public void onDestroy() {
        // The layer is reset and the animation cancelled only when it is still running.
        if (mLottieScan.isAnimating()) {
            mLottieScan.setLayerType(View.LAYER_TYPE_NONE, null);
            mLottieScan.cancelAnimation();
        }
        if (adManager != null) {
            adManager.removeListener(interstitialListener);
        }
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pausing cancels the animation; onResume plays it again unless an ad has already been
        // shown.
        mLottieScan.cancelAnimation();
    }

    @Override
    public void onResume() {
        super.onResume();
        // For type 5, the shared ListContentView is released each time the screen resumes.
        if (courseType == 5) {
            ListContentView listContentView = AppContextHolder.getInstance().get(ListContentView.class);
            listContentView.release();
        }
        // Coming back after an ad was shown goes straight to the result page, or closes the screen
        // when the ad came from a back press.
        if (adShown && backPressed) {
            finish();
            return;
        } else if (adShown) {
            navigateToComplete();
            return;
        }
        // playAnimation restarts the current stage from its beginning.
        mLottieScan.playAnimation();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    public static void startCourseAnim(Context context, int type) {
        // A null context starts nothing.
        if (context == null) {
            return;
        }
        Intent intent = new Intent(context, CourseAnimActivity.class);
        // A context that is not an Activity, such as an application context, needs
        // FLAG_ACTIVITY_NEW_TASK to start an activity.
        if (!Activity.class.isAssignableFrom(context.getClass())) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        intent.putExtra("course_anim_type", type);
        context.startActivity(intent);
    }

    public static void startCourseAnimWithSize(Context context, int courseType, String memorySize) {
        if (context == null) {
            return;
        }
        Intent intent = new Intent(context, CourseAnimActivity.class);
        if (!Activity.class.isAssignableFrom(context.getClass())) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        intent.putExtra("course_anim_type", courseType);
        // The size string travels as clean_memory_size and is later handed to the result page.
        intent.putExtra("clean_memory_size", memorySize);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_course_anim;
    }

    @Override
    public void finish() {
        super.finish();
        // Finishing also cancels the pending interstitial and drops the ad listener, so this
        // screen stops reacting to ad closes.
        if (adManager != null) {
            adManager.cancelAd("interstitial_result");
            adManager.removeListener(interstitialListener);
        }
    }
}
