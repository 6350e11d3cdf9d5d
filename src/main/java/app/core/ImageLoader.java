/*
 * Three overloads load a path into an ImageView with Glide: as is, sized and centre-cropped, or
 * sized, centre-cropped and with rounded corners.
 */
package app.core;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;

/**
 * Loads local images into views through Glide.
 */
public class ImageLoader {

    public static void load(Context context, ImageView view, String path) {
        Glide.with(context).load(path).into(view);
    }

    /**
     * Decoded at w x h px and centre-cropped.
     */
    public static void load(Context context, ImageView view, String path, int w, int h) {
        // w and h are pixels; override sets the size Glide decodes to, so a large photo is not
        // decoded at full resolution.
        Glide.with(context).load(path).override(w, h).centerCrop().into(view);
    }

    /**
     * As load(context, view, path, w, h), with corners rounded by radiusDp.
     */
    public static void load(Context context, ImageView view, String path, int w, int h, int radiusDp) {
        // radiusDp becomes pixels at the display density, kept at least 1 because RoundedCorners
        // needs a positive radius: 4 dp at density 2.5 is 10 px, and 0 dp becomes 1.
        int radius = Math.max(1, Math.round(radiusDp * context.getResources().getDisplayMetrics().density));
        // CenterCrop runs first, so the corners are rounded on the cropped image.
        Glide.with(context).load(path).override(w, h).transform(new CenterCrop(), new RoundedCorners(radius)).into(view);
    }
}
