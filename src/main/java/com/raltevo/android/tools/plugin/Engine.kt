/*
 * A single shared Session.Marker that joins three parts: a ViewMasker for masking rects, a
 * SemanticsMasker for capturing Compose trees and a ScreenNameTracker for screen names. To
 * capture, a view is wrapped as a ComposeViewHandle and a start point is chosen.
 * treeRenderer.captureView then turns it into a map, and VHBuilder builds a View from that map.
 * put and remove go to the ViewMasker, and getOnlyGlaMaskingRect reads its rects back.
 */
package com.raltevo.android.tools.plugin

import android.graphics.Point
import android.graphics.Rect
import android.view.View
import com.raltevo.android.tools.compose.ComposeViewHandle
import com.raltevo.android.tools.compose.ComposeViews
import com.raltevo.android.tools.masker.SemanticsMasker
import com.raltevo.android.tools.masker.ViewMasker
import com.raltevo.android.tools.navhost.ScreenNameTracker
import com.raltevo.android.vhbuildertools.VHBuilder
import com.raltevo.android.vhbuildertools.session.Session

internal class Engine : Session.Marker {
    internal var maskerObject: ViewMasker = ViewMasker()
        private set
    internal var treeRenderer: SemanticsMasker = SemanticsMasker()
        private set
    private val navTracker = ScreenNameTracker()
    private val vhBuilder: VHBuilder = VHBuilder.getInstance()

    companion object {
        private var instance: Engine? = null

        // Synchronized so that two threads calling at the same time on first use still get one
        // instance.
        @Synchronized
        internal fun getInstance(): Engine {
            if (instance == null) {
                instance = Engine()
            }

            return instance!!
        }
    }

    private fun getKeyboardPoint(ownerWrapper: ComposeViewHandle) : Point {
        val intersection: Rect? = ComposeViews.getKeyboardOverlapRect(ownerWrapper)
        // x is always 0; y is the bottom of the keyboard overlap, or 0 with none. For example, an
        // overlap ending at 1800 gives Point(0, 1800).
        return Point(0, intersection?.bottom ?: 0)
    }

    private fun getRenderTreeMap(parentStartPoint: Point? = null, pluginView: View?): Map<String, Any>? {
        val ownerWrapper = ComposeViews.wrapOwnerView(pluginView)
        // Views that cannot be wrapped as a Compose owner give null, and nothing is captured.
        ownerWrapper ?: return null
        // Dialog paths pass their parent's start point, while fetchMapTree passes none, so the
        // keyboard offset is worked out here.
        val startPointMap = parentStartPoint ?: getKeyboardPoint(ownerWrapper)
        return treeRenderer.captureView(startPointMap, ownerWrapper)
    }

    fun initNavigationListener(navController: Any?, delay: Int): Boolean {
        return navTracker.register(navController, delay)
    }

    override fun getOnlyGlaMaskingRect(): List<Rect>? {
        // Null when no rects are stored; otherwise a new list that later map changes do not
        // affect.
        return maskerObject.getMaskRects()?.values?.filterNotNull()?.toList()
    }

    fun put(key: Int, view: View?, rect: Rect?) {
        maskerObject.putRect(key, view, rect)
    }

    fun remove(key: Int) {
        maskerObject.removeRect(key);
    }

    override fun shouldUseNodeChain(shouldUseNodeChain: Boolean) {
        treeRenderer.setMaskingEnabled(shouldUseNodeChain)
    }

    override fun getPluginContainerViewOrNull(targetView: View): View? {
        return ComposeViews.findOwnerView(targetView)
    }

    override fun isPluginContainerView(targetView: View?): Boolean {
        return ComposeViews.isComposeView(targetView)
    }

    override fun mapToPluginTree(pluginMapTree: Map<String, Any>?): View? {
        // A null map gives null without calling the builder, so failed captures carry through as
        // null.
        if (pluginMapTree != null) {
            return vhBuilder.buildFromMap(pluginMapTree)
        }
        return null;
    }

    override fun fetchDialogMapTree(parentStartPoint: Point?, pluginView: View?): Map<String, Any>? {
        return getRenderTreeMap(parentStartPoint, pluginView)
    }

    override fun fetchDialogPluginTreeView(parentStartPoint: Point?, pluginView: View?): View? {
        val pluginMapTree = fetchDialogMapTree(parentStartPoint, pluginView)
        // Capture and build in one step, with the given start point.
        return mapToPluginTree(pluginMapTree)
    }

    override fun fetchMapTree(pluginView: View?): Map<String, Any>? {
        return getRenderTreeMap(pluginView = pluginView)
    }

    override fun fetchPluginTreeView(pluginView: View): View? {
        // Same as the dialog path, but the start point comes from the keyboard overlap.
        val pluginMapTree = fetchMapTree(pluginView)
        return mapToPluginTree(pluginMapTree)
    }
}
