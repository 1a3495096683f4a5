/*
 * Airport record with coordinates stored as single-precision floats, plus an image string.
 */
package com.mivazo.frequentflyer.common.model

class Airport(
    val code: String,
    val name: String,
    val country: String,
    val city: String,
    val latitude: Float,
    val longitude: Float,
    val image: String,
)
