/*
 * A sealed set of screen events whose one case is the system-update tap.
 */
package com.mivazo.frequentflyer.scenes.velocity.sunset

sealed class DaggerAppComponent {

    data object OnSystemUpdateCtaTapped : DaggerAppComponent()
}
