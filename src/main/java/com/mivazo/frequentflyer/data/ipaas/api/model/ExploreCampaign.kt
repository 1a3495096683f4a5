package com.mivazo.frequentflyer.data.ipaas.api.model

/**
 * The explore-tab campaign in the remote config: its start and end, read with
 * DateFormat.yyyy_MM_dd_hh_mm.
 */
data class ExploreCampaign(
    val startDate: String,
    val endDate: String
)
