/*
 * Fetches ComposeClassRefs results through ReflectUtils.invokeStatic, passing argument lists whose
 * length, and for wrapNodeObject an Object first, line up with one ComposeClassRefs method each.
 * Every result is checked against the expected type and every Throwable is caught, so callers get
 * either the value or null and treat null as unavailable.
 */
package com.raltevo.android.tools.compose;

import com.raltevo.android.tools.navigation.NavigationRegistry;
import com.raltevo.android.vhbuildertools.oa.ReflectUtils;

public class ReflectiveClassLocator {
	public static Class<?> findActivityClass() {
		try {
			// No arguments, lining up with getActivityClass.
			Object result = ReflectUtils.invokeStatic(ComposeClassRefs.class);
			return result instanceof Class<?> ? (Class<?>) result : null;
		} catch (Throwable e) {
			return null;
		}
	}

	public static Class<?> findOwnerClass() {
		try {
			Object result = ReflectUtils.invokeStatic(ComposeClassRefs.class, 0);
			return result instanceof Class<?> ? (Class<?>) result : null;
		} catch (Throwable e) {
			return null;
		}
	}

	/**
	 * Arguments line up with wrapOwnerNode; null comes back for any owner that is not a
	 * NavHostController as well as on any failure.
	 */
	public static NavigationRegistry wrapNodeObject(Object owner) {
		try {
			Object result = ReflectUtils.invokeStatic(
					ComposeClassRefs.class,
					owner,
					0 // unusedParams
			);

			return result instanceof NavigationRegistry ? (NavigationRegistry) result : null;
		} catch (Throwable e) {
			return null;
		}
	}

	/**
	 * Four ints line up with getNodeChainClass; ExtractorSelector treats null here as an
	 * unsupported runtime.
	 */
	public static Class<?> findNodeChainClass() {
		try {
			Object result = ReflectUtils.invokeStatic(
					ComposeClassRefs.class,
					0, // unusedParams
					1,
					2,
					3
			);
			return result instanceof Class<?> ? (Class<?>) result : null;
		} catch (Throwable e) {
			return null;
		}
	}

	/**
	 * The target methods ignore the argument values; only how many are passed matters.
	 */
	public static Class<?> findSemanticsClass() {
		try {
			Object result = ReflectUtils.invokeStatic(
					ComposeClassRefs.class,
					0, // unusedParams
					1,
					2,
					3,
					4
			);

			return result instanceof Class<?> ? (Class<?>) result : null;
		} catch (Throwable e) {
			return null;
		}
	}

	public static Class<?> findDelegatingClass() {
		try {
			Object result = ReflectUtils.invokeStatic(
					ComposeClassRefs.class,
					0, // unusedParams
					1,
					2,
					3,
					4,
					5
			);

			return result instanceof Class<?> ? (Class<?>) result : null;
		} catch (Throwable e) {
			return null;
		}
	}

	public static Class<?> findNodeKindClass() {
		try {
			Object result = ReflectUtils.invokeStatic(
					ComposeClassRefs.class,
					0, // unusedParams
					1,
					2,
					3,
					4,
					5,
					6
			);

			return result instanceof Class<?> ? (Class<?>) result : null;
		} catch (Throwable e) {
			return null;
		}
	}

	public static Class<?> findModifierNodeClass() {
		try {
			Object result = ReflectUtils.invokeStatic(
					ComposeClassRefs.class,
					0,
					1,
					2
			);
			return result instanceof Class<?> ? (Class<?>) result : null;
		} catch (Throwable e) {
			return null;
		}
	}
}
