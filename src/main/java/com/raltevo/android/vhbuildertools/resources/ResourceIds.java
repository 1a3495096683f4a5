/*
 * Static table of integer resource IDs: seven fixed literals and the brand and primary font IDs
 * read from the app-wiring R class.
 */
package com.raltevo.android.vhbuildertools.resources;

import com.raltevo.android.vhbuildertools.appwiring.R;

public abstract class ResourceIds {
	/**
	 * Hard-coded literals, not read from R, so they must be kept in step with the generated
	 * resource table by hand; all fields here are non-final and reassignable.
	 */
	public static int idOne = 2131296256;
	public static int idTwo = 2131296260;
	public static int idThree = 2131296262;
	public static int idFour = 2131296263;
	public static int idFive = 2131296264;
	public static int idSix = 2131296266;
	public static int idSeven = 2131296268;

    public static int brandBold = R.font.brand_bold;
    public static int brandExtraBold = R.font.brand_extra_bold;
    public static int brandExtraLight = R.font.brand_extra_light;
    public static int brandLight = R.font.brand_light;
    public static int brandRegular = R.font.brand_regular;
    public static int brandSemiBold = R.font.brand_semi_bold;
    public static int primaryFont = R.font.primary_font;
}
