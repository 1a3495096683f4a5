package com.raltevo.android.vhbuildertools.datetime

import android.webkit.WebView

import com.raltevo.android.vhbuildertools.ou.u
import com.raltevo.android.vhbuildertools.ou.v

/**
 * Evaluates [javascript] in this WebView; the returned single emits the evaluation result.
 */
fun WebView.evaluateJavascriptAsync(javascript: String) = u.d<String> {
    // WebView reports the result as a JSON-encoded string, which is emitted unchanged.
    evaluateJavascriptWith(javascript, it)
}

private fun WebView.evaluateJavascriptWith(
    javascript: String,
    callback: v<String>,
) = evaluateJavascript(javascript) { callback.emitEvaluationResult(it) }

private fun v<String>.emitEvaluationResult(value: String?) = a(value)
