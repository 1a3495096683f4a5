/*
 * Maps each account summary to a one-value String stream from a PointsBoosterUrlTask, whose work
 * runs when the returned Observable is subscribed rather than when invoke is called.
 */
package com.raltevo.android.vhbuildertools.repository

import com.raltevo.android.vhbuildertools.pointsbooster2.PointsBoosterScreen
import io.reactivex.Observable
import io.reactivex.ObservableSource
import com.raltevo.android.vhbuildertools.pointsbooster.PointsBoosterUrlTask
import com.mivazo.frequentflyer.data.ipass.model.AccountSummary

internal class AccountSummaryLoader(
    private val screen: PointsBoosterScreen,
    private val promoCode: String,
    private val countryCode: String,
    private val repository: DashboardRepository
) : (AccountSummary) -> ObservableSource<String> {
    /**
     * Screen, promo code and country code come from the constructor; the summary and the
     * repository's ipaasRepository are passed alongside them to the task.
     */
    override fun invoke(it: AccountSummary): ObservableSource<String> =
        Observable.fromCallable(
            PointsBoosterUrlTask(
                screen, promoCode, countryCode, it, repository.ipaasRepository
            )
        )
}
