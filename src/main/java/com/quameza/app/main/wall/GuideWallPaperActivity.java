/*
 * Shows the first wallpaper guide page, which asks the user to make the app the wallpaper and
 * waits for the WallpaperSetter service to report back. startGuideIfNeeded opens the page for a
 * result with request code 1000, but only when the service says no wallpaper is set. initData
 * fills the title, logs the page as shown, calls setupWindow and then beginSetup. beginSetup
 * registers a listener and wires the two buttons, and onDestroy unregisters that listener. A
 * successful result or a tap on the next icon returns RESULT_OK to the caller.
 */
package com.quameza.app.main.wall;

import app.core.ActivityNavigator;
import app.core.GuideStats;
import app.core.ServiceManager;
import app.core.WallpaperListener;
import app.core.WallpaperSetter;

import android.app.Activity;
import android.content.Intent;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.quameza.app.main.HomeActivity;
import com.quameza.app.main.base.BaseActivity;
import com.onetap.clean.guarder.R;

/**
 * 壁纸设置引导页面1
 */
public class GuideWallPaperActivity extends BaseActivity {


    public TextView mTvText;

    /**
     * Starts nothing if the activity is null, if the wallpaper is already set, or if
     * ActivityNavigator.canStart refuses.
     */
    public static void startGuideIfNeeded(Activity activity) {
        if (activity == null) {
            return;
        }
        WallpaperSetter service =
                ServiceManager.getInstance().getService(WallpaperSetter.class);
        if (service.isSet()) {
            return;
        }
        if (!ActivityNavigator.canStart(activity)) {
            return;
        }
        activity.startActivityForResult(
                new Intent(activity, GuideWallPaperActivity.class),
                1000);
    }

    public WallpaperSetter wallpaperSetter;
    public WallpaperListener wallpaperListener;

    @Override
    public int getLayoutId() {
        return R.layout.activity_guide_wallpaper;
    }

    /**
     * The empty body swallows the back key, so the page closes only through a successful result or
     * the next icon.
     */
    @Override
    public void onBackPressed() {

    }

    @Override
    public void initData() {
        String text = getString(R.string.guide_access_text1,
                getString(R.string.app_name));
        mTvText.setText(text);
        GuideStats.logShown();
        setupWindow();
        beginSetup();
    }

    private void beginSetup() {
        wallpaperSetter = ServiceManager.getInstance().getService(WallpaperSetter.class);
        // Only a successful result closes the page. A failure leaves the user on it. The toast is
        // wrapped so that an exception while showing it cannot skip setResult and finish.
        wallpaperListener = success -> {
            if (success) {
                try {
                    Toast.makeText(this, "设置成功", Toast.LENGTH_LONG).show();
                } catch (Exception ignored) {
                }
                setResult(RESULT_OK);
                finish();
            }
        };
        wallpaperSetter.addListener(wallpaperListener);
        Button button = findViewById(R.id.bt_action);
        button.setOnClickListener((view) -> {
            // The target is set again on each tap, just before apply starts setting the wallpaper.
            wallpaperSetter.setTarget(HomeActivity.class);
            wallpaperSetter.apply(this);
        });
        findViewById(R.id.iv_next).setOnClickListener((view) -> {
            GuideStats.logNext();
            setResult(RESULT_OK);
            finish();
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // wallpaperSetter is still null if initData never reached beginSetup. Otherwise this
        // removes the same listener instance that beginSetup added.
        if (wallpaperSetter != null) {
            wallpaperSetter.removeListener(wallpaperListener);
        }
    }
}
