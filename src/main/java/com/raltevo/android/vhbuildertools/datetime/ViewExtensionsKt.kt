/*
 * Extension helpers that build styled or clickable text, toggle view visibility, color the status
 * bar, drive Lottie and view-property animations, trigger haptics and convert between px and dp.
 * Text helpers build a SpannableStringBuilder or SpannableString, attach spans by index and then
 * assign the result to the TextView. The scale bounce chains listeners: the first leg's end starts
 * a reverse leg whose listener clears the animation. Both window helpers finish through
 * setWindowStatusBarColor. Haptics go first through the view's haptic-enabled flag, then split on
 * SDK level.
 */
package com.raltevo.android.vhbuildertools.datetime

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.content.Context
import android.content.res.Resources
import android.graphics.Typeface
import android.os.Build
import android.text.Editable
import android.text.Selection
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextWatcher
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ImageSpan
import android.text.style.StyleSpan
import android.view.HapticFeedbackConstants
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView

import com.airbnb.lottie.LottieAnimationView
import com.raltevo.android.vhbuildertools.appwiring.AppColors
import androidx.core.text.HtmlCompat
import androidx.core.view.ViewCompat
import com.raltevo.android.vhbuildertools.offers3.SpanClickMovementMethod
import androidx.core.content.ContextCompat

/**
 * Sets the text of a TextView to the two descriptions joined by a single space, with the image span
 * placed over that space. Optionally makes the first occurrence of [boldString] bold.
 *
 * @param description1 The first part of the text.
 * @param imageSpan The ImageSpan to set.
 * @param description2 The second part of the text.
 */

fun TextView.setImageSpanText(
    description1: String,
    imageSpan: ImageSpan,
    description2: String,
    applyBoldStyle: Boolean = false,
    boldString: String = ""
) {
    // The builder holds description1, one space and description2. For example, "Pay" and "now"
    // give "Pay now", where the space is at index 3.
    val spannableStringBuilder = SpannableStringBuilder()
    spannableStringBuilder.append(description1)
    spannableStringBuilder.append(" ")
    spannableStringBuilder.append(description2)

    // The image span covers only the joining space, from description1.length to one past it, so in
    // the example it spans 3 to 4.
    val text1Length = description1.length
    spannableStringBuilder.setSpan(
        imageSpan,
        text1Length,
        text1Length + 1,
        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
    )
    if (applyBoldStyle) {
        // Only the first match anywhere in the joined text is bolded. A missing or empty
        // boldString yields (0, 0), which makes a zero-length span that styles nothing.
        val substringRange = spannableStringBuilder.toString().findSubstringRange(boldString)
        spannableStringBuilder.setSpan(
            StyleSpan(Typeface.BOLD),
            substringRange.first,
            substringRange.second,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
    }

    text = spannableStringBuilder
}

/**
 * Returns the start and exclusive end of the first occurrence, or (0, 0) when there is no match.
 * For example, "Pay now".findSubstringRange("now") gives (4, 7).
 */
private fun String.findSubstringRange(substring: String): Pair<Int, Int> {
    val startIndex = indexOf(substring)
    var endIndex = 0
    if (startIndex < 0) {
        return Pair(0, 0)
    } else if (startIndex >= 0) {
        endIndex = startIndex + substring.length
    }

    return if (endIndex < startIndex) {
        Pair(0, 0) // Empty substring
    } else Pair(startIndex, endIndex) // Pair of start and end indexes
}

/**
 * When enabled, playback starts and both frame limits are then pinned to 100. Otherwise both are
 * pinned to 0.
 */
fun LottieAnimationView.configureLottieAnimation(isTransparentBackgroundEnabled: Boolean) {
    if (isTransparentBackgroundEnabled) {
        playAnimation()
        setMinAndMaxFrame(100, 100)
    } else {
        setMinAndMaxFrame(0, 0)
    }
}

fun View.setOnSafeClickListener(onSafeClick: (View) -> Unit) {
    val safeClickListener = SafeClickListener {
        onSafeClick(it)
    }
    setOnClickListener(safeClickListener)
}

/**
 * Assigning systemUiVisibility replaces any earlier flags, so content is laid out behind the
 * status bar before the bar is colored from AppColors.statusBarColor.
 */
fun Window.setLightStatusBar() {
    decorView.systemUiVisibility =
        View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN

    setWindowStatusBarColor(ContextCompat.getColor(context, AppColors.statusBarColor))
}

fun Window.setLightSystemBars() {
    decorView.systemUiVisibility =
        View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN

    setWindowStatusBarColor(ContextCompat.getColor(context, AppColors.statusBarColor))

    // layoutInDisplayCutoutMode exists only from API 28, hence the version check. It is set on the
    // window's current attributes object.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
        val layoutParams = attributes
        layoutParams?.let { it.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_NEVER }
    }
}

fun View.show() {
    visibility = View.VISIBLE
}

/**
 * The flag only sets indeterminate mode. The bar is shown either way.
 */
fun ProgressBar.showProgressBar(shouldShowBlur: Boolean = true) {
    isIndeterminate = shouldShowBlur
    visibility = View.VISIBLE
}

