/*
 * Turns an account summary into a one-value Boolean stream by wrapping a
 * DigitalCardOnboardingCheck in Observable.fromCallable, so the check runs only on subscription.
 */
package com.raltevo.android.vhbuildertools.repository

import com.raltevo.android.vhbuildertools.dashboard.DigitalCardOnboardingCheck
import io.reactivex.Observable
import io.reactivex.ObservableSource
import com.mivazo.frequentflyer.common.model.RemoteConfig
import com.mivazo.frequentflyer.data.ipass.model.AccountSummary

internal class AccountConfigLoader(
    private val config: RemoteConfig,
    private val repository: DashboardRepository
) : (AccountSummary) -> ObservableSource<Boolean> {
    /**
     * Remote config and the preference store are fixed per instance; only the membership id
     * changes with each summary.
     */
    override fun invoke(accountSummary: AccountSummary): ObservableSource<Boolean> =
        Observable.fromCallable(
            DigitalCardOnboardingCheck(
                config, repository.sharedPreferencesStore,
                accountSummary.membershipId
            )
        )
}
