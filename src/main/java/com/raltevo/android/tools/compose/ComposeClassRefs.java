/*
 * Exposes Compose, activity and navigation classes through static methods that differ only in how
 * many int parameters they take, plus one method that turns a NavHostController into a
 * NavigationObserver. ReflectiveClassLocator reaches these methods by passing
 * ReflectUtils.invokeStatic argument lists of matching length, so each method's parameter count
 * acts as its key and must stay as it is.
 */
package com.raltevo.android.tools.compose;

import android.annotation.SuppressLint;

import androidx.activity.ComponentActivity;
import androidx.compose.ui.node.DelegatingNode;
import androidx.compose.ui.node.NodeChain;
import androidx.compose.ui.node.NodeKind;
import androidx.compose.ui.node.Owner;
import androidx.compose.ui.node.SemanticsModifierNode;

import com.raltevo.android.tools.navigation.NavigationObserver;
import com.raltevo.android.tools.navigation.NavigationRegistry;
import androidx.navigation.NavHostController;

public class ComposeClassRefs {
	static {
		getActivityClass();
		getOwnerClass(0);
		// With a null owner the instanceof test fails, so this call only resolves the navigation
		// types and returns null.
		wrapOwnerNode(null, 0); // NavigationRegistry
		getNodeChainClass(0, 1, 2, 3);
		getSemanticsClass(0, 1, 2, 3, 4);
		getDelegatingClass(0, 1, 2, 3, 4, 5);
	}

	@SuppressLint("UnsafeOptInUsageError")
	public static Class<?> getOwnerClass(int unusedParams) {
		return Owner.class;
	}

	public static Class<?> getNodeKindClass(int unusedParams,
									 int unusedParams1,
									 int unusedParams2,
									 int unusedParams3,
									 int unusedParams4,
									 int unusedParams5,
									 int unusedParams6) {
		return NodeKind.class;
	}

	public static Class<?> getDelegatingClass(int unusedParams,
									   int unusedParams1,
									   int unusedParams2,
									   int unusedParams3,
									   int unusedParams4,
									   int unusedParams5) {
		return DelegatingNode.class;
	}

	public static Class<?> getSemanticsClass(int unusedParams,
									  int unusedParams1,
									  int unusedParams2,
									  int unusedParams3,
									  int unusedParams4) {
		return SemanticsModifierNode.class;
	}

	public static Class<?> getNodeChainClass(int unusedParams,
									  int unusedParams1,
									  int unusedParams2,
									  int unusedParams3) {
		return NodeChain.class;
	}

	/**
	 * Returns null for any owner that is not a NavHostController, null included, and swallows any
	 * Throwable raised while building the observer.
	 */
	public static NavigationRegistry wrapOwnerNode(Object owner, int unusedParams0) {
		try {
			if (owner instanceof NavHostController) {
				return new NavigationObserver(owner);
			}
		} catch (Throwable t) {
			// NOOP
		}

		return null;
	}

	public static Class<?> getActivityClass() {
		return ComponentActivity.class;
	}
}
