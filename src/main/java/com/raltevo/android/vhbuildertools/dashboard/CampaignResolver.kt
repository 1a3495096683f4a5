/*
 * Decides which loyalty campaign outcome, if any, applies to the signed-in member. It runs as a
 * Callable that returns the chosen CampaignType together with the same RemoteConfig it was given.
 * call() tries the pre-fulfilment flow first and tries the post-fulfilment flow only when that
 * fails. Each flow requires the current time to fall inside its configured interval and a pending
 * flag in AppPreferences, keyed by the member's credential. When a flow matches, its awarded flag
 * is written to preferences before returning, so running the resolver has side effects.
 * Transaction checks fetch recent transactions from IpaasRepository, keep those inside the
 * campaign's fetch window and look for configured description fragments.
 */
package com.raltevo.android.vhbuildertools.dashboard

import com.mivazo.frequentflyer.common.model.Campaign
import com.mivazo.frequentflyer.common.model.CampaignType
import com.mivazo.frequentflyer.common.model.RemoteConfig
import com.mivazo.frequentflyer.common.model.Transaction
import com.raltevo.android.vhbuildertools.datetime.DateFormat
import com.raltevo.android.vhbuildertools.datetime.parseDate
import com.raltevo.android.vhbuildertools.preferences2.AppPreferences
import com.raltevo.android.vhbuildertools.auth3.AuthRepository
import com.raltevo.android.vhbuildertools.ipaas.IpaasRepository
import java.time.ZoneId
import java.util.Calendar
import java.util.Date
import java.util.concurrent.Callable

class CampaignResolver(
    private val ipaasRepository: IpaasRepository,
    private val remoteConfig: RemoteConfig,
    private val authRepository: AuthRepository,
    private val sharedPreferences: AppPreferences
) : Callable<Pair<CampaignType, RemoteConfig>> {

    companion object {}

    /**
     * A missing campaign and a disabled campaign both resolve to NONE, and an enabled campaign
     * whose two flows both fail also falls through to NONE at the end.
     */
    override fun call(): Pair<CampaignType, RemoteConfig> {
        val campaign = remoteConfig.campaign

        if (campaign != null) {
            if (campaign.enabled) {
                // Order matters: pre-fulfilment wins, so post-fulfilment is neither evaluated nor
                // awarded in a call where pre-fulfilment matched.
                if (checkPreFulfillment(campaign)) {
                    return Pair(CampaignType.TYPE_PREFULFILMENT, remoteConfig)
                }
                if (checkPostFulfillment(campaign)) {
                    return Pair(CampaignType.TYPE_POSTFULFILMENT, remoteConfig)
                }
            } else {
                return Pair(CampaignType.NONE, remoteConfig)
            }
        }

        return Pair(CampaignType.NONE, remoteConfig)
    }

    /**
     * Returns true only when now lies inside the post-fulfilment interval, the post campaign is
     * pending for the member and a recent transaction description matches, and in that case it
     * records the award first.
     */
    private fun checkPostFulfillment(campaign: Campaign): Boolean {
        val now = System.currentTimeMillis()
        val fromDate = parseDate(
            campaign.postFulfillmentFlow.interval.from,
            DateFormat.yyyy_MM_dd_hh_mm
        ).time
        val toDate = parseDate(
            campaign.postFulfillmentFlow.interval.to,
            DateFormat.yyyy_MM_dd_hh_mm
        ).time

        // The comparisons are strict, so a time exactly equal to from or to counts as outside the
        // interval.
        if ((now > fromDate) && (now < toDate)) {
            if (sharedPreferences.isTwentyMillionCampaignPending(
                    authRepository.getCredentials().first ?: ""
                )
            ) {
                // Transactions are fetched only after the time and pending checks pass, so calls
                // outside the window or without a pending flag never touch the repository.
                val matches = anyDescriptionMatches(
                    recentTransactionDescriptions(campaign),
                    campaign.postFulfillmentFlow.descriptionsToCompare
                )
                if (matches) {
                    sharedPreferences.setTwentyMillionCampaignAwarded(
                        authRepository.getCredentials().first ?: ""
                    )
                    return true
                }
            }
        }
        return false
    }

    private fun checkPreFulfillment(campaign: Campaign): Boolean {
        val now = System.currentTimeMillis()
        val fromDate = parseDate(
            campaign.preFulfillmentFlow.interval.from,
            DateFormat.yyyy_MM_dd_hh_mm
        ).time
        val toDate = parseDate(
            campaign.preFulfillmentFlow.interval.to,
            DateFormat.yyyy_MM_dd_hh_mm
        ).time

        if ((now > fromDate) && (now < toDate)) {
            // The pending check and each award write call getCredentials() separately and use its
            // first element as the preferences key.
            if (sharedPreferences.isTwentyCampaignPending(authRepository.getCredentials().first ?: "")) {
                return if (!campaign.transactionSearchRequired) {
                    // Result is accepted immediately if search flag is false
                    sharedPreferences.setTwentyCampaignAwarded(
                        authRepository.getCredentials().first ?: ""
                    )
                    true
                } else {
                    // Search within date range of transactions and compare descriptions
                    val matches = anyDescriptionMatches(
                        recentTransactionDescriptions(campaign),
                        campaign.preFulfillmentFlow.descriptionsToCompare
                    )
                    if (matches) {
                        sharedPreferences.setTwentyCampaignAwarded(
                            authRepository.getCredentials().first ?: ""
                        )
                        true
                    } else {
                        false
                    }
                }
            }
        }
        return false
    }

    /**
     * Matching is a case-insensitive substring test against each trimmed fragment, and the first
     * hit returns true. For example, the description "Flight LHR-JFK" and the fragment " lhr "
     * trim to "lhr", which is found, so the result is true. An empty transaction list or an empty
     * fragment list yields false.
     */
    private fun anyDescriptionMatches(
        transactionDescriptions: List<String>,
        descriptionsToCompare: List<String>
    ): Boolean {

        for (description in transactionDescriptions) {
            for (descriptionToCompare in descriptionsToCompare) {
                if (description.contains(descriptionToCompare.trim(), true)) {
                    return true
                }
            }
        }

        return false
    }

    /**
     * Keeps the descriptions of transactions whose activityDate, read in the device's default time
     * zone, is at or after the cutoff, which is inclusive. Input order is preserved.
     */
    private fun filterDescriptionsSince(
        transactions: List<Transaction>,
        lastTimestampInMillis: Long
    ): List<String> {

        val filteredTransactions = arrayListOf<Transaction>()

        for (transaction in transactions) {
            val time =
                transaction.activityDate.atZone(ZoneId.systemDefault()).toInstant().toEpochMilli()
            if (time >= lastTimestampInMillis) {
                filteredTransactions.add(transaction)
            }
        }

        return filteredTransactions.map { it.description }
    }

    /**
     * The cutoff is the current time minus transactionFetchPeriod calendar days, keeping the time
     * of day. With a period of 30 and now at 14:00 on the 31st, the cutoff is 14:00 on the 1st of
     * the same month.
     */
    private fun transactionWindowStart(campaign: Campaign): Long {
        val calendar = Calendar.getInstance()
        calendar.add(Calendar.DAY_OF_MONTH, -campaign.transactionFetchPeriod)
        return Date(calendar.timeInMillis).time
    }

    /**
     * The repository is called with an argument of 100 before the window is applied, so only
     * transactions that appear in that result and fall within the fetch period are compared.
     */
    private fun recentTransactionDescriptions(campaign: Campaign): List<String> =
        filterDescriptionsSince(
            ipaasRepository.getTransactions(100),
            transactionWindowStart(campaign)
        )

}
