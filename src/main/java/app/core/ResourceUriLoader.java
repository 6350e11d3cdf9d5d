package app.core;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Decodes android.resource Uris by loading a Drawable, then converting it to a Bitmap.
 */
public class ResourceUriLoader implements ResourceDecoder<Uri, Bitmap> {
    public final DrawableDecoder resourceLoader;
    public final BitmapPool bitmapPool;

    public ResourceUriLoader(DrawableDecoder drawableLoader, BitmapPool pool) {
        this.resourceLoader = drawableLoader;
        this.bitmapPool = pool;
    }

    @Override
    public boolean handles(@NonNull Uri source, @NonNull FileOptions options) {
        return "android.resource".equals(source.getScheme());
    }

    @Override
    @Nullable
    public Resource<Bitmap> decode(@NonNull Uri source, int width, int height, @NonNull FileOptions options) {
        Resource<Drawable> drawableResource = this.resourceLoader.decode(source, width, height, options);
        // When the drawable decoder yields nothing, null is passed on as well.
        if (drawableResource == null) {
            return null;
        }
        Drawable drawable = drawableResource.get();
        // The Bitmap may come from the pool. The result is nullable, so callers must handle null.
        return DrawableToBitmapConverter.convert(this.bitmapPool, drawable, width, height);
    }
}
