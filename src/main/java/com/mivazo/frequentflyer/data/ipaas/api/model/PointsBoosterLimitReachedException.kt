/*
 * Exception with no message, used to signal that the points-booster limit was reached.
 */
package com.mivazo.frequentflyer.data.ipaas.api.model

class PointsBoosterLimitReachedException : Exception()
