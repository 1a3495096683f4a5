/*
 * Extension functions that attach form validation and height or scroll animations to views. Some
 * validators check an EditText right away and return a Boolean. Others install a focus-change
 * listener that shows a TextInputLayout error when focus leaves, together with an
 * after-text-changed callback that disables the error as soon as the input meets the rule. The
 * spinner helpers treat position 0 as a placeholder: the selection callback reports positions
 * shifted down by one, and reset goes back to 0. setOnFocusChangeListener replaces any earlier
 * listener, so each field keeps only the last focus-based validator installed on it.
 */
package com.raltevo.android.vhbuildertools.address

import android.animation.Animator
import android.animation.ObjectAnimator
import android.graphics.Point
import android.graphics.Rect
import android.util.DisplayMetrics
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.WindowManager
import android.view.animation.Animation
import android.view.animation.Transformation
import android.widget.AdapterView
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.ScrollView

import androidx.appcompat.app.AppCompatActivity

import com.raltevo.android.vhbuildertools.appwiring.IntegerIds
import com.raltevo.android.vhbuildertools.appwiring.StringIds
import com.raltevo.android.vhbuildertools.datetime.addAfterTextChangedListener
import com.raltevo.android.vhbuildertools.datetime.hide
import com.raltevo.android.vhbuildertools.theme.AttrResIds
import com.google.android.material.textfield.TextInputLayout

import fr.ganfra.materialspinner.MaterialSpinner

/**
 * The two-argument overloads replace the framework defaults that forward to the one-argument
 * methods, so the two-argument onAnimationEnd calls onAnimationFinish directly; start, cancel and
 * repeat do nothing.
 */
inline fun Animator.addAnimationFinishListener(crossinline onAnimationFinish: () -> Unit) {
    addListener(object : Animator.AnimatorListener {
        override fun onAnimationStart(animator: Animator) {}
        override fun onAnimationEnd(animator: Animator) {
            onAnimationFinish()
        }

        override fun onAnimationCancel(animator: Animator) {}
        override fun onAnimationRepeat(animator: Animator) {}
        override fun onAnimationStart(animation: Animator, isReverse: Boolean) {

        }

        override fun onAnimationEnd(animation: Animator, isReverse: Boolean) {
            onAnimationFinish()
        }

    })

}

/**
 * Sets the layout to height 0, then, after the next global layout of rootLayout, animates its
 * height over 500 ms to the visible window frame minus the status bar and inputLayout heights.
 * Example: a 1800 px frame, a 72 px status bar and a 160 px input layout give 1568 px.
 */
fun LinearLayout.animateToRemainingHeight(
    activity: AppCompatActivity, windowManager: WindowManager, rootLayout: ViewGroup, inputLayout: TextInputLayout
) {
    layoutParams.height = 0
    val displayMetrics = DisplayMetrics()
    val screenSize = Point()
    windowManager.defaultDisplay.getSize(screenSize)
    var rootContentHeight = displayMetrics.heightPixels / 2
    var statusBarHeight = 0

    val typedValue = TypedValue()
    // The status bar height comes from a theme attribute; if the theme doesn't resolve it, 0 is
    // subtracted.
    if (activity.theme.resolveAttribute(AttrResIds.statusBarHeight, typedValue, true)) {
        statusBarHeight = TypedValue.complexToDimensionPixelSize(
            typedValue.data, resources.displayMetrics
        )
    }

    rootLayout.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
        override fun onGlobalLayout() {
            // Removed first, so the animation starts once rather than on every later layout pass.
            rootLayout.viewTreeObserver.removeOnGlobalLayoutListener(this)
            val visibleFrame = Rect()
            // Measured inside the layout callback because inputLayout.height is only known after
            // layout.
            rootLayout.getWindowVisibleDisplayFrame(visibleFrame)
            rootContentHeight = (visibleFrame.height() - statusBarHeight - inputLayout.height)
            val scaleAnimation = HeightAnimation(this@animateToRemainingHeight, rootContentHeight)
            scaleAnimation.duration = 500
            this@animateToRemainingHeight.startAnimation(scaleAnimation)
        }
    })
}

/**
 * Shrinks the layout from its measured height to zero over 500 ms. Example: with a measured height
 * of 400 at interpolatedTime 0.25, the height becomes 400 - 100 = 300.
 */
fun LinearLayout.collapseAndGone() {
    // Captured once before the animation starts; if the view has not been measured yet, this is 0
    // and only the final hide() has any effect.
    val height = measuredHeight
    val scaleAnimation = object : Animation() {
        override fun applyTransformation(interpolatedTime: Float, transformation: Transformation) {
            // On the last frame hide() is called instead of writing a height, so layoutParams keep
            // the previous frame's value.
            if (interpolatedTime == 1f) {
                this@collapseAndGone.hide()
            } else {
                layoutParams.height = height - (height * interpolatedTime).toInt()
                requestLayout()
            }
        }

        override fun willChangeBounds(): Boolean = true
    }
    scaleAnimation.duration = 500
    startAnimation(scaleAnimation)
}

