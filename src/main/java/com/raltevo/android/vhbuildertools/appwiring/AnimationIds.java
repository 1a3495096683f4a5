package com.raltevo.android.vhbuildertools.appwiring;

/**
 * Resource ids as R holds them; not final, like the app's other id holders.
 */
public abstract class AnimationIds {
    public static int scale_in = R.anim.scale_in;
    public static int scale_in_retain = R.anim.scale_in_retain;
    public static int scale_out = R.anim.scale_out;
    public static int scale_out_retain = R.anim.scale_out_retain;
}
