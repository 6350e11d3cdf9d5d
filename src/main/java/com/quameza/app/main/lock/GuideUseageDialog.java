/*
 * Asks the user to grant usage-access permission and then overlay permission for the app-lock
 * feature. A click on the bound button calls onViewClicked, which picks the first permission still
 * missing and requestable, starts a polling timer and opens that system settings screen. When a
 * tick sees the grant, it stops the timer, reports the stage, opens the locked-app list and
 * refreshes AppLockManager. onDetachedFromWindow stops any running timer, so polling ends with the
 * dialog.
 */
package com.quameza.app.main.lock;

import app.core.AppLockStats;
import app.core.PermissionRequester;
import app.core.ServiceLocator;
import app.core.CountdownTimer;
import app.core.CountdownListener;
import app.core.PermissionUtils;
import app.core.AppIconProvider;
import app.core.AppLockManager;
import app.core.AppContextHolder;
import app.core.ActivityLauncher;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;

import cm.lib.view.CMDialog;

import com.onetap.clean.guarder.R;

import java.util.Locale;

public class GuideUseageDialog extends CMDialog {
    public Button btAction;
    public TextView tvContent;

    /**
     * Holds the timer started by the latest click; each new request replaces it.
     */
    public CountdownTimer timer;
    public AppCompatActivity activity;

    public GuideUseageDialog(AppCompatActivity activity) {
        super(activity);
        this.activity = activity;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_guide_useage);
        ButterKnife.bind(this);
        // Inserts the app name into the permission text; the fixed locale keeps formatting
        // independent of the device locale.
        tvContent.setText(String.format(Locale.CHINA, getContext().getString(R.string.app_lock_permission_content), AppIconProvider.getAppName(getContext())));
        // Back presses and outside touches are ignored, so the dialog stays up while the user is
        // sent to settings.
        setCanceledOnTouchOutside(false);
        setCancelable(false);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (timer != null) timer.stop();
    }

    public void onViewClicked() {
        // Usage access is checked first. The overlay branch applies only once usage access is
        // granted or no longer to be requested, and if neither branch applies the click does
        // nothing.
        if (!PermissionUtils.hasUsagePermission(getContext()) && PermissionUtils.shouldRequestUsage(getContext())) {
            // Stopping the earlier timer before replacing the reference prevents two pollers from
            // running after repeated clicks.
            if (timer != null) timer.stop();
            timer = ServiceLocator.getInstance().get(CountdownTimer.class);
            // Poll until the permission has been granted
            timer.start(500, 500, new CountdownListener() {
                @Override
                public void onTick(long millisUntilFinished) {
                    Context context = getContext();
                    // Skips the tick when no context is available, so the permission check never
                    // receives null.
                    if (context == null) return;
                    if (PermissionUtils.hasUsagePermission(context)) {
                        timer.stop();
                        AppLockStats.reportStage("user_stage");
                        AppLockListActivity.startViaPendingIntent(getContext());
                        AppContextHolder.getInstance().get(AppLockManager.class).refresh();
                    }
                }
            });
            // Records the request with the hosting activity before leaving for the settings
            // screen.
            PermissionRequester.request(activity, 274);
            ActivityLauncher.startActivity(activity, new Intent(Settings.ACTION_USAGE_ACCESS_SETTINGS));
        } else if (!PermissionUtils.hasOverlayPermission(getContext()) && PermissionUtils.shouldRequestOverlay(getContext())) {
            if (timer != null) timer.stop();
            timer = ServiceLocator.getInstance().get(CountdownTimer.class);
            // Poll until the permission has been granted
            timer.start(500, 500, new CountdownListener() {
                @Override
                public void onTick(long millisUntilFinished) {
                    Context context = getContext();
                    if (context == null) return;
                    if (PermissionUtils.hasOverlayPermission(context)) {
                        timer.stop();
                        AppLockStats.reportStage("float_window");
                        AppLockListActivity.startViaPendingIntent(getContext());
                        AppContextHolder.getInstance().get(AppLockManager.class).refresh();
                    }
                }
            });
            PermissionRequester.request(activity, 274);
            // The package URI opens this app's own entry in the overlay settings instead of the
            // full list of apps.
            ActivityLauncher.startActivity(activity, new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + activity.getPackageName())));
        }
    }
}
