/*
 * Drives the home screen: a clean entry in the middle circle, shortcut tiles to other tools, and a
 * live scan display. initView expects the view fields to be set already. It registers a junk
 * manager listener that refreshes the cached junk count, then starts the spinning outer circle,
 * registers a scan listener, and only then asks the cleaner to scan. Several parts share
 * scanTimer, scanFinished, junkCount and the tip view to switch between the scanning and result
 * states: the scan callbacks, the animator's end callback, and a ticking timer that posts to
 * dotsHandler. The back key goes through an exit interstitial before ExitActivity, and onDestroy
 * undoes each registration.
 */
package com.quameza.app.main;

import app.core.FormatUtils;
import app.core.MainEvents;
import app.core.PermissionRequester;
import app.core.SceneHelper;
import app.core.AdManager;
import app.core.JunkManagerListeners;
import app.core.JunkScanListener;
import app.core.JunkManager;
import app.core.CountdownListener;
import app.core.JunkCleaner;
import app.core.ServiceManager;
import app.core.AppIconProvider;
import app.core.AppContextHolder;
import app.core.AnimationController;
import app.core.Analytics;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.quameza.app.main.anim.CourseAnimActivity;
import com.quameza.app.main.base.BaseActivity;
import com.quameza.app.main.boost.BoostActivity;
import com.quameza.app.main.boost.DeepBoostActivity;
import com.quameza.app.main.clean.VideoCleanActivity;
import com.quameza.app.main.morefunction.MoreActivity;
import com.quameza.app.main.new_clean.JunkCleanActivity;
import com.quameza.app.main.view.DiffuseView;
import com.quameza.app.main.wechat.WeChatCleanActivity;
import com.quameza.app.view.CircleProgressView;
import com.onetap.clean.guarder.R;

/**
 * 主页面ActivityB
 */
public class MainActivityB extends BaseActivity {

    /**
     * Single click handler for every tile and the inner circle. Each case records a MainEvents or
     * Analytics call before it navigates, so a new tile needs both a case for its ID here and a
     * listener attached to that ID.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.fl_battery_saver://省电
                MainEvents.onBatterySaverClick();
                CourseAnimActivity.startCourseAnim(this, 3);
                break;
            case R.id.fl_cooler://酷冷
                MainEvents.onCoolerClick();
                CourseAnimActivity.startCourseAnim(this, 2);
                break;
            case R.id.fl_boost://一键加速
                MainEvents.onBoostClick();
                launch(BoostActivity.class);
                break;
            case R.id.fl_more_function:
                MainEvents.onMoreFunctionClick();
                // MoreActivity is a Fragment: it opens over this page and back returns here.
                getSupportFragmentManager().beginTransaction()
                        .add(android.R.id.content, MoreActivity.newInstance("main"))
                        .addToBackStack(null).commit();
                break;
            case R.id.fl_wechat://微信专清
                WeChatCleanActivity.start(this);
                Analytics.event("main","weixin",null);
                break;
            case R.id.fl_video_clear://视频清理
                // The tile target depends on isTikTokInstalled, which initView sets. When it is
                // true the tile opens VideoCleanActivity; otherwise it opens DeepBoostActivity,
                // matching the deep clean label and icon that initView puts on this tile in that
                // case.
                if (isTikTokInstalled) {
                    Analytics.event("main","shortvideo",null);
                     launch(VideoCleanActivity.class);
                } else {
                    Analytics.event("main","optimize",null);
                    launch(DeepBoostActivity.class);
                }
                break;
            case R.id.iv_inside_circle:
                MainEvents.onCleanClick();
                // A recent clean short-circuits: showCleanedResult runs and the return skips
                // opening JunkCleanActivity.
                if (isRecentlyCleaned(0)) {
                    showCleanedResult(0);
                    return;
                }
                JunkCleanActivity.start(this);
                break;
            default:
        }
    }

    public TextView mTvCleanTip;
    public DiffuseView mDiffuseView;
    public ImageView mIvInsideCircle;
    //外层圆圈
    public ImageView mIvOuterCircle;
    public CircleProgressView mCircleProgressView;
    public TextView tvVideoClear;
    public TextView tvTitle;
    public TextView tvClean;
    public TextView tvBoost;
    public TextView tvBatterySaver;
    public TextView tvCooler;
    public TextView tvWechat;
    public TextView tvMoreFunction;

    // 是否安装了 com.ss.android.ugc.aweme。
    public boolean isTikTokInstalled;

    @Override
    public int getLayoutId() {
        return R.layout.activity_mainb;
    }



    /**
     * Junk count cached from junkManager by loadJunkCount. showCleanTip reads it, and it also sets
     * the ring's progress, where a count of 37 becomes 0.37.
     */
    public int junkCount;
    public JunkManager junkManager;
    public JunkManager.Listener managerListener;
    public AdManager adManager;
    /**
     * Created fresh in each onScanStart that follows no recent clean. It stays null if the first
     * scan starts right after a clean, so every stop call on it is null-guarded.
     */
    public AnimationController scanTimer;
    public JunkCleaner junkCleaner;
    public JunkScanListener scanListener;
    /**
     * Built once by startCleanAnimation and reused afterwards; onScanFinish and onDestroy cancel
     * it.
     */
    public ObjectAnimator outerCircleAnimator;

