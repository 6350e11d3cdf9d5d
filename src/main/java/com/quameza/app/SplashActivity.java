/*
 * Entry screen that waits for storage permission, shows a splash ad and then moves on to
 * HomeActivity. onCreate either requests the permissions or calls showSplash, and the permission
 * result always calls showSplash. showSplash registers adListener on the shared AdManager and
 * falls through to openHome when no ad is shown. The ad's close or failure also ends in openHome,
 * which finishes this screen, and the listener is removed in onDestroy.
 */
package com.quameza.app;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;

import com.onetap.clean.guarder.R;
import com.quameza.app.main.HomeActivity;

import app.core.AdEvent;
import app.core.AdEventAdapter;
import app.core.AdEventListener;
import app.core.AdManager;
import app.core.ServiceManager;

// 启动页：先申请存储权限（扫描、清理都要读写外部存储），再展示开屏广告，广告关闭后打开首页，并把 "from" 传下去
public class SplashActivity extends Activity {
    public static final int REQUEST_STORAGE = 100;
    public static final String[] STORAGE_PERMISSIONS = {Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE};

    public AdManager adManager;
    // 开屏广告关闭（倒计时结束、跳过）或加载失败都进首页
    public AdEventListener adListener = new AdEventAdapter() {
        @Override
        public void onAdClose(AdEvent event) {
            // Events for other ad slots also reach this shared listener and are ignored here.
            if ("splash".equals(event.getAdKey())) {
                openHome();
            }
        }

        @Override
        public void onAdFailed(AdEvent event) {
            // A failure is treated as a close, so it goes through the same splash-key check.
            onAdClose(event);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        // Only the read permission is checked. Below API 23 permissions are granted at install, so
        // the ad is shown straight away.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                && checkSelfPermission(STORAGE_PERMISSIONS[0]) != PackageManager.PERMISSION_GRANTED) {
            requestPermissions(STORAGE_PERMISSIONS, REQUEST_STORAGE);
        } else {
            showSplash();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // 拒绝也继续：扫描只是找不到外部存储上的文件
        showSplash();
    }

    /** 没有开屏广告位或没能开始加载时直接进首页 */
    public final void showSplash() {
        adManager = ServiceManager.getInstance().getService(AdManager.class);
        adManager.addListener(adListener);
        if (!adManager.showAd("splash", findViewById(R.id.splash_container))) {
            openHome();
        }
    }

    public final void openHome() {
        // 广告的关闭可能不止一次，首页只打开一次
        if (isFinishing()) {
            return;
        }
        Intent intent = new Intent(this, HomeActivity.class);
        // The extra is copied only when present, so HomeActivity sees no "from" key rather than a
        // null one.
        String from = getIntent().getStringExtra("from");
        if (from != null) {
            intent.putExtra("from", from);
        }
        startActivity(intent);
        finish();
    }

    @Override
    protected void onDestroy() {
        if (adManager != null) {
            adManager.removeListener(adListener);
        }
        super.onDestroy();
    }
}
