/*
 * Builds a full-screen dialog whose only content is a centre-cropped image; setBackgroundRes must
 * be called before show, because show reads the stored resource then.
 */
package app.core;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.DrawableRes;

import com.quameza.app.main.wall.GuideWallPaperActivity2;

/**
 * A full-screen guide picture (a preview of the app's wallpaper) over an activity. A tap opens
 * the wallpaper picker (GuideWallPaperActivity2); back closes it.
 */
public class GuidePageDialog {
    private int backgroundRes;

    public GuidePageDialog setBackgroundRes(@DrawableRes int backgroundRes) {
        this.backgroundRes = backgroundRes;
        return this;
    }

    public Dialog show(Activity activity) {
        // The system fullscreen theme drops the title and status bar, so the image covers the
        // whole screen.
        Dialog dialog = new Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        ImageView image = new ImageView(activity);
        image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        image.setImageResource(backgroundRes);
        // A tap starts the activity and then dismisses the dialog, so the picker opens under a
        // closing dialog rather than leaving it on top.
        image.setOnClickListener(v -> {
            activity.startActivity(new Intent(activity, GuideWallPaperActivity2.class));
            dialog.dismiss();
        });
        dialog.setContentView(image, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        dialog.show();
        // Returned so the caller can dismiss it itself, for example when the activity finishes
        // first.
        return dialog;
    }
}
