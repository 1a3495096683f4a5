/*
 * Glide model loader for media-store image URIs. When the requested size fits the MediaStore
 * thumbnail limits, it returns load data keyed by the URI with a thumbnail fetcher; otherwise it
 * returns null, so Glide can try other registered loaders. The nested factory builds a new loader
 * on each build call from the context it was given.
 */
package com.raltevo.android.vhbuildertools.urlloaders;

import android.content.Context;
import android.net.Uri;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.data.mediastore.MediaStoreUtil;
import com.bumptech.glide.load.data.mediastore.ThumbFetcher;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;
import com.bumptech.glide.signature.ObjectKey;

import java.io.InputStream;

public class ContentUriLoader implements ModelLoader<Uri, InputStream> {

    private final Context appContext;

    public ContentUriLoader(Context context) {
        // Keeps the application context so the loader does not hold on to a shorter-lived context
        // such as an Activity.
        this.appContext = context.getApplicationContext();
    }

    @Override
    public ModelLoader.LoadData<InputStream> buildLoadData(Uri uri, int width, int height, Options options) {
        return MediaStoreUtil.isThumbnailSize(width, height)
                ? new ModelLoader.LoadData<>(new ObjectKey(uri), ThumbFetcher.buildImageFetcher(appContext, uri)) : null;
    }

    @Override
    public boolean handles(Uri uri) {
        return MediaStoreUtil.isMediaStoreImageUri(uri);
    }

    public static class ContentUriLoaderFactory implements ModelLoaderFactory<Uri, InputStream> {

        private final Context context;

        public ContentUriLoaderFactory(Context context) {
            this.context = context;
        }

        @Override
        public ModelLoader<Uri, InputStream> build(MultiModelLoaderFactory multiFactory) {
            return new ContentUriLoader(context);
        }

        @Override
        public void teardown() {
        }
    }
}