fun View.showKeyboard() {
    // The safe cast means nothing happens when the service is not an InputMethodManager.
    val inputMethodManager =
        context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
    inputMethodManager?.showSoftInput(this, InputMethodManager.SHOW_IMPLICIT)
}

/**
 * Title-cases the first non-whitespace character after the start, any whitespace or a hyphen, and
 * lowercases every other character. For example, "hello WORLD-wide" becomes "Hello World-Wide". A
 * hyphen found while waiting to capitalize counts as the capitalized character, so "a--b" becomes
 * "A--b".
 */
fun String.toTitleCaseWords(): String {
    val stringBuilder = StringBuilder(this)
    var capitalizeNext = true
    for (i in stringBuilder.indices) {
        val char = stringBuilder[i]
        if (capitalizeNext) {
            // Leading or repeated whitespace leaves the flag set, so the next visible character
            // still gets capitalized.
            if (!Character.isWhitespace(char)) {
                stringBuilder.setCharAt(i, char.titlecaseChar())
                capitalizeNext = false
            }
        } else {
            if (Character.isWhitespace(char) || char == '-') {
                capitalizeNext = true
            } else {
                stringBuilder.setCharAt(i, char.lowercaseChar())
            }
        }
    }
    return stringBuilder.toString()
}

fun LottieAnimationView.playLottieAnimation(
    isToPlayForward: Boolean,
    onAnimationEnd: (() -> Unit)? = null,
) {
    // The range is reset to frames 0 to 100 on every call. Speed 2 plays forward at double rate,
    // and -2 plays the same range backward. A call made while the view is already animating does
    // not restart it or change its speed.
    setMinAndMaxFrame(0, 100)
    if (isToPlayForward) {
        if (!isAnimating) {
            speed = 2.0f
            playAnimation()
        }
        onAnimationEnd?.invoke()
    } else {
        if (!isAnimating) {
            speed = -2.0f
            playAnimation()
        }
    }
}

/**
 * The result is truncated toward zero and uses system density rather than a view's context. For
 * example, 100 px at density 2.75 gives 36.36, which becomes 36 dp.
 */
fun pxToDp(px: Int) = (px / Resources.getSystem().displayMetrics.density).toInt()

/**
 * The window must draw system bar backgrounds and must not be translucent for statusBarColor to
 * take effect.
 */
fun Window.setWindowStatusBarColor(color: Int) {
    addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
    clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
    statusBarColor = color
}

/**
 * GONE frees the view's layout space, while hideInvisible keeps it.
 */
fun View.hide() {
    visibility = View.GONE
}

fun View.hideInvisible() {
    visibility = View.INVISIBLE
}

/**
 * For example, 16 dp at density 2.75 gives 44 px after truncation.
 */
fun dpToPx(dp: Int) = (dp * Resources.getSystem().displayMetrics.density).toInt()

/**
 * Only builds the listener, which clears the view's animation when it ends. The caller must
 * register it.
 */
fun View.clearAnimationListener() = object : Animator.AnimatorListener {
    override fun onAnimationCancel(animation: Animator) {}

    override fun onAnimationEnd(animation: Animator) {
        clearAnimation()
    }

    override fun onAnimationRepeat(animation: Animator) {}

    override fun onAnimationStart(animation: Animator) {}
}

/**
 * With the default false, indeterminate mode is switched off as the bar is hidden.
 */
fun ProgressBar.hideProgressBar(shouldShowBlur: Boolean = false) {
    isIndeterminate = shouldShowBlur
    visibility = View.GONE
}

/**
 * The watcher is registered and also returned so the caller can remove it later. A null Editable
 * reaches the callback as the string "null".
 */
fun EditText.addAfterTextChangedListener(onAfterTextChanged: (String) -> Unit) =
    object : TextWatcher {
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

        override fun afterTextChanged(editable: Editable?) {
            onAfterTextChanged(editable.toString())
        }
    }.also { addTextChangedListener(it) }

fun View.animateAlpha(
    from: Float = 0f,
    to: Float = 1f,
    duration: Long = 100,
    onAnimationEnd: (() -> Unit)? = null,
) {
    // Alpha jumps to the start value at once, so the fade always runs from from to to.
    alpha = from
    animate()
        .alpha(to)
        .setDuration(duration)
        .setListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                onAnimationEnd?.invoke()
            }
        })
}

/**
 * Scaling is relative. A view at 1.0 with scale 0.2 grows to 1.2 and then shrinks back by 0.2, so
 * the full bounce takes twice duration.
 */
fun View.animateScaleBounce(
    scale: Float,
    duration: Long,
) {
    animate()
        .scaleXBy(scale)
        .scaleYBy(scale)
        .setDuration(duration)
        .setListener(createScaleBounceListener(scale, duration))
}