/**
 * Animates scrollY to offset.y through setScrollY and ignores offset.x. The animator is already
 * started when returned, so callers can attach addAnimationFinishListener to it.
 */
fun ScrollView.animateScrollTo(offset: Point): Animator =
    ObjectAnimator.ofInt(this, "scrollY", offset.y).apply {
        duration = 500
        start()
    }

fun EditText.resetField(textInputLayout: TextInputLayout) {
    text.clear()
    textInputLayout.isErrorEnabled = false
}

fun MaterialSpinner.resetSpinner() {
    // Index 0 is the entry that setOnItemSelectedCallback never reports as a selection.
    setSelection(0)
    setEnableErrorLabel(false)
}

/**
 * Whitespace-only text counts as non-empty here, so it passes and is handed to onTextNotEmpty.
 */
fun EditText.validateNotEmpty(
    textInputLayout: TextInputLayout, onTextNotEmpty: (text: String) -> Unit = { }
): Boolean = when {
    text.isEmpty() -> {
        textInputLayout.isErrorEnabled = true
        textInputLayout.error = context.getString(StringIds.emptyFieldError)
        false
    }

    else -> {
        onTextNotEmpty(text.toString())
        true
    }
}

/**
 * Function to validate the EditText for empty text or minimum length
 */
fun EditText.validateNotEmptyAndMinLength(parentTextInputLayout: TextInputLayout): Boolean {

    when {
        text.isEmpty() -> {
            parentTextInputLayout.isErrorEnabled = true
            parentTextInputLayout.error = context.getString(StringIds.emptyFieldError)
            return false
        }

        // Length is checked only after emptiness, so an empty field gets the empty-field message,
        // not the length one. Example: with a minimum of 3, "ab" fails and "abc" passes.
        text.length < context.resources.getInteger(IntegerIds.minTextLength) -> {
            parentTextInputLayout.isErrorEnabled = true
            parentTextInputLayout.error = context.getString(StringIds.minLengthError)
            return false
        }
        else -> return true
    }

}

fun MaterialSpinner.setOnItemSelectedCallback(onItemSelected: (position: Int) -> Unit) {
    onItemSelectedListener = object : AdapterView.OnItemSelectedListener {

        override fun onItemSelected(parent: AdapterView<*>, view: View?, position: Int, id: Long) {
            // Position 0 is ignored. Any other position reaches the callback shifted down by one,
            // so adapter position 3 arrives as 2. A real selection also clears the spinner's error
            // text and label.
            if (position <= 0) return
            onItemSelected.invoke(position - 1)
            error = ""
            setEnableErrorLabel(false)
        }

        override fun onNothingSelected(parent: AdapterView<*>?) {

        }
    }

}

 fun MaterialSpinner.showSpinnerError(errorMessage: String) {
    // Reverses the clearing done by setOnItemSelectedCallback and resetSpinner.
    setEnableErrorLabel(true)
    error = errorMessage
}

/**
 * Links two contact fields, using the phone-number length as the minimum. When this field gains
 * focus, its own error is cleared and a LengthReachedErrorClearer is attached once. That clearer
 * disables the other field's error when this field reaches the phone-number length. When this
 * field loses focus, validateCombinedContacts runs only if the other field is empty and not
 * focused.
 */
fun EditText.validateContactInCombinationWith(
    otherContactType: EditText, givenTextInputLayout: TextInputLayout, otherTextInputLayout: TextInputLayout
) {
    // Captured by the focus listener, so repeated focus gains do not attach more clearers to this
    // field.
    var clearerAdded = false
    setOnFocusChangeListener { view: View?, hasFocus: Boolean ->



    val phoneNumberLength = context.resources.getInteger(IntegerIds.phoneNumberLength)

    when (hasFocus) {

        true -> {
            givenTextInputLayout.isErrorEnabled = false
            if (!clearerAdded) {
                this.addAfterTextChangedListener(LengthReachedErrorClearer(phoneNumberLength, otherTextInputLayout))
                clearerAdded = true
            }
        }

        false -> {
            /** Validate both fields together when the other field is empty and not focused */
            if (otherContactType.text.isNullOrEmpty() && !otherContactType.hasFocus()) {

                validateCombinedContacts(
                    this, otherContactType, givenTextInputLayout, otherTextInputLayout
                )
            }
        }
    }

}
}

/**
 * Validates this contact field while the other contact field is empty
 */
