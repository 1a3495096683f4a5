/*
 * Glide model loader that turns any GlideUrl into an HttpUrlFetcher, using the connection timeout
 * from the request options. When a model cache is supplied, an equal URL seen before is swapped
 * for the cached instance. The nested factory owns one ModelCache created with size 500 and hands
 * it to every loader it builds.
 */
package com.raltevo.android.vhbuildertools.urlloaders;

import com.bumptech.glide.load.data.HttpUrlFetcher;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.ModelCache;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;

import java.io.InputStream;

public class HttpGlideUrlLoader implements ModelLoader<GlideUrl, InputStream> {
    /**
     * The connection timeout in ms to be used when loading the model. Default is 2500 ms.
     */
    public static final Option<Integer> TIMEOUT = Option.memory("com.bumptech.glide.load.model.stream.HttpGlideUrlLoader.Timeout", 2500);

    private final ModelCache<GlideUrl, GlideUrl> cache;

    public HttpGlideUrlLoader(ModelCache<GlideUrl, GlideUrl> aCache) {
        cache = aCache;
    }

    @Override
    public ModelLoader.LoadData<InputStream> buildLoadData(final GlideUrl aModel, int width, int height, Options options) {
        // Reuse a cached instance of the model when one exists.
        GlideUrl url = aModel;
        if (cache != null) {
            // The cache is keyed by URL alone, so width and height are fixed at 0. On a miss, the
            // model is stored as its own value and used directly.
            url = cache.get(aModel, 0, 0);
            if (url == null) {
                cache.put(aModel, 0, 0, aModel);
                url = aModel;
            }
        }
        // Falls back to the option's declared default when the request leaves TIMEOUT unset.
        int timeout = options.get(TIMEOUT);
        return new ModelLoader.LoadData<>(url, new HttpUrlFetcher(url, timeout));
    }

    @Override
    public boolean handles(GlideUrl aModel) {
        return true;
    }

    public static class HttpGlideUrlLoaderFactory implements ModelLoaderFactory<GlideUrl, InputStream> {
        private final ModelCache<GlideUrl, GlideUrl> modelCache = new ModelCache<>(500L);

        @Override
        public ModelLoader<GlideUrl, InputStream> build(MultiModelLoaderFactory multiFactory) {
            return new HttpGlideUrlLoader(modelCache);
        }

        @Override
        public void teardown() {
        }
    }
}
