/*
 * Drives the e-store redirect screen. onCreate reads a Merchant from the bundle, then shows its
 * name and rate URL, logs a screen event, and starts a delayed fetch whose result opens a dialog
 * with the tracking URL. All three actions read the shared nullable merchant field, so they must
 * run after it is set, and each one is skipped when it is null. The redirect subscription lives in
 * a CompositeDisposable that onDestroy clears.
 */
package com.raltevo.android.vhbuildertools.estoreredirect

import android.os.Bundle
import com.raltevo.android.vhbuildertools.analytics7.AnalyticsTracker2
import com.raltevo.android.vhbuildertools.appwiring.StringIds
import com.raltevo.android.vhbuildertools.base3.BasePresenter
import com.raltevo.android.vhbuildertools.repository.DashboardRepository
import com.raltevo.android.vhbuildertools.dispatch.ObservableDispatcher
import io.reactivex.Observable
import com.raltevo.android.vhbuildertools.resources2.ResourceProvider
import io.reactivex.disposables.CompositeDisposable
import com.mivazo.frequentflyer.common.model.Merchant
import java.util.concurrent.TimeUnit

class MerchantDetailPresenter(
    private val dispatcher: ObservableDispatcher,
    private val view: EStoreRedirectNavigator,
    private val useCaseFactory: DashboardRepository,
    private val analyticsProvider: AnalyticsTracker2,
    private val resourcesProvider: ResourceProvider
) :
    BasePresenter(), EStoreRedirectEntryPoint {

    /**
     * Set from the screen's extras in onCreate, and every action below does nothing while it is
     * null.
     */
    private var merchant: Merchant? = null
    /**
     * Holds the redirect subscription so onDestroy can dispose it; clear also leaves the container
     * reusable.
     */
    private val disposables = CompositeDisposable()

    private fun trackMerchantClick() {
        merchant?.let { merchant ->
            val requestObservable = useCaseFactory.fetchMerchantById(merchant.id)
            // The click result is only emitted once the redirection delay has also passed.
            val combineObservables = Observable.zip(
                requestObservable,
                Observable.just(1).delay(REDIRECTION_DELAY, TimeUnit.SECONDS)
            ) { eStoreClick, _ -> eStoreClick }

            // With REDIRECTION_DELAY at 5 seconds, a fetch finishing at 2 s shows the dialog at 5
            // s, and one finishing at 7 s shows it at 7 s.
            disposables.add(
                dispatcher
                    .dispatch(combineObservables)
                    .subscribe(
                        { eStoreClick ->
                            view.showDialog(eStoreClick.trackingUrl, merchant.name)
                        },
                        {
                            // Any error from the fetch or the delay ends the screen instead of
                            // showing the dialog.
                            view.goBack()
                        }
                    )
            )
        }
    }

    private fun showMerchantDetails() {
        merchant?.let { merchant ->
            view.showMessage(merchant.name)
            view.openUrl(merchant.rate, merchant.name)
        }
    }

    private fun trackMerchantRedirect() {
        // The category attribute joins the localized prefix and merchant.category with " - ".
        merchant?.let { merchant ->
            analyticsProvider.trackScreen(
                MERCHANT_REDIRECT_PATH,
                mapOf(
                    "ev.partnerName" to merchant.name,
                    "category" to resourcesProvider.getString(StringIds.merchant_category_prefix) + " - " + merchant.category
                )
            )
        }
    }

    override fun onCreate(inState: Bundle) {
        super.onCreate(inState)
        // A missing "merchant" extra leaves merchant null.
        merchant = inState.getParcelable("merchant")
        // These three calls must follow the assignment above, since each one reads merchant.
        showMerchantDetails()
        trackMerchantRedirect()
        trackMerchantClick()
    }

    override fun onDestroy() {
        super.onDestroy()
        // This disposes a pending zip, so neither showDialog nor goBack reaches the view after
        // destruction.
        disposables.clear()
    }

    companion object {
        private const val REDIRECTION_DELAY = 5L
        private const val MERCHANT_REDIRECT_PATH = "merchant_redirect"
    }
}
