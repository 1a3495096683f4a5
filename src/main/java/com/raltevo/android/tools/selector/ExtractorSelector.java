/*
 * Picks the modern or the legacy SemanticsExtractor, allowing the modern one only when a check run
 * once in the constructor finds the needed Compose node classes and a NodeChain-typed field in
 * LayoutNode.
 */
package com.raltevo.android.tools.selector;

import android.annotation.SuppressLint;

import androidx.compose.ui.node.LayoutNode;

import com.raltevo.android.tools.extractor.SemanticsExtractor;
import com.raltevo.android.tools.legacy.LegacySemanticsExtractor;
import com.raltevo.android.tools.modern.ModernSemanticsExtractor;
import com.raltevo.android.tools.compose.ReflectiveClassLocator;
import com.raltevo.android.vhbuildertools.logging.Logger;
import com.raltevo.android.vhbuildertools.logging.LoggerFactory;

public class ExtractorSelector {
	public static final Logger LOG = LoggerFactory.getLogger(ExtractorSelector.class);
	public final boolean supported;

	public ExtractorSelector() {
		supported = detectNodeField();
	}

	public SemanticsExtractor chooseExtractor(boolean useModern) {
		final int mode = resolveMode(useModern);
		return createExtractor(mode);
	}

	public boolean isSupported() {
		return supported;
	}

	/**
	 * An unsupported runtime forces mode 0 whatever the caller asked for.
	 */
	public final int resolveMode(boolean useModern) {
		if (!isSupported()) {
			LOG.log(
					'i',
					"Current plugin version is incompatible, reverting to default Extractor");
			return 0;
		}

		return useModern ? 1 : 0;
	}

	/**
	 * Any mode other than 1, including values outside 0 and 1, gives the legacy extractor.
	 */
	public final SemanticsExtractor createExtractor(int mode) {
		if (mode == 1) {
			return new ModernSemanticsExtractor();
		}

		return new LegacySemanticsExtractor();
	}

	/**
	 * Stops at the first class that cannot be fetched, then scans only fields declared directly on
	 * LayoutNode for one whose type equals the NodeChain class exactly; inherited fields are not
	 * checked.
	 */
	@SuppressLint("UnsafeOptInUsageError")
	public final boolean detectNodeField() {
		final java.lang.Class<?> nodesCls = ReflectiveClassLocator.findNodeChainClass();
		if (nodesCls == null) {
			LOG.log('e', "Failed Fetching Node Object!");
			return false;
		}

		if (ReflectiveClassLocator.findSemanticsClass() == null) {
			LOG.log('e', "Failed Fetching Semantics Object!");
			return false;
		}

		if (ReflectiveClassLocator.findDelegatingClass() == null) {
			LOG.log('e', "Failed Fetching Delegating Object!");
			return false;
		}
		java.lang.reflect.Field[] allFields = LayoutNode.class.getDeclaredFields();
		for (java.lang.reflect.Field field : allFields) {
			final Class<?> fieldType = field.getType();
			if (fieldType.equals(nodesCls)) {
				return true;
			}
		}

		LOG.log(
				'e',
				"Failed detecting nodes Field in LayoutNode class!");
		return false;
	}
}
