package com.quameza.app;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;

import com.quameza.app.main.HomeActivity;

// 启动页：先申请存储权限（扫描、清理都要读写外部存储），再打开首页，并把 "from" 传下去
public class SplashActivity extends Activity {
    public static final int REQUEST_STORAGE = 100;
    public static final String[] STORAGE_PERMISSIONS = {Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                && checkSelfPermission(STORAGE_PERMISSIONS[0]) != PackageManager.PERMISSION_GRANTED) {
            requestPermissions(STORAGE_PERMISSIONS, REQUEST_STORAGE);
        } else {
            openHome();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // 拒绝也进首页：扫描只是找不到外部存储上的文件
        openHome();
    }

    public final void openHome() {
        Intent intent = new Intent(this, HomeActivity.class);
        String from = getIntent().getStringExtra("from");
        if (from != null) {
            intent.putExtra("from", from);
        }
        startActivity(intent);
        finish();
    }
}
