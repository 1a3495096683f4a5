/*
 * A FrameLayout subclass that can be inflated from XML and draws its children exactly as
 * FrameLayout does.
 */
package com.soltefen.mobile.view.hybrid;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.raltevo.android.vhbuildertools.logging.Logger;
import com.raltevo.android.vhbuildertools.logging.LoggerFactory;
import com.raltevo.android.vhbuildertools.session.Session;

@SuppressWarnings("ALL")
public class SensitiveViewWrapper extends FrameLayout {

    /**
     * Logs under the Session class rather than under this view class.
     */
    public static final Logger LOG = LoggerFactory.getLogger(Session.class);

    public SensitiveViewWrapper(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
    public SensitiveViewWrapper(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Passes each draw call straight to FrameLayout, with no change to the canvas, the child or
     * the result.
     */
    @Override
    public boolean drawChild(Canvas canvas, View child, long drawingTime) {
        return super.drawChild(canvas, child, drawingTime);
    }
}
