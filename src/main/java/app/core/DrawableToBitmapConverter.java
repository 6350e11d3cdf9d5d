/*
 * Turns any drawable into a Glide Bitmap resource tied to the given BitmapPool, so it can be used
 * where Glide expects a bitmap.
 */
package app.core;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapResource;

/**
 * Glide's own converter is package-private: a bitmap drawable gives its bitmap, any other drawable
 * is drawn into a pooled bitmap of its own size, or of width x height when it has none.
 */
final class DrawableToBitmapConverter {

    static Resource<Bitmap> convert(BitmapPool pool, Drawable drawable, int width, int height) {
        if (drawable instanceof BitmapDrawable) {
            return BitmapResource.obtain(((BitmapDrawable) drawable).getBitmap(), pool);
        }
        int w = drawable.getIntrinsicWidth() > 0 ? drawable.getIntrinsicWidth() : width;
        int h = drawable.getIntrinsicHeight() > 0 ? drawable.getIntrinsicHeight() : height;
        // Drawables such as plain colours report no intrinsic size; if the fallback width or
        // height is also zero or negative there is nothing to draw, and the caller gets null.
        if (w <= 0 || h <= 0) {
            return null;
        }
        Bitmap bitmap = pool.get(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // Bounds must be set before drawing, or the drawable draws into its previous or empty
        // bounds instead of filling the w x h bitmap.
        drawable.setBounds(0, 0, w, h);
        drawable.draw(canvas);
        return BitmapResource.obtain(bitmap, pool);
    }
}
