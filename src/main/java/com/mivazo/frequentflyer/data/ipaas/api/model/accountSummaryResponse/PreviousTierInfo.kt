/*
 * Names a prior tier by level, type and label, none of which may be null.
 */
package com.mivazo.frequentflyer.data.ipaas.api.model.accountSummaryResponse

data class PreviousTierInfo(val tierLevel: String, val tierType: String, val label: String)
