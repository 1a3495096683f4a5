/*
 * A single-line EditText variant that registers itself as its own touch, focus and text listener,
 * then forwards those events to whatever listeners callers set through its setters. At start-up it
 * picks the compound drawable at the slot named by drawablePosition, or loads a default info icon
 * if that slot is empty. It sizes the icon's bounds and raises the view's minimum height so the
 * icon fits. In onTouch, touches inside the icon's horizontal band are consumed, and a release
 * there fires the info-tap listener. The IME done action fires the done-button listener.
 */
package com.mivazo.frequentflyer.scenes.retrievebooking

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.View.OnFocusChangeListener
import android.view.View.OnTouchListener
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import androidx.appcompat.widget.AppCompatEditText
import com.raltevo.android.vhbuildertools.appwiring.DrawableIds
import androidx.core.content.ContextCompat
import com.mivazo.frequentflyer.scenes.base.EditTextWatcher
import com.mivazo.frequentflyer.scenes.base.EditTextWatcher.TextListener

class RetrieveBookingText : AppCompatEditText,
    OnTouchListener,
    OnFocusChangeListener,
    TextListener {
    private var textChangeListener: TextChangeListener? = null

    private var doneButtonListener: DoneButtonListener? = null
    /**
     * The caller's touch listener, called only for touches that fall outside the icon band.
     */
    private var touchListener: OnTouchListener? = null
    private var focusChangeListener: OnFocusChangeListener? = null
    private var infoTapListener: InfoTapListener? = null
    /**
     * offset indexes compoundDrawables, which is ordered left, top, right, bottom, so RIGHT reads
     * index 2.
     */
    private var drawablePosition: DrawablePosition = DrawablePosition.RIGHT
    /**
     * Used for hit-testing in onTouch; it may hold the default icon even though that icon was
     * never set as a compound drawable.
     */
    private var drawable: Drawable? = null

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(context, attrs, defStyle) {
        init()
    }

    private fun init() {
        // Calling super makes the framework deliver events to this view; the overridden setters
        // below only store the caller's listeners, which this view then forwards to.
        super.setOnTouchListener(this)
        super.setOnFocusChangeListener(this)
        addTextChangedListener(EditTextWatcher(this, this))
        updateDrawableBounds()
    }

    private fun updateDrawableBounds() {
        drawable = null
        drawable = compoundDrawables[drawablePosition.offset]

        // Fall back to the default icon when no compound drawable is set at that position
        if (drawable == null) {
            drawable = ContextCompat.getDrawable(context, DrawableIds.ic_info)
        }

        if (drawable != null) {
            val drawableWidth = drawable!!.intrinsicWidth
            val drawableHeight = drawable!!.intrinsicHeight
            if (drawable != null) {
                drawable?.setBounds(0, 0, drawableWidth, drawableHeight)
            }

            // Example: paddingTop 8 + icon height 24 + paddingBottom 8 gives 40, and the minimum
            // height is raised to 40 only when the suggested minimum is smaller.
            val height = paddingTop + drawable!!.intrinsicHeight + paddingBottom

            if (suggestedMinimumHeight < height) {
                minimumHeight = height
            }
        }
    }

    /**
     * Unlike the drawable field, this returns only what is actually shown at the slot, so with no
     * compound drawable onTouch skips hit-testing even though a default icon was loaded.
     */
    private fun getDisplayedDrawable(): Drawable? {
        return compoundDrawables[drawablePosition.offset]
    }

    override fun onTextEntered(editText: EditText, text: String) {
        if (editText != null) {
            textChangeListener?.onTextChanged(editText)
        }
    }

    override fun onEditorAction(actionCode: Int) {
        // Calling super first keeps the default editor-action handling; only IME_ACTION_DONE
        // notifies the listener.
        super.onEditorAction(actionCode)
        if (actionCode == EditorInfo.IME_ACTION_DONE) {
            doneButtonListener?.onDoneButton()
        }
    }

    override fun onFocusChange(v: View?, hasFocus: Boolean) {
        focusChangeListener?.onFocusChange(v, hasFocus)
    }

    /**
     * For RIGHT the band runs from width - paddingRight - intrinsicWidth to width, e.g. width 300,
     * paddingRight 16, icon 24 gives x in 276..300; y must lie within the view's own height.
     */
    override fun onTouch(view: View?, event: MotionEvent?): Boolean {
        var defaultValue = false
        if (getDisplayedDrawable() != null && event != null) {
            val x = event.x.toInt()
            val y = event.y.toInt()

            val drawableStart: Int
            val drawableEnd: Int
            if (drawable != null) {
                if (drawablePosition == DrawablePosition.LEFT) {
                    drawableStart = 0
                    drawableEnd = (paddingLeft + drawable!!.intrinsicWidth)
                } else {
                    drawableStart = (width - paddingRight - drawable!!.intrinsicWidth)
                    drawableEnd = width

                }
                // Touches on the drawable area are consumed; a release there counts as a tap
                if (x in drawableStart..drawableEnd && y >= 0 && y <= (bottom - top)) {
                    if (event.action == MotionEvent.ACTION_UP) {
                        infoTapListener?.onInfoTap()
                    }

                    // Returning true for every action, not just the release, keeps the whole
                    // gesture away from the EditText's onTouchEvent, so tapping the icon neither
                    // moves the cursor nor reaches the caller's listener.
                    return true
                }
            }
        }

        // With no caller listener the result is false, so the EditText handles the touch normally.
        if (touchListener != null) {
            return touchListener!!.onTouch(view, event)
        }
        return defaultValue
    }

    fun setInfoTapListener(infoButtonListener: InfoTapListener) {
        this.infoTapListener = infoButtonListener
    }

    fun setOnDoneButtonActionListener(doneButtonListener: DoneButtonListener) {
        this.doneButtonListener = doneButtonListener
    }

    /**
     * super is not called, so the framework keeps this view as the listener set in init.
     */
    override fun setOnFocusChangeListener(focusChangeListener: OnFocusChangeListener) {
        this.focusChangeListener = focusChangeListener
    }

    override fun setOnTouchListener(touchListener: OnTouchListener) {
        this.touchListener = touchListener
    }

    fun setTextChangeListener(textChangedListener: TextChangeListener) {
        textChangeListener = textChangedListener
    }

    interface TextChangeListener {
        fun onTextChanged(editText: EditText)
    }

    interface DoneButtonListener {
        fun onDoneButton()
    }

    fun interface InfoTapListener {
        fun onInfoTap()
    }

    enum class DrawablePosition(val offset: Int) {
        LEFT(0),
        RIGHT(2)
    }
}
