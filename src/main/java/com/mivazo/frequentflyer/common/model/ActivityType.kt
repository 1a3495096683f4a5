/*
 * Four activity types, each given a string equal to its name.
 */
package com.mivazo.frequentflyer.common.model

enum class ActivityType(activityType: String) {
    F("F"),
    P("P"),
    R("R"),
    A("A")
}