private fun validateCombinedContacts(
    editText: EditText,
    otherEditText: EditText,
    givenTextInputLayout: TextInputLayout,
    otherTextInputLayout: TextInputLayout
): Boolean {

    val text = editText.text.toString()
    val noPhoneMsg = editText.context.getString(StringIds.noPhoneError)
    val invalidPhoneMsg = editText.context.getString(StringIds.invalidPhoneError)
    val phoneNumberLength = editText.context.resources.getInteger(IntegerIds.phoneNumberLength)
    val noContact = text.isEmpty()

    when {

        // Both fields are flagged with the no-phone message, because neither holds a contact.
        noContact -> {
            /** Both contact fields are empty */
            givenTextInputLayout.error = noPhoneMsg
            givenTextInputLayout.isErrorEnabled = true
            otherTextInputLayout.error = noPhoneMsg
            otherTextInputLayout.isErrorEnabled = true
            return false
        }

        // Example: with a phone length of 10, "12345" fails here and disables the other field's
        // error so only this field is flagged. Ten or more characters return true without changing
        // either error.
        !noContact && text.length < phoneNumberLength -> {
            /** This field is too short; only this field shows an error */
            givenTextInputLayout.error = invalidPhoneMsg
            givenTextInputLayout.isErrorEnabled = true
            otherTextInputLayout.isErrorEnabled = false
            return false
        }

        else -> return true
    }
}

/**
 * Disables the error on the first character typed. Emptying the field does not re-enable the
 * error; only the focus-loss checks do that.
 */
class NonEmptyErrorClearer(private val textInputLayout: TextInputLayout) : (String) -> Unit {
    override fun invoke(text: String) {
        when {

            text.isNotEmpty() -> textInputLayout.isErrorEnabled = false
        }
    }
}

/**
 * Checks only when focus leaves: empty text shows errorMessage, text shorter than minLength shows
 * minLengthErrorMessage, and anything else clears the error. Example: minLength 5 with "123" shows
 * the length message. While typing, NonEmptyErrorClearer hides the error after the first
 * character, even if the text is still too short.
 */
fun EditText.validatePostCode(
    errorMessage: String,
    textInputLayout: TextInputLayout,
    minLength: Int,
    minLengthErrorMessage: String
) {
    setOnFocusChangeListener { view, hasFocus ->
        if (!hasFocus) {

            when {

                text.toString().isEmpty() -> {

                    textInputLayout.isErrorEnabled = true
                    textInputLayout.error = errorMessage
                }

                text.length < minLength -> {

                    textInputLayout.isErrorEnabled = true
                    textInputLayout.error = minLengthErrorMessage
                }

                else -> {
                    textInputLayout.isErrorEnabled = false
                }
            }
        }
    }
    addAfterTextChangedListener(NonEmptyErrorClearer(textInputLayout))

}

/**
 * On focus loss, shows errorMessage for empty text or clears the error, and passes the text to
 * onTextInputOutOfFocus in both cases. On focus gain, it passes the text to onTextInputWhenFocus.
 */
fun EditText.validateMandatoryAddressField(
    errorMessage: String,
    textInputLayout: TextInputLayout,
    onTextInputWhenFocus: (text: String) -> Unit = {},
    onTextChanged: (text: String) -> Unit = {},
    onTextInputOutOfFocus: (text: String) -> Unit = {}
) {

    setOnFocusChangeListener { view, hasFocus ->

        val text = this.text.toString()
        val isNullOrEmpty = text.isEmpty()

        when (hasFocus) {
            false -> {
                when {

                    isNullOrEmpty -> {
                        textInputLayout.isErrorEnabled = true
                        textInputLayout.error = errorMessage
                        onTextInputOutOfFocus(this.text.toString())
                    }
                    !isNullOrEmpty -> {
                        textInputLayout.isErrorEnabled = false
                        onTextInputOutOfFocus(this.text.toString())
                    }
                }
            }
            true -> {
                onTextInputWhenFocus(this.text.toString())
            }
        }
    }


    // Clears the error once the text is non-empty, then calls onTextChanged on every change,
    // including when the text is empty.
    addAfterTextChangedListener( {
        when {
                it.isNotEmpty() -> textInputLayout.isErrorEnabled = false
        }

        onTextChanged(it)
    })
}

/**
 * Like validateMandatoryAddressField, but onTextInput runs only when focus leaves with non-empty
 * text, and focus gain does nothing.
 */
fun EditText.validateMandatoryField(
    errorMessage: String, textInputLayout: TextInputLayout, onTextInput: (text: String) -> Unit = {}
) {
    setOnFocusChangeListener { view, hasFocus ->
        if (!hasFocus) {
            val text = this.text.toString()

            when {

                text.isEmpty() -> {

                    textInputLayout.isErrorEnabled = true
                    textInputLayout.error = errorMessage
                }

                else -> {

                    textInputLayout.isErrorEnabled = false

                    if (!hasFocus) {
                        onTextInput(text)
                    }
                }
            }
        }
    }

    addAfterTextChangedListener(object : (String) -> Unit {
        override fun invoke(text: String) {
            when {

                text.isNotEmpty() -> textInputLayout.isErrorEnabled = false
            }
        }
    })

}
