/*
 * Finds the Compose Owner view inside a view, wraps it in a ComposeViewHandle, and estimates the
 * screen area a soft keyboard hides over a near-full-screen Compose root. The estimate compares
 * the root view's bottom with its visible window frame, then reads the Compose root LayoutNode's
 * bounds in the window; every failed check gives null rather than a rect.
 */
package com.raltevo.android.tools.compose;

import android.annotation.SuppressLint;
import android.graphics.Rect;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;

import androidx.compose.ui.layout.LayoutCoordinatesKt;
import androidx.compose.ui.node.LayoutNode;
import androidx.compose.ui.node.Owner;
import androidx.compose.ui.platform.AbstractComposeView;
import androidx.compose.ui.platform.ViewRootForTest;

import com.raltevo.android.vhbuildertools.device.DeviceUtils;
import com.raltevo.android.vhbuildertools.logging.Logger;
import com.raltevo.android.vhbuildertools.logging.LoggerFactory;
import com.raltevo.android.vhbuildertools.view.ViewUtils;

public class ComposeViews {
	public final static Logger LOG = LoggerFactory.getLogger(ComposeViews.class);

	public static boolean isComposeView(View view) {
		return view instanceof AbstractComposeView;
	}

	@SuppressLint("UnsafeOptInUsageError")
	public static boolean isOwnerView(View view) {
		return view instanceof Owner;
	}

	/**
	 * Null when neither the view nor any direct child of a compose view is an Owner.
	 */
	@SuppressLint("UnsafeOptInUsageError")
	public static ComposeViewHandle wrapOwnerView(View view) {
		final View ownerView = findOwnerView(view);
		if(ownerView != null) {
			return new ComposeViewHandle(ownerView);
		}

		return null;
	}

	@SuppressLint("VisibleForTests")
	public static ViewRootForTest asViewRootForTest(View view) {
		if(view instanceof ViewRootForTest) {
			return (ViewRootForTest)view;
		}

		return null;
	}

	/**
	 * Returns a rect from the window top down to the keyboard edge only when every check below
	 * passes; each failing check returns null.
	 */
	@SuppressLint("UnsafeOptInUsageError")
	public static Rect getKeyboardOverlapRect(ComposeViewHandle ownerWrapper) {
		if (ownerWrapper == null) {
			LOG.log('e', "ownerWrapper is NULL!");
			return null;
		}
		if (ownerWrapper.getOwner() != null && ownerWrapper.getView() != null) {
				View view = ownerWrapper.getView();
				Owner owner = ownerWrapper.getOwner();
				Rect viewRect = ViewUtils.getViewBounds(view);

				DisplayMetrics displayMetrics = DeviceUtils.getDisplayMetrics(view.getContext());
				if (displayMetrics != null) {
					// Example: a 1080x2200 view on a 1080x2340 display gives about 0.94 and goes
					// on, while a 1080x1000 dialog gives about 0.43 and returns null; without
					// display metrics this check is skipped.
					float areaRatio = (float) (viewRect.width() *
							viewRect.height()) /
							(float) (displayMetrics.widthPixels * displayMetrics.heightPixels);

					if (areaRatio < 0.8f) {
						return null;
					}
				}

				Rect rootRect = new Rect();
				final View rootView = view.getRootView();
				rootView.getWindowVisibleDisplayFrame(rootRect);

				// Pixels of the root view below the visible frame, e.g. root bottom 2340 and
				// visible bottom 1500 give 840 and a ratio of about 0.36, which passes the 0.2
				// threshold.
				final int result=(rootView.getBottom() - rootRect.bottom);

				float rootM =  (float) (result/(float)  rootView.getBottom());
				if (rootM < 0.2f) {
					return null;
				}

				if(displayMetrics != null && view.getHeight() > displayMetrics.heightPixels) {
					return null;
				}

				final LayoutNode root = owner.getRoot();
				// The root must have been measured, with at least one non-zero dimension, before
				// its window bounds are read.
				if (root != null && (root.getWidth() != 0 || root.getHeight() != 0) ) {
						androidx.compose.ui.geometry.Rect boundsInWindow =
								LayoutCoordinatesKt.boundsInWindow(root.getCoordinates());

						int left = Math.round(boundsInWindow.getLeft());
						int top = Math.round(boundsInWindow.getTop());
						int right = Math.round(boundsInWindow.getRight());

						// Only a Compose root pushed above the window top counts as keyboard-up;
						// the rect height is the distance from that top to the frame top plus the
						// view's top, e.g. top -600, frame top 80 and view top 0 give a rect from
						// 0 to 680.
						if (top < 0) {
							final int abs = Math.abs(top - (rootRect.top + view.getTop()));
							int finalRight = right;
							LOG.logFormat(
									'd',
									"Keyboard is up! end is at %s rootRect.top should be: %s",
									top,
									abs
							);
							return new Rect(left, 0, finalRight, abs);
						}

				}
		} else {
				boolean o=(ownerWrapper.getOwner()==null);
				boolean v=(ownerWrapper.getView()==null);
				LOG.log('e', "ownerWrapper contains null WR, isOwner: "+o+" isViewNull: "+v);
		}

		return null;
	}

	/**
	 * Looks at the view itself and then, for an AbstractComposeView, only at its direct children,
	 * returning the first Owner child; deeper descendants are not searched. The cast holds because
	 * AbstractComposeView is a ViewGroup.
	 */
	public static View findOwnerView(View view) {
		if(isOwnerView(view)) {
			return view;
		} else if(isComposeView(view)) {
			final ViewGroup viewGroup = (ViewGroup)view;
			for(int i = 0; i < viewGroup.getChildCount(); ++i) {
				final View child = viewGroup.getChildAt(i);
				if(isOwnerView(child)) {
					return child;
				}
			}
		}

		return null;
	}
}
