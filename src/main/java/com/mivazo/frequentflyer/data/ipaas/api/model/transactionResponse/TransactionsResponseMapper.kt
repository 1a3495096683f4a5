package com.mivazo.frequentflyer.data.ipaas.api.model.transactionResponse

import com.raltevo.android.vhbuildertools.px.g
import com.mivazo.frequentflyer.common.model.Transaction

/**
 * Missing status credits become 0; absent partner or flight details become empty strings.
 */
fun HistoryResponse.mapToTransaction(): Transaction {
    return Transaction(
        g.f0(activityDate),
        points.awardPoints,
        points.statusCredits ?: 0,
        description,
        partner?.name.orEmpty(),
        flight?.flightNumber.orEmpty(),
        flight?.airlineCode.orEmpty()
    )
}
