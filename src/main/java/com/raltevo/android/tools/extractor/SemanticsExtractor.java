/*
 * Base for extractors that produce a LayoutNode's SemanticsConfiguration, with helpers that turn
 * semantics values into text and numbers.
 */
package com.raltevo.android.tools.extractor;

import androidx.compose.ui.node.LayoutNode;
import androidx.compose.ui.semantics.ScrollAxisRange;
import androidx.compose.ui.semantics.SemanticsConfiguration;
import androidx.compose.ui.text.AnnotatedString;

import java.util.Collection;

public abstract class SemanticsExtractor {

	/**
	 * These values match the numbers ExtractorSelector resolves, 1 for the modern extractor and 0
	 * for the legacy one.
	 */
	public static final int MODERN_MODE = 1;
	public static final int LEGACY_MODE = 0;
	/**
	 * Reused by every toText call on this instance and cleared first, so no text carries over
	 * between calls.
	 */
	public final StringBuilder textBuffer = new StringBuilder();

	public abstract int getMode();
	public abstract SemanticsConfiguration extractSemantics(LayoutNode layoutNode);
	/**
	 * Joins a collection of AnnotatedString into one string
	 * @param text - Object of content
	 * @return the joined text, or the object converted to string
	 */
	public String toText(Object text) {
		if(text instanceof Collection<?>) {
			@SuppressWarnings("unchecked")
			final Collection<AnnotatedString> tmp = (Collection<AnnotatedString>) text;

			// Elements join with no separator, e.g. "Hello" and "World" give "HelloWorld"; an
			// empty collection gives "". A null argument reaches text.toString() and throws.
			textBuffer.setLength(0);
			for (final AnnotatedString annotatedString : tmp) {
				textBuffer.append(annotatedString.getText());
			}

			return textBuffer.toString();
		} else {
			return text.toString();
		}
	}

	/**
	 * Invokes the range's value function; anything that is not a ScrollAxisRange with a value, or
	 * a non-numeric result, gives 0.0.
	 */
	public Double toScrollValue(Object scrollObject) {

		if (scrollObject instanceof androidx.compose.ui.semantics.ScrollAxisRange) {
			androidx.compose.ui.semantics.ScrollAxisRange scrollAxisRange =
					(ScrollAxisRange) scrollObject;

			if (scrollAxisRange.getValue() != null) {
				return toDouble(scrollAxisRange.getValue().invoke());
			}
		}

		return 0.0d;
	}

	public static Double toDouble(Object obj) {
		if (obj instanceof Number) {
			return ((Number) obj).doubleValue();
		}

		return 0.0d;
	}

}
