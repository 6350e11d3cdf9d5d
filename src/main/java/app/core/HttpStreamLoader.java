/*
 * Plugs into Glide as a ModelLoader that turns a GlideUrl into an InputStream fetched by
 * HttpUrlFetcher. The Factory owns one ModelCache and hands it to every loader it builds.
 * buildLoadData first swaps the URL for an equal cached instance, then reads the timeout from the
 * request Options. The LoadData it returns uses that one URL both as cache key and as fetch
 * target.
 */
package app.core;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.data.HttpUrlFetcher;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.ModelCache;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;

import java.io.InputStream;

public  class HttpStreamLoader implements ModelLoader<GlideUrl, InputStream> {
    /**
     * Timeout option handed to the fetcher, 2500 by default.
     */
    public static final Option<Integer> TIMEOUT =
            Option.memory(
                    "com.bumptech.glide.load.model.stream.HttpGlideUrlLoader.Timeout" /*cacheKey*/,
                    2500 /*defaultValue*/);

    /**
     * When this is null, buildLoadData skips the lookup and uses the model as given. The Factory
     * always passes its own cache.
     */
    @Nullable
    public final ModelCache<GlideUrl, GlideUrl> modelCache;

    public HttpStreamLoader(@Nullable ModelCache<GlideUrl, GlideUrl> modelCache) {
        this.modelCache = modelCache;
    }

    @Override
    public ModelLoader.LoadData<InputStream> buildLoadData(
            @NonNull GlideUrl model, int width, int height, @NonNull Options options) {
        // Reuse an equal cached model if one is present, otherwise cache this one.
        GlideUrl url = model;
        if (modelCache != null) {
            // Width and height are fixed at 0, so one entry stands for a URL at every size. For
            // example, requests at 100x100 and 300x300 for the same URL share it.
            url = modelCache.get(model, 0, 0);
            if (url == null) {
                modelCache.put(model, 0, 0, model);
                url = model;
            }
        }
        // Options.get falls back to the option's default of 2500 when the request set no value.
        // HttpUrlFetcher takes this value in milliseconds.
        int timeout = options.get(TIMEOUT);
        return new ModelLoader.LoadData<>(url, new HttpUrlFetcher(url, timeout));
    }

    @Override
    public boolean handles(@NonNull GlideUrl model) {
        // Every GlideUrl is accepted.
        return true;
    }

    /**
     * Factory for {@link HttpStreamLoader}s sharing one model cache.
     */
    public static class Factory implements ModelLoaderFactory<GlideUrl, InputStream> {
        /**
         * It holds up to 500 entries and is shared by all loaders this factory builds.
         */
        public final ModelCache<GlideUrl, GlideUrl> modelCache = new ModelCache<GlideUrl, GlideUrl>(500L);

        @NonNull
        @Override
        public ModelLoader<GlideUrl, InputStream> build(MultiModelLoaderFactory multiFactory) {
            return new HttpStreamLoader(modelCache);
        }

        /**
         * There is nothing to release here; the cache lives as long as the factory.
         */
        @Override
        public void teardown() {
        }
    }
}
