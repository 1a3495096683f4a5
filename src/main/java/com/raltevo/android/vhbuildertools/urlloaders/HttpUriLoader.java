/*
 * Glide model loader that accepts only http and https URIs. It wraps each one in a GlideUrl built
 * from its string form and delegates loading to whichever GlideUrl loader the
 * MultiModelLoaderFactory supplies, such as HttpGlideUrlLoader.
 */
package com.raltevo.android.vhbuildertools.urlloaders;

import android.net.Uri;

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

public class HttpUriLoader implements ModelLoader<Uri, InputStream> {

    private static final Set<String> SUPPORTED_SCHEMES = Collections.unmodifiableSet(new HashSet<>(Arrays.asList("http", "https")));
    private final ModelLoader<GlideUrl, InputStream> urlLoader;

    public HttpUriLoader(ModelLoader<GlideUrl, InputStream> aUrlLoader) {
        urlLoader = aUrlLoader;
    }

    @Override
    public ModelLoader.LoadData<InputStream> buildLoadData(Uri model, int width, int height, Options options) {
        return urlLoader.buildLoadData(new GlideUrl(model.toString()), width, height, options);
    }

    @Override
    public boolean handles(Uri uri) {
        // The match is exact and case-sensitive: a URI with no scheme gives null, which the set
        // does not contain, and an upper-case HTTP scheme is not accepted either.
        return SUPPORTED_SCHEMES.contains(uri.getScheme());
    }

    public static class HttpUriLoaderFactory implements ModelLoaderFactory<Uri, InputStream> {

        @Override
        public ModelLoader<Uri, InputStream> build(MultiModelLoaderFactory multiFactory) {
            // The delegate is resolved once, when this loader is built.
            return new HttpUriLoader(multiFactory.build(GlideUrl.class, InputStream.class));
        }

        @Override
        public void teardown() {
        }
    }
}
