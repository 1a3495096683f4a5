/*
 * Converts one history response entry into a Transaction, using zero or empty text where optional
 * response values are missing.
 */
package com.mivazo.frequentflyer.data.ipaas.api.model.transactionResponse

import java.time.LocalDateTime
import com.mivazo.frequentflyer.common.model.Transaction

fun HistoryResponse.mapToTransaction(): Transaction {
    // LocalDateTime.parse expects ISO local date-time text and throws DateTimeParseException
    // otherwise.
    return Transaction(
        LocalDateTime.parse(activityDate),
        points.awardPoints,
        points.statusCredits ?: 0,
        description,
        partner?.name.orEmpty(),
        flight?.flightNumber.orEmpty(),
        flight?.airlineCode.orEmpty()
    )
}
