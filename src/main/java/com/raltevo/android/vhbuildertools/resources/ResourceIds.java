package com.raltevo.android.vhbuildertools.resources;

/**
 * Fields are public and not final, so any assignment changes the value every reader sees.
 */
public abstract class ResourceIds {
	public static int idOne = 2131296256;
	public static int idTwo = 2131296260;
	public static int idThree = 2131296262;
	public static int idFour = 2131296263;
	public static int idFive = 2131296264;
	public static int idSix = 2131296266;
	public static int idSeven = 2131296268;
}
