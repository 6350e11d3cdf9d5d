/*
 * Turns a decoded Glide Drawable resource into bytes by dispatching on the drawable's runtime
 * type. A bitmap drawable has its bitmap wrapped in a BitmapResource tied to bitmapPool and handed
 * to the bitmap transcoder. A GIF drawable's resource is recast and passed to the GIF transcoder
 * unchanged. Any other drawable yields null.
 */
package app.core;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapResource;
import com.bumptech.glide.load.resource.transcode.ResourceTranscoder;

import com.bumptech.glide.load.resource.gif.GifDrawable;

public final class DrawableBytesTranscoder implements ResourceTranscoder<Drawable, byte[]> {
    public final BitmapPool bitmapPool;
    public final ResourceTranscoder<Bitmap, byte[]> bitmapTranscoder;
    public final ResourceTranscoder<GifDrawable, byte[]> gifTranscoder;

    public DrawableBytesTranscoder(@NonNull BitmapPool bitmapPool, @NonNull ResourceTranscoder<Bitmap, byte[]> bitmapTranscoder, @NonNull ResourceTranscoder<GifDrawable, byte[]> gifTranscoder) {
        this.bitmapPool = bitmapPool;
        this.bitmapTranscoder = bitmapTranscoder;
        this.gifTranscoder = gifTranscoder;
    }

    @Override
    @Nullable
    public Resource<byte[]> transcode(@NonNull Resource<Drawable> toTranscode, @NonNull Options options) {
        Drawable drawable = toTranscode.get();
        if (drawable instanceof BitmapDrawable) {
            // BitmapResource.obtain returns null for a null bitmap; otherwise the resource gives
            // the bitmap back to bitmapPool when recycled.
            return this.bitmapTranscoder.transcode(BitmapResource.obtain(((BitmapDrawable) drawable).getBitmap(), this.bitmapPool), options);
        }
        if (drawable instanceof GifDrawable) {
            return this.gifTranscoder.transcode(castToGif(toTranscode), options);
        }
        // Other drawable types, such as colour or vector drawables, get null rather than an
        // exception.
        return null;
    }

    @NonNull
    public static Resource<GifDrawable> castToGif(@NonNull Resource<Drawable> toCast) {
        // The cast goes through the raw Resource type and leaves the object unchanged, so it
        // depends on the caller having checked that the drawable is a GifDrawable.
        return (Resource<GifDrawable>) (Resource) toCast;
    }
}