    @Override
    public void initView() {
        getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.blueMain));

        // The cleaner is fetched first because the animator's end callback and the scan listener,
        // both set up later in this method, call it.
        junkCleaner = AppContextHolder.getInstance().get(JunkCleaner.class);

        adManager = ServiceManager.getInstance().get(AdManager.class);
        adManager.preload("interstitial_result", "main_create");

        junkManager = AppContextHolder.getInstance().get(JunkManager.class);
        // onDataChanged refreshes the cached count, while the two load callbacks pass the listener
        // itself to JunkManagerListeners.
        managerListener = new JunkManager.Listener() {
            @Override
            public void onDataChanged() {
                loadJunkCount();
            }

            @Override
            public void onLoadStarted() {
                JunkManagerListeners.onLoadStarted(this);
            }

            @Override
            public void onLoadFinished() {
                JunkManagerListeners.onLoadFinished(this);
            }
        };
        // Paired with removeListener in onDestroy, so the manager stops calling back once the
        // activity is gone.
        junkManager.addListener(managerListener);

        // 首次加载垃圾数量
        loadJunkCount();
        mDiffuseView.start();

        isTikTokInstalled = AppIconProvider.isAppInstalled(this, "com.ss.android.ugc.aweme");
        if (!isTikTokInstalled) {
            tvVideoClear.setText(R.string.deep_clean_text);
            Drawable drawable = getDrawable(R.drawable.icon_deep_clean_main);
            // setCompoundDrawables draws a drawable only within its bounds, so they are set to 120
            // by 120 pixels first; a drawable with zero bounds would not show.
            drawable.setBounds(0, 0, 120, 120);
            tvVideoClear.setCompoundDrawables(null, drawable, null, null);
        }

        // The exit interstitial is preloaded here and again in onNewIntent so onKeyDown can show
        // it; onDestroy releases it.
        adManager.preload("interstitial_exit", "main_create");
        SceneHelper.enterScene(this, "main_create");

        // 立刻播放常规清理动画。
        startCleanAnimation();
        // scan is called only after startCleanAnimation has registered scanListener, so the
        // listener is in place for the scan's callbacks.
        junkCleaner.scan();
    }


    /**
     * Shows the tip with junkCount filled into the format string. The null check covers the time
     * after the bindings have been cleared.
     */
    public final void showCleanTip() {
        String tip = getString(R.string.main_header_clean_tip_text, junkCount);
        if (mTvCleanTip != null) {
            mTvCleanTip.setVisibility(View.VISIBLE);
            mTvCleanTip.setText(tip);
        }
    }

    /**
     * Refreshes junkCount and hides the tip; the tip becomes visible again only when a scan
     * callback or showCleanTip sets it.
     */
    public final void loadJunkCount() {
        junkCount = junkManager.getJunkCount();
        if (mTvCleanTip != null) {
            mTvCleanTip.setVisibility(View.GONE);
        }
    }

    /**
     * Returns at once if the outer circle is not bound, and in that case no scan listener is
     * registered either.
     */
    public final void startCleanAnimation() {
        if (mIvOuterCircle == null) {
            return;
        }
        // 开启扫描动画
        mIvOuterCircle.setVisibility(View.VISIBLE);
        if (outerCircleAnimator == null) {
            // Rotates from 0 to 720 degrees, two full turns per run. With the 5 second linear
            // timing set below, that is 144 degrees per second.
            outerCircleAnimator = ObjectAnimator.ofFloat(mIvOuterCircle, "rotation", 0f, 2 * 360f);
            outerCircleAnimator.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {

                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    // Clearing the animator in onScanFinish, or again in onDestroy, also delivers
                    // onAnimationEnd here. So after a scan ends this branch runs again and
                    // rewrites the tip. While a scan is still running, this branch restarts the
                    // spin instead, unless the activity is destroyed.
                    if (!junkCleaner.isScanning()) {
                        if (scanTimer != null) {
                            scanTimer.stop();
                            scanFinished = true;
                        }
                        if (tvClean != null) {
                            tvClean.setText(getString(R.string.main_header_clean_text));
                        }
                        long junk = junkCleaner.getJunkSize();
                        // After a recent clean the count tip stays, as in onScanFinish.
                        if (junk > 0 && !isRecentlyCleaned(0)) {
                            String[] formattedSize = FormatUtils.formatSize(junk);
                            if (mTvCleanTip != null) {
                                mTvCleanTip.setVisibility(View.VISIBLE);
                                mTvCleanTip.setText(formattedSize[0] + formattedSize[1] + " 垃圾");
                            }
                        } else {
                            showCleanTip();
                        }
                    } else if (!isDestroyed()) {
                        outerCircleAnimator.start();
                    }
                }

                @Override
                public void onAnimationCancel(Animator animation) {

                }

                @Override
                public void onAnimationRepeat(Animator animation) {

                }
            });
        }
        outerCircleAnimator.setDuration(5 * 1000L);
        outerCircleAnimator.setInterpolator(new LinearInterpolator());
        outerCircleAnimator.start();

        // A new listener is built on each call and stored in scanListener, which is the one
        // onDestroy removes.
        scanListener = new JunkScanListener() {
            @Override
            public void onScanFinish() {
                // Stopping the timer and setting scanFinished makes dotsHandler ignore dot
                // messages that are still queued, so a late tick cannot overwrite the label set
                // next.
                if (scanTimer != null) {
                    scanTimer.stop();
                    scanFinished = true;
                }
                if (tvClean != null) {
                    tvClean.setText(getString(R.string.main_header_clean_text));
                }
                long junk = junkCleaner.getJunkSize();
                // Both branches hide the spinning circle and show the progress ring. They differ
                // only in the tip: the formatted junk size when there is junk and no recent clean,
                // otherwise the count tip.
                if (junk != 0 && !isRecentlyCleaned(0)) {
                    String[] formattedSize = FormatUtils.formatSize(junk);
                    if (mTvCleanTip != null) {
                        mTvCleanTip.setVisibility(View.VISIBLE);
                        mTvCleanTip.setText(formattedSize[0] + formattedSize[1] + " 垃圾");
                    }
                    if (mIvOuterCircle != null) {
                        mIvOuterCircle.setVisibility(View.INVISIBLE);
                    }
                    // 进度
                    if (mCircleProgressView != null) {
                        mCircleProgressView.setVisibility(View.VISIBLE);
                        mCircleProgressView.setProgressColor(getResources().getColor(R.color.main_ram_progress_color));
                        mCircleProgressView.setProgress(junkCount / 100f);
                    }
                } else {
                    showCleanTip();
                    if (mIvOuterCircle != null) {
                        mIvOuterCircle.setVisibility(View.INVISIBLE);
                    }
                    if (mCircleProgressView != null) {
                        mCircleProgressView.setVisibility(View.VISIBLE);
                        mCircleProgressView.setProgressColor(getResources().getColor(R.color.main_ram_progress_color));
                        mCircleProgressView.setProgress(junkCount / 100f);
                    }
                }
                outerCircleAnimator.cancel();
            }

            @Override
            public void onProgress(int what) {

            }

            @Override
            public void onScanning(String path, long count) {
                // Shows the running total as it grows. The tip text is the first two entries of
                // formatSize's result joined together, followed by the suffix.
                String[] formattedSize = FormatUtils.formatSize(count);
                if (mTvCleanTip != null) {
                    mTvCleanTip.setVisibility(View.VISIBLE);
                    mTvCleanTip.setText(formattedSize[0] + formattedSize[1] + " 垃圾");
                }
            }

            @Override
            public void onScanStart() {
                // After a recent clean no dot timer is started, and the result state is shown at
                // once.
                if (isRecentlyCleaned(0)) {
                    if (tvClean != null) {
                        tvClean.setText(getString(R.string.main_header_clean_text));
                    }
                    showCleanTip();
                    if (mCircleProgressView != null) {
                        mCircleProgressView.setVisibility(View.VISIBLE);
                        mCircleProgressView.setProgressColor(getResources().getColor(R.color.main_ram_progress_color));
                        mCircleProgressView.setProgress(junkCount / 100f);
                    }
                } else {
                    String[] formattedSize = FormatUtils.formatSize(junkCleaner.getJunkSize());
                    if (mTvCleanTip != null) {
                        mTvCleanTip.setVisibility(View.VISIBLE);
                        mTvCleanTip.setText(formattedSize[0] + formattedSize[1] + " 垃圾");
                    }

                    scanTimer = new AnimationController();
                    // scanFinished is reset before the timer starts; otherwise dotsHandler would
                    // drop every tick, since the last finished scan left it true.
                    scanFinished = false;
                    scanTimer.start(0, 500, new CountdownListener() {

                        @Override
                        public void onTick(long millisUntilFinished) {
                            // 点动画的消息，每隔500ms发送一次
                            Message msg = new Message();
                            msg.what = 0;
                            dotsHandler.sendMessage(msg);
                        }

                    });
                }
            }

            @Override
            public void onScanCancel() {
                // Cancel resets the screen like finish does, but it always shows the count tip and
                // does not cancel the animator. The animator's end callback then settles the tip
                // once isScanning is false.
                if (scanTimer != null) {
                    scanTimer.stop();
                    scanFinished = true;
                }
                if (tvClean != null) {
                    tvClean.setText(getString(R.string.main_header_clean_text));
                }
                showCleanTip();
                if (mCircleProgressView != null) {
                    mCircleProgressView.setVisibility(View.VISIBLE);
                    mCircleProgressView.setProgressColor(getResources().getColor(R.color.main_ram_progress_color));
                    mCircleProgressView.setProgress(junkCount / 100f);
                }
            }

            @Override
            public void onError(String msg) {

            }
        };
        junkCleaner.addListener(scanListener);
    }

    @SuppressLint("HandlerLeak")
    public Handler dotsHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (scanFinished) {
                return;
            }
            // dotIndex cycles 0, 1, 2, 0, so the first, second and third ticks show one, two and
            // three dots, and the third tick resets the index. Trailing spaces keep all three
            // strings six characters long.
            if (msg.what == 0) {
                if (dotIndex == 0) {
                    dotIndex++;
                    if (tvClean != null) {
                        tvClean.setText("扫描中.  ");
                    }
                } else if (dotIndex == 1) {
                    dotIndex++;
                    if (tvClean != null) {
                        tvClean.setText("扫描中.. ");
                    }
                } else if (dotIndex == 2) {
                    dotIndex = 0;
                    if (tvClean != null) {
                        tvClean.setText("扫描中...");
                    }
                }
            }
        }
    };

    public int dotIndex = 0;
    /**
     * Set when the exit interstitial is shown; once it is true, the next back press falls through
     * to super.
     */
    public boolean exitPrompted = false;
    /**
     * Gate read by dotsHandler; it is true whenever the scan timer has been stopped.
     */
    public boolean scanFinished = false;

    @Override
    public void onDestroy() {
        // Each registration made in initView and startCleanAnimation is undone here, so nothing
        // keeps calling back into this activity after it ends.
        if (outerCircleAnimator != null) {
            outerCircleAnimator.cancel();
        }
        if (junkCleaner != null) {
            junkCleaner.removeListener(scanListener);
        }
        if (managerListener != null) {
            junkManager.removeListener(managerListener);
        }
        if (adManager != null) {
            adManager.release("interstitial_exit");
        }
        if (dotsHandler != null) {
            // Queued dot messages are dropped so that none is delivered after destruction.
            dotsHandler.removeMessages(0);
            dotsHandler.removeCallbacks(null);
        }
        if (scanTimer != null) {
            scanTimer.stop();
        }
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first back press with no fragment on the back stack is intercepted. While the
        // MoreActivity fragment is open, back falls through to super and pops it.
        if (keyCode == KeyEvent.KEYCODE_BACK && !exitPrompted && getSupportFragmentManager().getBackStackEntryCount() == 0) {
            // 首页有退出弹窗。
            exitPrompted = adManager.show(this, "interstitial_exit", "main");
            // If no ad could be shown, the app exits at once; either way the event is consumed by
            // returning true.
            if (!exitPrompted) {
                goToExit();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        adManager.preload("interstitial_exit", "main_create");
        // setIntent makes later getIntent calls return the new intent rather than the one that
        // created the activity.
        setIntent(intent);
    }



    /**
     * finish follows startActivity so that back from ExitActivity does not return to this screen.
     */
    public final void goToExit() {
        startActivity(new Intent(this, ExitActivity.class));
        finish();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Request codes 100 and 101 get the same grant check. Only 100 starts a new scan, and it
        // does so whether or not access was granted.
        if (requestCode == 100 || requestCode == 101) {
            // Starts true, so an empty grantResults, as when the request is interrupted, shows no
            // tip. A single denied entry among any number of results flips it to false.
            boolean hasPermission = true;
            for (int result : grantResults) {
                if (result != PackageManager.PERMISSION_GRANTED) {
                    hasPermission = false;
                }
            }
            if (!hasPermission) {
                try {
                    PermissionRequester.showTip(R.string.has_no_permission_tip);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if (requestCode == 100) {
                if (junkCleaner != null) {
                    junkCleaner.scan();
                }
            }
        }
    }


}
