/*
 * Shows a star rating with a close button and a rate button. The rate button either opens the
 * store page for this package or shows a thanks toast, then closes the dialog.
 */
package com.quameza.app.main.widget;

import app.core.PermissionRequester;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;

import cm.lib.view.CMDialog;

import com.quameza.app.view.StarRatingBar;
import com.onetap.clean.guarder.R;

/**
 * 评分弹窗：4 星及以上去应用市场评价，否则只道谢。
 */
public class RateUsDialog extends CMDialog {
    public StarRatingBar ratingBar;
    public ImageView mIvRateUsClose;
    public TextView bTvRateUs;

    public RateUsDialog(AppCompatActivity activity) {
        super(activity);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_rate_us);
        // Binds the view fields, which requires the content view to be set first.
        ButterKnife.bind(this);
        mIvRateUsClose.setOnClickListener(v -> dismiss());
        bTvRateUs.setOnClickListener(v -> {
            // A rating of 4 or more opens the market details page for this app's package name.
            if (ratingBar.getRating() >= 4) {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getContext().getPackageName()));
                try {
                    // If no app can open the market URI, the exception is ignored and the dialog
                    // still closes below.
                    getContext().startActivity(intent);
                } catch (ActivityNotFoundException ignored) {
                }
            } else {
                PermissionRequester.showToast(getContext(), getContext().getString(R.string.home_rate_us_thanks));
            }
            dismiss();
        });
    }
}
