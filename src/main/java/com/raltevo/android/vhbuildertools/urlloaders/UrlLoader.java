/*
 * Glide model loader that adapts java.net.URL models by wrapping them in GlideUrl. It passes the
 * request unchanged to a GlideUrl loader obtained from the MultiModelLoaderFactory at build time.
 */
package com.raltevo.android.vhbuildertools.urlloaders;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;

import java.io.InputStream;
import java.net.URL;

public class UrlLoader implements ModelLoader<URL, InputStream> {
    private final ModelLoader<GlideUrl, InputStream> urlLoader;

    public UrlLoader(ModelLoader<GlideUrl, InputStream> aUrlLoader) {
        urlLoader = aUrlLoader;
    }

    @Override
    public ModelLoader.LoadData<InputStream> buildLoadData(URL model, int width, int height, Options options) {
        // Width, height and options pass through untouched to the delegate.
        return urlLoader.buildLoadData(new GlideUrl(model), width, height, options);
    }

    @Override
    public boolean handles(URL model) {
        // Every URL is accepted here, and the delegate's handles is not consulted.
        return true;
    }

    public static class UrlLoaderFactory implements ModelLoaderFactory<URL, InputStream> {

        @Override
        public ModelLoader<URL, InputStream> build(MultiModelLoaderFactory multiFactory) {
            return new UrlLoader(multiFactory.build(GlideUrl.class, InputStream.class));
        }

        @Override
        public void teardown() {
        }
    }
}
