/*
 * Decides whether the Explore tab alert should be shown. The result is true only when remote
 * config holds an explore campaign, the current time falls strictly between its start and end
 * dates, and preferences report the alert as pending for the current credential's first value.
 */
package com.raltevo.android.vhbuildertools.dashboard

import com.raltevo.android.vhbuildertools.auth3.AuthRepository
import com.raltevo.android.vhbuildertools.datetime.DateFormat
import com.raltevo.android.vhbuildertools.datetime.parseDate
import com.raltevo.android.vhbuildertools.preferences2.AppPreferences
import com.mivazo.frequentflyer.common.model.RemoteConfig
import java.util.Date
import java.util.concurrent.Callable

class ExploreCampaignCheckTask(
    private val remoteConfig: RemoteConfig,
    private val sharedPreferencesStore: AppPreferences,
    private val authRepository: AuthRepository,
): Callable<Boolean> {

    override fun call(): Boolean {
        remoteConfig.exploreCampaign?.let { campaignDiscount ->
            val currentDate = Date()
            // Both bounds are exclusive, so at exactly startDate or endDate the result is false.
            return if (currentDate.after(campaignDiscount.startDate.parseDate(DateFormat.yyyy_MM_dd_hh_mm)) &&
                currentDate.before(campaignDiscount.endDate.parseDate(DateFormat.yyyy_MM_dd_hh_mm))
            ) {
                // A null first credential falls back to an empty string as the preference key.
                sharedPreferencesStore.isExploreTabAlertPending(authRepository.getCredentials().first ?: "")
            } else {
                false
            }
        } ?: return false
    }

}
