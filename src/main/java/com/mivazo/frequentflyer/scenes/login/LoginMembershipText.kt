/*
 * A membership-number input field that shows a tappable icon in its right compound drawable slot.
 * The icon's size and placement are recomputed whenever compound drawables change. Touches on the
 * icon go to an info-tap callback; other touches go to the caller's listener. Pasted text is
 * reduced to digits. Text edits are forwarded only while the field has focus.
 */
package com.mivazo.frequentflyer.scenes.login

import android.content.ClipDescription
import android.content.ClipboardManager
import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import androidx.core.content.ContextCompat
import com.raltevo.android.vhbuildertools.appwiring.DrawableIds
import com.google.android.material.textfield.TextInputEditText
import com.mivazo.frequentflyer.scenes.base.EditTextWatcher

class LoginMembershipText : TextInputEditText, View.OnTouchListener, View.OnFocusChangeListener, EditTextWatcher.TextListener {

    interface TextChangedListener {
        fun onTextChanged(editText: EditText)
    }

    interface InfoTapListener {
        fun onInfoTap()
    }

    /**
     * drawableIndex matches the left, top, right, bottom order of compoundDrawables.
     */
    enum class DrawableSide(val drawableIndex: Int) {
        LEFT(0), RIGHT(2)
    }

    /**
     * Listeners set through the overridden setters are kept here, because the view registers
     * itself as its own touch and focus listener.
     */
    private var touchListener: View.OnTouchListener? = null
    private var focusChangeListener: View.OnFocusChangeListener? = null
    private var textChangedListener: TextChangedListener? = null
    private var infoTapListener: InfoTapListener? = null
    private var iconDrawable: Drawable? = null

    // Still null while the super constructor calls setCompoundDrawables
    private var iconSide: DrawableSide? = DrawableSide.RIGHT

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        setup()
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        setup()
    }

    /**
     * The super setters register this view directly, so the overrides do not capture it. Bounds
     * are computed before the drawables are installed, so the icon has a size when it is placed.
     */
    private fun setup() {
        super.setOnTouchListener(this)
        super.setOnFocusChangeListener(this)
        addTextChangedListener(EditTextWatcher(this, this))
        updateIconBounds()
        updateCompoundDrawables()
    }

    private fun getDisplayedDrawable(): Drawable? {
        return iconSide?.let { compoundDrawables[it.drawableIndex] }
    }

    /**
     * Uses the drawable already in the icon slot, or falls back to the info icon. It sets bounds
     * to the drawable's intrinsic size and raises the minimum height to fit it. For example, 12px
     * top and bottom padding with a 24px icon gives a minimum height of 48.
     */
    private fun updateIconBounds() {
        iconDrawable = null
        iconSide?.let { iconDrawable = compoundDrawables[it.drawableIndex] }
        if (iconDrawable == null) {
            iconDrawable = ContextCompat.getDrawable(context, DrawableIds.infoIcon)
        }
        iconDrawable?.let {
            val intrinsicWidth = it.intrinsicWidth
            val intrinsicHeight = it.intrinsicHeight
            iconDrawable?.setBounds(0, 0, intrinsicWidth, intrinsicHeight)

            val minHeight = paddingTop + it.intrinsicHeight + paddingBottom
            if (suggestedMinimumHeight < minHeight) {
                minimumHeight = minHeight
            }
        }
    }

    /**
     * Only plain-text clips are read, and only their first item; a missing item becomes empty
     * text.
     */
    private fun pasteFromClipboard() {
        (context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager).let {
            if (it.primaryClipDescription?.hasMimeType(ClipDescription.MIMETYPE_TEXT_PLAIN) == true) {
                val item = it.primaryClip?.getItemAt(0)
                val str = item?.text?.toString() ?: ""
                // Replaces the whole field with the clip's digits, so "1234 5678-90" becomes
                // "1234567890".
                setText(str.replace("[^0-9]".toRegex(), ""))
            }
        }
    }

    /**
     * Calling super skips the override's bounds recomputation; only the icon's slot is replaced,
     * and the other three keep their drawables.
     */
    private fun updateCompoundDrawables() {
        super.setCompoundDrawables(
            if (iconSide == DrawableSide.LEFT) iconDrawable else compoundDrawables[0],
            compoundDrawables[1],
            if (iconSide == DrawableSide.RIGHT) iconDrawable else compoundDrawables[2],
            compoundDrawables[3]
        )
    }

    //region - TextListener

    override fun onTextEntered(editText: EditText, text: String) {
        // Changes made while the field is unfocused are not forwarded.
        if (isFocused) {
            editText?.let { textChangedListener?.onTextChanged(it) }
        }
    }

    //endregion

    //region - Clicks

    override fun onEditorAction(actionCode: Int) {
        super.onEditorAction(actionCode)
        // On Done, the icon is reinstalled and focus is dropped.
        if (actionCode == EditorInfo.IME_ACTION_DONE) {
            updateCompoundDrawables()
            clearFocus()
        }
    }

    override fun onFocusChange(v: View?, hasFocus: Boolean) {
        focusChangeListener?.onFocusChange(v, hasFocus)
    }

    override fun onTextContextMenuItem(id: Int): Boolean {
        val handled = super.onTextContextMenuItem(id)
        // The clipboard is read after the default paste, so its digit-only result is what remains.
        if (id == android.R.id.paste) {
            pasteFromClipboard()
        }
        return handled
    }

    /**
     * The hit area spans the full view height. On the right side it runs from width minus right
     * padding minus icon width to the view's edge. For example, with width 600, padding 16 and a
     * 48px icon, the area is x 536..600.
     */
    override fun onTouch(v: View?, event: MotionEvent?): Boolean {
        if (getDisplayedDrawable() != null && event != null) {
            val x = event.x.toInt()
            val y = event.y.toInt()
            iconDrawable?.let {
                val leftBound = if (iconSide == DrawableSide.LEFT) 0 else width - paddingRight - it.intrinsicWidth
                val rightBound = if (iconSide == DrawableSide.LEFT) paddingLeft + it.intrinsicWidth else width
                if (x in leftBound..rightBound && y >= 0 && y <= bottom - top) {
                    if (event.action == MotionEvent.ACTION_UP) {
                        infoTapListener?.onInfoTap()
                    }
                    // Every event inside the area is consumed, so the tap fires once, on
                    // ACTION_UP.
                    return true
                }
            }
        }
        // Outside the icon, the event is handled only if the caller's listener returns true.
        return touchListener?.onTouch(v, event) == true
    }

    //endregion

    //region - Replaceable Methods

    override fun setCompoundDrawables(left: Drawable?, top: Drawable?, right: Drawable?, bottom: Drawable?) {
        // External drawable changes refresh the icon's bounds and the minimum height.
        super.setCompoundDrawables(left, top, right, bottom)
        updateIconBounds()
    }

    //endregion

    //region - Listeners

    fun setInfoTapListener(infoButtonListener: InfoTapListener) {
        this.infoTapListener = infoButtonListener
    }

    fun setTextChangeListener(textChangedListener: TextChangedListener) {
        this.textChangedListener = textChangedListener
    }

    override fun setOnTouchListener(touchListener: View.OnTouchListener) {
        this.touchListener = touchListener
    }

    override fun setOnFocusChangeListener(focusChangeListener: View.OnFocusChangeListener) {
        this.focusChangeListener = focusChangeListener
    }

    //endregion
}
