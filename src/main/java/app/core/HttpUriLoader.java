/*
 * Lets Glide load http and https Uris by turning each Uri's full string, query and fragment
 * included, into a GlideUrl and delegating to a loader for GlideUrl models. handles decides which
 * Uris ever reach buildLoadData. The nested Factory builds an instance around the registry's
 * GlideUrl-to-InputStream loader.
 */
package app.core;

import android.net.Uri;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;

import java.io.InputStream;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public class HttpUriLoader<Data> implements ModelLoader<Uri, Data> {
    /**
     * Matching is exact and case-sensitive, so a Uri whose scheme is written as HTTP is not
     * handled.
     */
    public static final Set<String> HTTP_SCHEMES = Collections.unmodifiableSet(new HashSet(Arrays.asList("http", "https")));
    public final ModelLoader<GlideUrl, Data> urlLoader;

    public HttpUriLoader(ModelLoader<GlideUrl, Data> urlLoader) {
        this.urlLoader = urlLoader;
    }

    @Override
    public ModelLoader.LoadData<Data> buildLoadData(@NonNull Uri model, int width, int height, @NonNull Options options) {
        GlideUrl url = new GlideUrl(model.toString());
        return this.urlLoader.buildLoadData(url, width, height, options);
    }

    @Override
    public boolean handles(@NonNull Uri model) {
        // A Uri with no scheme gives null, which the set does not contain, so the result is false.
        return HTTP_SCHEMES.contains(model.getScheme());
    }

    public static class Factory implements ModelLoaderFactory<Uri, InputStream> {
        @Override
        @NonNull
        public ModelLoader<Uri, InputStream> build(MultiModelLoaderFactory multiFactory) {
            // Asks the multi-factory for the loader registered for GlideUrl to InputStream, so
            // this loader yields InputStream data.
            return new HttpUriLoader(multiFactory.build(GlideUrl.class, InputStream.class));
        }

        @Override
        public void teardown() {
        }
    }
}
