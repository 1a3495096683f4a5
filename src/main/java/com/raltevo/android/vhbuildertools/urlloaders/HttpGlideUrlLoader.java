package com.raltevo.android.vhbuildertools.urlloaders;

import com.raltevo.android.vhbuildertools.fetcher.HttpUrlFetcher;
import com.raltevo.android.vhbuildertools.imaging.Option;
import com.raltevo.android.vhbuildertools.imaging.Options;
import com.raltevo.android.vhbuildertools.model.GlideUrl;
import com.raltevo.android.vhbuildertools.model.ModelCache;
import com.raltevo.android.vhbuildertools.model.ModelLoader;
import com.raltevo.android.vhbuildertools.model.ModelLoaderFactory;
import com.raltevo.android.vhbuildertools.model.MultiModelLoaderFactory;

import java.io.InputStream;

/**
 * Turns a GlideUrl into load data backed by an HttpUrlFetcher. When a cache is supplied, an equal
 * model already in the cache is reused in place of the one passed in.
 */
public class HttpGlideUrlLoader implements ModelLoader<GlideUrl, InputStream> {
    /**
     * The connection timeout in ms to be used when loading the model. Default is 2500 ms.
     */
    public static final Option<Integer> TIMEOUT = Option.ofKeyValue("com.bumptech.glide.load.model.stream.HttpGlideUrlLoader.Timeout", 2500);

    /**
     * May be null; then every request uses the model it was given.
     */
    private final ModelCache<GlideUrl, GlideUrl> cache;

    public HttpGlideUrlLoader(ModelCache<GlideUrl, GlideUrl> aCache) {
        cache = aCache;
    }

    @Override
    public ModelLoader.LoadData<InputStream> buildLoadData(final GlideUrl aModel, int width, int height, Options options) {
        // Reuse a cached instance of the model when one exists.
        GlideUrl url = aModel;
        if (cache != null) {
            // The cache is keyed with width and height 0, so one entry serves every requested size
            // of the same URL.
            url = cache.get(aModel, 0, 0);
            // On a miss the model is stored as its own value, so later equal models resolve to
            // this first instance.
            if (url == null) {
                cache.put(aModel, 0, 0, aModel);
                url = aModel;
            }
        }
        int timeout = options.get(TIMEOUT);
        return new ModelLoader.LoadData<>(url, new HttpUrlFetcher(url, timeout));
    }

    @Override
    public boolean canHandle(GlideUrl aModel) {
        return true;
    }

    public static class HttpGlideUrlLoaderFactory implements ModelLoaderFactory<GlideUrl, InputStream> {
        /**
         * One cache of 500 entries per factory, shared by every loader that factory builds.
         */
        private final ModelCache<GlideUrl, GlideUrl> modelCache = new ModelCache<>(500L);

        @Override
        public ModelLoader<GlideUrl, InputStream> build(MultiModelLoaderFactory multiFactory) {
            return new HttpGlideUrlLoader(modelCache);
        }
    }
}
