package com.raltevo.android.vhbuildertools.datetime

import android.webkit.WebView

import io.reactivex.Single
import io.reactivex.SingleEmitter

/**
 * Evaluates [javascript] in this WebView; the returned single emits the evaluation result.
 */
fun WebView.evaluateJavascriptAsync(javascript: String) = Single.create<String> {
    // WebView reports the result as a JSON-encoded string, which is emitted unchanged.
    evaluateJavascriptWith(javascript, it)
}

private fun WebView.evaluateJavascriptWith(
    javascript: String,
    callback: SingleEmitter<String>,
) = evaluateJavascript(javascript) { callback.emitEvaluationResult(it) }

private fun SingleEmitter<String>.emitEvaluationResult(value: String?) = onSuccess(value ?: "null")
