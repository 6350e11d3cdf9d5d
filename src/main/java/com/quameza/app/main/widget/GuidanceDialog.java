/*
 * Guides the user to a system settings screen and waits for the permission to appear. Type 1
 * targets accessibility and type 2 the overlay permission; type 2 also restyles the steps. Confirm
 * opens settings, dismisses, then startPolling runs a CountdownTimer whose callback checks the
 * permission each tick and launches DeepBoostActivity once it holds. checkTimer is shared between
 * startPolling and onDetachedFromWindow, which stops it.
 */
package com.quameza.app.main.widget;

import app.core.PermissionChecker;
import app.core.PermissionRequester;
import app.core.ServiceLocator;
import app.core.CountdownTimer;
import app.core.OverlayPermission;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.res.ResourcesCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import cm.lib.view.CMDialog;

import com.quameza.app.main.boost.DeepBoostActivity;
import com.onetap.clean.guarder.R;

public class GuidanceDialog extends CMDialog {

    /**
     * 1 selects accessibility; type 2 selects overlay styling and the overlay request; in polling
     * every value other than 1 checks overlay.
     */
    public int type;
    public Activity activity;
    @BindView(R.id.iv_guidance_close)
    public ImageView mIvClose;
    @BindView(R.id.tv_guidance_confirm)
    public TextView mTvConfirm;
    @BindView(R.id.iv_item_one)
    public ImageView mIvItemOne;
    @BindView(R.id.tv_guidance_text1)
    public TextView mTvText1;
    @BindView(R.id.iv_item_two)
    public ImageView mIvItemTwo;
    @BindView(R.id.tv_guidance_text2)
    public TextView mTvText2;
    @BindView(R.id.iv_item_three)
    public ImageView mIvItemThree;
    @BindView(R.id.tv_guidance_text3)
    public TextView mTvText3;
    @BindView(R.id.tv_guidance_text4)
    public TextView mTvText4;

    public GuidanceDialog(AppCompatActivity context, int type) {
        super(context);
        activity = context;
        this.type = type;
    }

    /**
     * Does nothing when the activity is null, finishing, or not an AppCompatActivity, so callers
     * get no dialog and no error.
     */
    public static void showDialog(Activity activity, int type) {

        if (activity != null && !activity.isFinishing()
                && activity instanceof AppCompatActivity) {
            GuidanceDialog dialog = new GuidanceDialog((AppCompatActivity) activity, type);
            dialog.show();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, which looks the bound views up in it.
        setContentView(R.layout.dialog_guidance);
        ButterKnife.bind(this);
        setCancelable(true);

        if (type == 2) {
            mTvText1.setTextColor(ResourcesCompat.getColor(activity.getResources(), R.color.more_function_text, null));
            mTvText2.setVisibility(View.GONE);
            mTvText3.setTextColor(ResourcesCompat.getColor(activity.getResources(), R.color.blueMain, null));
            mTvText4.setVisibility(View.VISIBLE);
            mIvItemOne.setImageResource(R.drawable.icon_dui);
            mIvItemTwo.setImageResource(R.drawable.xuxianhui);
            mIvItemThree.setImageResource(R.drawable.icon_2lan);
        }

        mIvClose.setOnClickListener(v -> {
            dismiss();
        });

        // Opens the settings screen for the type, then also calls PermissionRequester with code
        // 273, dismisses and starts polling, in that order (dismissing stops a running poll).
        mTvConfirm.setOnClickListener(v -> {
            if (type == 1) {
                // A failure to open accessibility settings is swallowed, and the listener still
                // goes on to request, dismiss and poll.
                try {
                    Intent intent = new Intent(Settings.ACTION_ACCESSIBILITY_SETTINGS);
                    activity.startActivityForResult(intent, 273);
                } catch (Exception e) {
                }
            } else if (type == 2) {
                requestOverlayPermission(activity);
            }
            PermissionRequester.request(activity, 273);
            dismiss();
            startPolling();
        });
    }

    /**
     * At most one timer runs: startPolling stops the previous one before replacing it.
     */
    public CountdownTimer checkTimer;

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (checkTimer != null) {
            checkTimer.stop();
        }
    }

    public final void startPolling() {
        if (checkTimer != null) {
            checkTimer.stop();
        }

        checkTimer = ServiceLocator.getInstance().createInstance(CountdownTimer.class);
        // Started with 500L and 500L as its timing arguments. On success the timer is stopped
        // before DeepBoostActivity.start so later ticks cannot launch it again.
        checkTimer.start(500L, 500L, elapsedMillis -> {
            Context context = getContext();
            if (type == 1) {//无障碍
                // Both the setting and the running service must report true; either alone keeps
                // polling.
                if (PermissionChecker.isAccessibilitySettingOn(context)
                        && PermissionChecker.isAccessibilityServiceRunning(context)) {
                    checkTimer.stop();
                    DeepBoostActivity.start(activity, false);
                }
            } else {//悬浮窗
                if (OverlayPermission.isGranted(context)) {
                    checkTimer.stop();
                    DeepBoostActivity.start(activity, false);
                }
            }
        });
    }

    /**
     * Uses request code 274, unlike the 273 used for accessibility. From O on the intent carries
     * no package URI; from M to below O it adds "package:" plus this app's package name; below M
     * nothing is launched. Launch failures are printed and ignored.
     */
    public final void requestOverlayPermission(Activity activity) {
        int sdkVersion = Build.VERSION.SDK_INT;
        if (sdkVersion >= Build.VERSION_CODES.O) {
            try {
                Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION);
                activity.startActivityForResult(intent, 274);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (sdkVersion >= Build.VERSION_CODES.M) {
            try {
                Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION);
                intent.setData(Uri.parse("package:" + activity.getPackageName()));
                activity.startActivityForResult(intent, 274);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


}
