/*
 * Results the view model emits: a failure carrying its cause, or a URL ready to open.
 */
package com.mivazo.frequentflyer.scenes.velocitywebview.pointsbooster

sealed class PointsBoosterState {
    class Failure(val throwable: Throwable) : PointsBoosterState()
    class UrlReady(val url: String) : PointsBoosterState()
}
