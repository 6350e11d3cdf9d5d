/*
 * Shows the app name, formatted together with the version name when the package info can be read.
 */
package com.quameza.app.main;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.widget.TextView;

import com.quameza.app.main.base.BaseActivity;
import com.onetap.clean.guarder.R;

/**
 * 关于我们：应用名和版本号。
 */
public class AboutActivity extends BaseActivity {

    /**
     * Static helper so callers need not build the Intent themselves.
     */
    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, AboutActivity.class));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_about;
    }

    @Override
    public void initView() {
        String text = getString(R.string.app_name);
        // If the package cannot be found or has no versionName, the label falls back to the plain
        // app name.
        try {
            String version = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
            if (version != null) {
                text = getString(R.string.home_about_text, text, version);
            }
        } catch (PackageManager.NameNotFoundException ignored) {
        }
        ((TextView) findViewById(R.id.tv_version)).setText(text);
    }
}
