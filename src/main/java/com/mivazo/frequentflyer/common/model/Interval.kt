package com.mivazo.frequentflyer.common.model

/** A time window; from and to are date-time strings in the yyyy-MM-dd HH:mm format. */
data class Interval(val from: String, val to: String)
