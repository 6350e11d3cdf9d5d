/*
 * Decodes android.resource Uris to Bitmaps in two steps. The drawable decoder turns the Uri into a
 * Drawable at the requested size, then DrawableToBitmapConverter turns that Drawable into a Bitmap
 * resource using bitmapPool. A null from either step becomes a null result.
 */
package app.core;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.ResourceDecoder;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.drawable.ResourceDrawableDecoder;

public class ResourceUriLoader implements ResourceDecoder<Uri, Bitmap> {
    public final ResourceDrawableDecoder resourceLoader;
    public final BitmapPool bitmapPool;

    public ResourceUriLoader(ResourceDrawableDecoder drawableLoader, BitmapPool pool) {
        this.resourceLoader = drawableLoader;
        this.bitmapPool = pool;
    }

    @Override
    public boolean handles(@NonNull Uri source, @NonNull Options options) {
        // The comparison is exact, so a Uri with no scheme or a differently cased scheme is
        // refused.
        return "android.resource".equals(source.getScheme());
    }

    @Override
    @Nullable
    public Resource<Bitmap> decode(@NonNull Uri source, int width, int height, @NonNull Options options) {
        Resource<Drawable> drawableResource = this.resourceLoader.decode(source, width, height, options);
        if (drawableResource == null) {
            return null;
        }
        Drawable drawable = drawableResource.get();
        return DrawableToBitmapConverter.convert(this.bitmapPool, drawable, width, height);
    }
}
