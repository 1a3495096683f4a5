package com.raltevo.android.vhbuildertools.callback;

import com.raltevo.android.vhbuildertools.result.ActionResult;

/**
 * Receives an {@link ActionResult}.
 */
public interface Callback {
	/**
	 * Callback.
	 * 
	 * @param result The result.
	 */
	void perform(ActionResult result);
}
