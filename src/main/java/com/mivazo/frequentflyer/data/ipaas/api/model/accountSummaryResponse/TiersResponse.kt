/*
 * Groups the main tier info with the periodic tier info; neither may be null.
 */
package com.mivazo.frequentflyer.data.ipaas.api.model.accountSummaryResponse

data class TiersResponse(val mainTierInfo: MainTierInfoResponse, val periodicTierInfo: PeriodicTierInfoResponse)
