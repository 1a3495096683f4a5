/*
 * Glide model loader for media-store video URIs that yields a video thumbnail fetcher keyed by the
 * URI. It does so only when the requested size fits the MediaStore thumbnail limits and the
 * TARGET_FRAME option equals -1; any other request gets null, so other loaders can serve it. The
 * factory builds a new loader on each build call.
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
import com.bumptech.glide.load.resource.bitmap.VideoDecoder;

import java.io.InputStream;

public class VideoUriLoader implements ModelLoader<Uri, InputStream> {

    private final Context appContext;

    public VideoUriLoader(Context context) {
        this.appContext = context.getApplicationContext();
    }

    private boolean isUnlimitedDuration(Options options) {
        // A null option value returns false instead of being unboxed; only exactly -1 returns
        // true.
        Long videoDuration = options.get(VideoDecoder.TARGET_FRAME);
        return videoDuration != null && videoDuration == -1;
    }

    @Override
    public ModelLoader.LoadData<InputStream> buildLoadData(Uri uri, int width, int height, Options options) {
        // E.g. a thumbnail-sized request with TARGET_FRAME -1 gets a fetcher, while the same
        // request with TARGET_FRAME 1000, or a request larger than thumbnail size, gets null.
        return !MediaStoreUtil.isThumbnailSize(width, height) || !isUnlimitedDuration(options) ? null
                : new ModelLoader.LoadData<>(new ObjectKey(uri),
                ThumbFetcher.buildVideoFetcher(appContext, uri));
    }

    @Override
    public boolean handles(Uri uri) {
        return MediaStoreUtil.isMediaStoreVideoUri(uri);
    }

    public static class VideoUriLoaderFactory implements ModelLoaderFactory<Uri, InputStream> {

        private final Context context;

        public VideoUriLoaderFactory(Context context) {
            this.context = context;
        }

        @Override
        public ModelLoader<Uri, InputStream> build(MultiModelLoaderFactory multiFactory) {
            return new VideoUriLoader(context);
        }

        @Override
        public void teardown() {
        }
    }
}
