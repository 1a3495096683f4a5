/*
 * Holds a URL together with its creation and update times as strings.
 */
package com.mivazo.frequentflyer.common.model

class PointsBoosterUrl(val url: String, val creationTime: String, val updatedTime: String) {
}
