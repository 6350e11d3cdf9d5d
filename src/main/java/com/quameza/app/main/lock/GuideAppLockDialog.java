/*
 * Shows the app-lock promotion dialog, or the security scan variant when the public antivirusMode
 * field is set to true before onCreate; no constructor sets it. onCreate inflates
 * dialog_guide_app_lock, binds the views and fills the text for the chosen mode. It then wires the
 * action button, whose handler reports a click, opens a scan or lock activity and dismisses.
 * Unlike GuideAntivirusDialog, it leaves the close icon, image scaling and button background as
 * the layout defines them in both modes.
 */
package com.quameza.app.main.lock;

import app.core.AntivirusStatsReporter;
import app.core.AppLockManager;
import app.core.AppLockStats;
import app.core.AppContextHolder;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;

import cm.lib.view.CMDialog;

import com.quameza.app.main.security.SecurityScanActivity;
import com.onetap.clean.guarder.R;

public class GuideAppLockDialog extends CMDialog {
    public ImageView mIvDialogClose;
    public TextView mTvDialogText;
    public TextView mBtDialogProtect;
    public ImageView ivDialogTopImage;
    public Activity activity;
    public boolean antivirusMode = false;

    public GuideAppLockDialog(AppCompatActivity activity) {
        super(activity);
        this.activity = activity;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_guide_app_lock);
        ButterKnife.bind(this);

        setCanceledOnTouchOutside(true);
        setCancelable(true);
        // Fetched once and shared with the click lambda for the password check.
        AppLockManager lockManager = AppContextHolder.getInstance().get(AppLockManager.class);

        mIvDialogClose.setOnClickListener(v -> dismiss());
        if (antivirusMode) {
            AntivirusStatsReporter.show();
            ivDialogTopImage.setImageResource(R.drawable.bg_guide_dialog_antivirus);
            mTvDialogText.setText(getContext().getString(R.string.antivirus_guide_dialog_text));
            mBtDialogProtect.setText(getContext().getString(R.string.antivirus_kill));
        } else {
            int lockCount = lockManager.getLockCount();
            // A negative count returns early, leaving the layout's own text and no click listener
            // on the button.
            if (lockCount < 0) return;
            String string = String.format(getContext().getString(R.string.app_lock_guide_dialog_text), lockCount);
            SpannableString spannableString = new SpannableString(string);
            // Reddens the characters at indexes 3 and 4 of the formatted string. A string shorter
            // than five characters makes setSpan throw.
            spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#F82020")), 3, 5, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            mTvDialogText.setText(spannableString);
            mBtDialogProtect.setText(getContext().getString(R.string.app_lock_guide_dialog_button));
        }

        mBtDialogProtect.setOnClickListener(v -> {
            if (antivirusMode) {
                AntivirusStatsReporter.click();
                Intent intent = new Intent(activity, SecurityScanActivity.class);
                intent.putExtra("from", "app");
                activity.startActivity(intent);
            } else {
                AppLockStats.reportClick();
                // A null or empty password leads to the setup guide; any stored password opens
                // AppLockActivity instead.
                if (TextUtils.isEmpty(lockManager.getPassword())) {
                    AppLockGuideActivity.start(activity);
                } else {
                    AppLockActivity.start(activity, 4);
                }
            }
            dismiss();
        });
    }
}
