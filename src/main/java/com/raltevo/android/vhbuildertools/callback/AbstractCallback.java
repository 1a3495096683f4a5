package com.raltevo.android.vhbuildertools.callback;

import com.raltevo.android.vhbuildertools.result.ActionResult;

/**
 * Abstract callback that holds a width and a height.
 */
public abstract class AbstractCallback {
	public final int width;
	public final int height;
	
	/**
	 * Width and height are fixed at construction; subclasses can read but never reassign them.
	 */
	public AbstractCallback(final int theWidth, final int theHeight) {
		this.width = theWidth;
		this.height = theHeight;
	}
	
	/**
	 * Callback.
	 * 
	 * @param result The result.
	 */
	public abstract void perform(ActionResult result);
}
