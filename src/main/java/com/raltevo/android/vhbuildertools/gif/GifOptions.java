/*
 * Holds two shared option keys with defaults: the decode format defaults to DecodeFormat.DEFAULT,
 * and animation stays enabled unless DISABLE_ANIMATION is set to true.
 */
package com.raltevo.android.vhbuildertools.gif;

import com.raltevo.android.vhbuildertools.imaging.DecodeFormat;
import com.raltevo.android.vhbuildertools.imaging.Option;

public abstract class GifOptions {
    public static final Option DECODE_FORMAT = Option.ofKeyValue("com.bumptech.glide.load.resource.gif.GifOptions.DecodeFormat", DecodeFormat.DEFAULT);
    public static final Option DISABLE_ANIMATION = Option.ofKeyValue("com.bumptech.glide.load.resource.gif.GifOptions.DisableAnimation", Boolean.FALSE);
}
