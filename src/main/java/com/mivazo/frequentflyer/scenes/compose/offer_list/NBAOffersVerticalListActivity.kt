/*
 * Shows a full-screen list of offers for one mbox name, drawn with Compose on a dimmed backdrop.
 * The start method puts the name in an intent extra. onCreate reads that extra, asks the view
 * model to load offers, begins collecting navigation actions and then sets the Compose content,
 * which renders the view model's state. User taps go to the view model as events. The view model
 * answers with actions that this activity turns into screen launches or bus events, and it
 * finishes itself after each one.
 */
package com.mivazo.frequentflyer.scenes.compose.offer_list

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import com.raltevo.android.vhbuildertools.events2.EventRelay
import com.raltevo.android.vhbuildertools.events2.UiEvent
import com.raltevo.android.vhbuildertools.nbaoffers.NbaOffersContent
import com.raltevo.android.vhbuildertools.theme.ThemeColors
import com.mivazo.frequentflyer.common.model.OffersTab
import com.mivazo.frequentflyer.common.model.PartnerCategory
import com.mivazo.frequentflyer.scenes.deeplinking.LocalMetaData
import com.mivazo.frequentflyer.scenes.offers.branddetail.BrandDetailActivity
import com.mivazo.frequentflyer.scenes.offers.offerdetails.OfferDetailsActivity
import com.mivazo.frequentflyer.scenes.velocitywebview.VelocityWebViewActivity
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.launch

@AndroidEntryPoint
class NBAOffersVerticalListActivity : Hilt_NBAOffersVerticalListActivity() {

    /**
     * Filled in by Hilt, and used only for the tab and reward-store destinations, which are
     * published as events rather than started as activities.
     */
    @Inject
    lateinit var rxBus: EventRelay

    /**
     * viewModels() scopes this view model to the activity, so it and its state survive
     * configuration changes.
     */
    private val viewModel: OfferListViewModel by viewModels()

    companion object Launcher {
        fun start(previousActivity: Activity, mboxName: String) {
            val intent =
                Intent(
                    previousActivity,
                    NBAOffersVerticalListActivity::class.java,
                )

            // The key must match the one read in onCreate, or the list loads with an empty name.
            intent.putExtra("NBA_MBOX_NAME", mboxName)

            previousActivity.startActivity(intent)
        }
    }

    @Composable
    fun NBAOfferVerticalListScreen(viewModel: OfferListViewModel) {
        // collectAsState makes the screen recompose whenever the view model publishes a new state;
        // every argument below reads the same snapshot.
        val state = viewModel.state.collectAsState()
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(ThemeColors.scrimOverlay)
                .padding(top = 16.dp),
            contentAlignment = Alignment.TopStart
        ) {
            // Back is the only callback handled here, by finishing. Item tap, save and retry each
            // just forward their own event to the view model, which decides what to emit.
            NbaOffersContent(
                modifier = Modifier
                    .background(
                        color = Color.White,
                        shape = RoundedCornerShape(
                            topStart = 24.dp,
                            topEnd = 24.dp
                        )
                    )
                    .fillMaxSize(),
                offers = state.value.offers,
                headerTitle = state.value.headerTitle,
                isLoading = state.value.isLoading,
                onBack = { finish() },
                onItemClick = {
                    viewModel.onAction(OfferListEvent.OnOfferItemTapped(it))
                },
                onItemSave = {
                    viewModel.onAction(OfferListEvent.OnDismissOfferTapped(it))
                },
                onRetry = {
                    viewModel.onAction(OfferListEvent.OnEmptyStateLaunched)
                }
            )
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing extra gives an empty name rather than null, and loading is still requested
        // with it.
        val mboxName: String = intent.getStringExtra("NBA_MBOX_NAME") ?: ""
        // This runs on every onCreate, including recreation after rotation, so the surviving view
        // model receives LoadOffers again.
        viewModel.onAction(OfferListEvent.LoadOffers(mboxName))

        // The collector runs in lifecycleScope, so it is cancelled when the activity is destroyed.
        collectActions()

        setContent {
            NBAOfferVerticalListScreen(viewModel = viewModel)
        }
    }

    // Navigates for each action the view model emits while the screen is started.
    private fun collectActions() {
        lifecycleScope.launch {
            // flowWithLifecycle collects only while the activity is at least STARTED and restarts
            // collection when it returns. Navigation is therefore never attempted from the
            // background.
            viewModel.events.flowWithLifecycle(lifecycle, Lifecycle.State.STARTED).collect {
                when (it) {
                    is OfferListAction.GoToBrandDetails -> {
                        launchBrandDetail(it.brandCode, it.additionalMetaData)
                    }

                    is OfferListAction.GoToOfferDetails -> {
                        launchOfferDetails(it.offerId)
                    }

                    is OfferListAction.OpenExternalBrowser -> {
                        launchBrowser(it.url)
                    }

                    is OfferListAction.OpenInternalBrowser -> {
                        launchWebView(it.url, it.title, it.secureLogin)
                    }

                    is OfferListAction.GoToExploreTab -> {
                        launchExplore(it.metaData)
                    }

                    is OfferListAction.GoToOfferTab -> {
                        launchOffers(it.offerTab, it.category)
                    }

                    is OfferListAction.GoToRewardStore -> {
                        launchRewardStore(it.metaData)
                    }
                }
            }
        }
    }

    /**
     * Like every launch helper below, this ends by finishing the list, so pressing back from the
     * destination skips this screen.
     */
    private fun launchBrandDetail(brandCode: String, additionalMetaData: LocalMetaData) {
        BrandDetailActivity.start(
            previousActivity = this,
            brandCode = brandCode,
            payload = null,
            data = additionalMetaData
        )
        finish()
    }

    private fun launchRewardStore(metaData: LocalMetaData) {
        // Reward store, explore and offers-tab navigation publish a bus event instead of an
        // intent, then close this screen.
        rxBus.publish(UiEvent.NavigateToRewardStore(metaData = metaData))
        finish()
    }

    private fun launchExplore(metaData: LocalMetaData) {
        rxBus.publish(UiEvent.SelectExploreTab(metaData))
        finish()
    }

    private fun launchOffers(offerTab: OffersTab, category: PartnerCategory?) {
        // The category may be null and is forwarded unchanged.
        rxBus.publish(UiEvent.SelectOffersCategory(category, offerTab))
        finish()
    }

    private fun launchOfferDetails(offerId: String) {
        // The offer id is passed as the promo code.
        OfferDetailsActivity.start(
            previousActivity = this,
            promoCode = offerId,
            payload = null
        )
        finish()
    }

    private fun launchBrowser(url: String) {
        // The URL goes to whichever app handles ACTION_VIEW for it, outside this app.
        startActivity(
            Intent(
                Intent.ACTION_VIEW,
                Uri.parse(url)
            )
        )
        finish()
    }

    private fun launchWebView(url: String, title: String?, secureLogin: Boolean) {
        // SSO is added only when the action asks for a secure login.
        VelocityWebViewActivity.launch(
            context = this,
            url = url,
            title = title.orEmpty(),
            ssoOn = secureLogin
        )
        finish()
    }
}
