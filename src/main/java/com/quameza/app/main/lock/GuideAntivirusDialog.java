/*
 * Builds a promotional dialog that pitches either a security scan or app locking. The choice is
 * made by antivirusMode, which must be set through the two-argument constructor before onCreate
 * runs. onCreate reads that flag once to pick the image, text and button styling. It inflates the
 * layout, lets ButterKnife fill the view fields, fills them for the chosen mode and wires the
 * action button. In both modes the button handler reports a click, opens the matching activity
 * from the stored host activity and dismisses the dialog.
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
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;

import cm.lib.view.CMDialog;

import com.quameza.app.main.security.SecurityScanActivity;
import com.onetap.clean.guarder.R;

public class GuideAntivirusDialog extends CMDialog {
    public ImageView mIvDialogClose;
    public TextView mTvDialogText;
    public TextView mBtDialogProtect;
    public ImageView ivDialogTopImage;
    public Activity activity;
    /**
     * Read both in onCreate and in the button handler; it defaults to the app-lock variant.
     */
    public boolean antivirusMode = false;

    public GuideAntivirusDialog(AppCompatActivity activity) {
        super(activity);
        this.activity = activity;
    }

    public GuideAntivirusDialog(AppCompatActivity activity, boolean antivirusMode) {
        this(activity);
        this.antivirusMode = antivirusMode;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_guide_antivirus);
        ButterKnife.bind(this);

        setCanceledOnTouchOutside(true);
        setCancelable(true);
        // Resolved once here and captured by the click lambda below, so the password check uses
        // this same manager.
        AppLockManager lockManager = AppContextHolder.getInstance().get(AppLockManager.class);

        mIvDialogClose.setOnClickListener(v -> dismiss());
        if (antivirusMode) {
            AntivirusStatsReporter.show();
            ivDialogTopImage.setImageResource(R.drawable.bg_guide_dialog_antivirus);
            mTvDialogText.setText(getContext().getString(R.string.antivirus_guide_dialog_text));
            mBtDialogProtect.setText(getContext().getString(R.string.antivirus_kill));
            mBtDialogProtect.setBackgroundResource(R.drawable.bg_function_button_red);
            // With the close icon hidden, the dialog can still be left by the button, a back press
            // or an outside touch, because it stays cancelable.
            mIvDialogClose.setVisibility(View.GONE);
        } else {
            mIvDialogClose.setVisibility(View.VISIBLE);
            ivDialogTopImage.setScaleType(ImageView.ScaleType.FIT_XY);
            ivDialogTopImage.setImageResource(R.drawable.bg_guide_dialog_app_lock);
            int lockCount = lockManager.getLockCount();
            // A negative count returns before the text, button label and click listener are set,
            // so the button keeps the layout's label and does nothing.
            if (lockCount < 0) return;
            String string = String.format(getContext().getString(R.string.app_lock_guide_dialog_text), lockCount);
            SpannableString spannableString = new SpannableString(string);
            // Colors the characters at indexes 3 and 4 red, because the end index is exclusive;
            // with the text "ABCDEFG" that is "DE". A formatted string shorter than five
            // characters makes setSpan throw.
            spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#F82020")), 3, 5, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            mTvDialogText.setText(spannableString);
            mBtDialogProtect.setText(getContext().getString(R.string.app_lock_guide_dialog_button));
            mBtDialogProtect.setBackgroundResource(R.drawable.bg_function_button);
        }

        mBtDialogProtect.setOnClickListener(v -> {
            if (antivirusMode) {
                AntivirusStatsReporter.click();
                Intent intent = new Intent(activity, SecurityScanActivity.class);
                intent.putExtra("from", "app");
                activity.startActivity(intent);
            } else {
                AppLockStats.reportClick();
                // TextUtils.isEmpty treats null and "" alike, so a manager without a stored
                // password sends the user to the setup guide first.
                if (TextUtils.isEmpty(lockManager.getPassword())) {
                    AppLockGuideActivity.start(activity);
                } else {
                    AppLockActivity.start(activity, 4);
                }
            }
            // Runs after either branch, so the dialog closes once the activity has been started.
            dismiss();
        });
    }
}
