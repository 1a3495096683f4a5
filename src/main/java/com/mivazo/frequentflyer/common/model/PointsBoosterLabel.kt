/*
 * Holds a points booster label and its analytics metadata, both nullable.
 */
package com.mivazo.frequentflyer.common.model

data class PointsBoosterLabel(val label:String?,val analyticsMetadata:String?)