private fun View.createScaleBounceListener(scale: Float, duration: Long) =
    object : Animator.AnimatorListener {
        override fun onAnimationCancel(animation: Animator) {}

        override fun onAnimationEnd(animation: Animator) {
            // The reverse leg replaces this listener with clearAnimationListener. Without that,
            // the reused animator listener would fire this handler again and the bounce would
            // repeat.
            this@createScaleBounceListener.animate()
                .scaleXBy(-scale)
                .scaleYBy(-scale)
                .setDuration(duration)
                .setListener(clearAnimationListener())
        }

        override fun onAnimationRepeat(animation: Animator) {}

        override fun onAnimationStart(animation: Animator) {}
    }

fun View.isVisible(): Boolean = visibility == View.VISIBLE

fun TextView.setClickableLinks(vararg links: Pair<String, View.OnClickListener>) {
    // Spans go on a copy of the current text. Only the first occurrence of each link string is
    // linked, and strings not found are skipped.
    val spannableString = SpannableString(text)

    for (link in links) {
        val clickableSpan = object : ClickableSpan() {
            override fun onClick(widget: View) {
                // The cast holds because the text is set as a SPANNABLE buffer below. Moving the
                // selection to 0 and invalidating removes the highlight left from the tap before
                // the listener runs.
                Selection.setSelection((widget as TextView).text as Spannable, 0)
                widget.invalidate()
                link.second.onClick(widget)
            }
        }

        val startIndexOfLink = this.text.toString().indexOf(link.first)
        if (startIndexOfLink < 0) continue
        spannableString.setSpan(
            clickableSpan, startIndexOfLink, startIndexOfLink + link.first.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
    }

    // LinkMovementMethod is what delivers taps to ClickableSpan.
    movementMethod = LinkMovementMethod.getInstance()
    setText(spannableString, TextView.BufferType.SPANNABLE)
}

fun View.performHapticFeedback(hapticType: HapticType) {
    if (isHapticFeedbackEnabled) {
        // Below API 30, every type goes to VibrationHelper using the type's duration and
        // amplitude.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            performLegacyHaptic(hapticType)
        } else {
            VibrationHelper.vibrate(context, hapticType.duration, hapticType.amplitude)
        }
    }
}

@Suppress("DEPRECATION")
private fun View.performLegacyHaptic(hapticType: HapticType) {
    // REJECT and CONFIRM constants are API 30 additions. VIBRATE still uses VibrationHelper, and
    // any other type does nothing.
    when (hapticType) {
        HapticType.REJECT -> performHapticFeedback(HapticFeedbackConstants.REJECT)
        HapticType.CONFIRM -> performHapticFeedback(HapticFeedbackConstants.CONFIRM)
        HapticType.VIBRATE -> VibrationHelper.vibrate(context, hapticType.duration, hapticType.amplitude)
        HapticType.VIRTUAL_KEY -> performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY)
        else -> Unit
    }
}

fun TextView.setHtmlText(text: String) {
    // Flag 0 is legacy HTML mode. Trimming drops surrounding whitespace such as the newlines that
    // block tags add.
    setText(HtmlCompat.fromHtml(text, 0).trim())
    movementMethod = LinkMovementMethod.getInstance()
}

fun TextView.setHtmlTextWithColor(
    text: String,
    regularTextColor: Int,
) {
    setHtmlText(text = text)
    (if (text.contains("color")) {
        null
    } else {
        regularTextColor
    })?.let { setTextColor(it) }
}

fun TextView.setHtmlTextWithClickHandler(
    text: String,
    clickHandler: (hypeLink: String, url: String) -> Unit
) {
    val spannable = HtmlCompat.fromHtml(text, 0).trim()
    setText(spannable)
    movementMethod = SpanClickMovementMethod().apply { setClickHandler(clickHandler) }
}

/**
 * Sets this view's top margin to the top window inset reported for [parentContainer].
 */
fun View.setMarginTop(parentContainer: ViewGroup) {
    // On each insets dispatch to the parent, this view's margins become (0, top inset, 0, 0),
    // overwriting the left, right and bottom margins. The cast fails if the layout params are not
    // margin params.
    ViewCompat.setOnApplyWindowInsetsListener(parentContainer) { _, insets ->
        val layoutParams = this.layoutParams as ViewGroup.MarginLayoutParams

        layoutParams.setMargins(
            0,
            insets.systemWindowInsetTop,
            0,
            0
        )

        this.layoutParams = layoutParams

        // Consuming the system window insets keeps them from being applied again further down the
        // parent's hierarchy.
        insets.consumeSystemWindowInsets()
    }
}

fun ImageView.setTranslationYScaled(contentHeight: Int, multiplierF: Float = 0.5f) {
    // For example, contentHeight 400 with the default 0.5 gives a translation of 200 px.
    translationY = (contentHeight * multiplierF)
}

/**
 * Shows text with imageSpan drawn over the first occurrence of imageSpanPlaceholer; text without
 * the placeholder is shown as it is.
 */
fun TextView.setTextWithImageSpan(text: String, imageSpan: ImageSpan, imageSpanPlaceholer: String) {
    // For example, "Tap * to pay" with placeholder "*" puts the image over index 4 to 5.
    val start = text.indexOf(imageSpanPlaceholer)
    this.text = if (start < 0) text else SpannableString(text).apply {
        setSpan(imageSpan, start, start + imageSpanPlaceholer.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    }
}
