/*
 * Wraps Target location-content requests in RxJava Observables that yield featured offers, a
 * points-booster label, campaign banners, offer-id lists and feature flags. Each public getter
 * hands its emitter to a private fetch function. The fetch function sends one TargetRequest, with
 * an empty parameter map, for an mbox name and passes the content string from the callback to a
 * matching parse function. That parse function decodes the string with the shared Gson and calls
 * onNext once. It falls back to an empty list, or a blank PointsBoosterLabel, when the string is
 * empty, fails to parse or lacks the needed field.
 */
package com.raltevo.android.vhbuildertools.analytics22

import com.adobe.marketing.mobile.Target
import com.adobe.marketing.mobile.target.TargetParameters
import com.adobe.marketing.mobile.target.TargetRequest
import com.raltevo.android.vhbuildertools.network.AppConfig
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import com.mivazo.frequentflyer.common.model.PointsBoosterLabel
import com.mivazo.frequentflyer.data.aem.api.model.AdobeTargetPointsBoosterLabelResponse
import com.mivazo.frequentflyer.data.aem.api.model.AemCampaignBannerResponse
import com.mivazo.frequentflyer.data.aem.api.model.AemFeaturedOffersResponse
import com.mivazo.frequentflyer.data.aem.api.model.AemOffer
import com.mivazo.frequentflyer.data.aem.api.model.CampaignBanner
import com.mivazo.frequentflyer.data.aem.api.model.FeatureFlagsResponse
import com.mivazo.frequentflyer.data.aem.api.model.NBATargetResponse

/**
 * Keeps no mutable state of its own: gson decodes every response, and config supplies the fixed
 * mbox names used by four of the five requests.
 */
class TargetOffersRepository(private val gson: Gson, private val config: AppConfig) : StateSource {

    /**
     * Each call builds a new cold Observable, so every subscription sends its own
     * Target request and gets one value back through the callback.
     */
    override fun getOfferState(): Observable<List<AemOffer>> =
        Observable.create { emitter ->
            fetchFeaturedOffers(emitter)
        }

    /**
     * Emits a single PointsBoosterLabel rather than a list, so its fallback is a label built from
     * an empty string and null instead of an empty list.
     */
    override fun getRewardState(): Observable<PointsBoosterLabel> =
        Observable.create { emitter ->
            fetchPointsBoosterLabel(emitter)
        }

    override fun getCardState(): Observable<List<CampaignBanner>> =
        Observable.create { emitter ->
            fetchCampaignBanners(emitter)
        }

    /**
     * Unlike the other getters, this one takes the mbox name from the caller, so one repository
     * instance can query any number of offer-id locations.
     */
    override fun getStateFor(nbaTargetMbox: String): Observable<List<String>> {
        return Observable.create { emitter ->
            fetchNbaOffers(
                nbaTargetMbox = nbaTargetMbox,
                emitter = emitter
            )
        }
    }
    /**
     * The function reference acts as the ObservableOnSubscribe, and the parameter type of
     * fetchFeatureFlags fixes the result as Observable<List<Any>>.
     */
    override fun getDefaultState() = Observable.create(::fetchFeatureFlags)

    private fun fetchFeatureFlags(emitter: ObservableEmitter<List<Any>>) {
        // The same TargetParameters object is attached to the request and also passed as the
        // call-level parameters; every fetch function below builds it the same way.
        val targetParams = TargetParameters.Builder().parameters(emptyMap()).build()
        Target.retrieveLocationContent(
            listOf(
                TargetRequest(config.featureFlagAdobeTargetMBoxName,
                    targetParams,
                    "") {
                    // Parsing and emitting happen inside this callback, so the Observable produces
                    // nothing until the callback delivers its content string.
                    parseFeatureFlags(emitter, it)
                }
            ), targetParams
        )
    }

    private fun parseFeatureFlags(emitter: ObservableEmitter<List<Any>>, values: String) {

        // An empty string skips Gson entirely and goes straight to the fallback; the same check,
        // parse and fallback shape repeats in every parse function below.
        if (values.isNotEmpty()) {
            try {
                // Only JsonSyntaxException is turned into null here, and any other exception from
                // parsing or mapping is not caught in this function. For example, a body of null
                // makes fromJson return null, which then reaches the fallback in the same way a
                // syntax error does.
                gson.fromJson(values, FeatureFlagsResponse::class.java)
            } catch (e: JsonSyntaxException) {
                //doing nothing
                null
            }?.featureFlagsDto?.map { it.toDomain() }?.let {
                // Reached only when featureFlagsDto is non-null; a present but empty array emits
                // an empty list, the same value the fallback would send.
                emitter.onNext(it)
            } ?: emitter.onNext(emptyList())
        } else {
            emitter.onNext(emptyList())
        }
    }

    private fun fetchFeaturedOffers(emitter: ObservableEmitter<List<AemOffer>>) {
        val targetParams = TargetParameters.Builder().parameters(emptyMap()).build()
        Target.retrieveLocationContent(
            listOf(
                TargetRequest(config.adobeTargetMBoxName,
                    targetParams,
                    "") {
                    parseFeaturedOffers(emitter, it)
                }
            ), targetParams
        )
    }

    private fun parseFeaturedOffers(emitter: ObservableEmitter<List<AemOffer>>, values: String) {

        if (values.isNotEmpty()) {
            try {
                gson.fromJson(values, AemFeaturedOffersResponse::class.java)
            } catch (e: JsonSyntaxException) {
                //doing nothing
                null
            }?.featuredOffers?.let {
                // featuredOffers is emitted as Gson built it, with no mapping step, unlike the
                // feature-flag and banner paths.
                emitter.onNext(it)
            } ?: emitter.onNext(emptyList())
        } else {
            emitter.onNext(emptyList())
        }
    }

    private fun fetchPointsBoosterLabel(emitter: ObservableEmitter<PointsBoosterLabel>) {
        val targetParams = TargetParameters.Builder().parameters(emptyMap()).build()
        Target.retrieveLocationContent(
            listOf(
                TargetRequest(config.adobeTargetPointsBoosterLabelMBoxName,
                    targetParams,
                    "") {
                    parsePointsBoosterLabel(emitter, it)
                }
            ), targetParams
        )
    }

    private fun parsePointsBoosterLabel(emitter: ObservableEmitter<PointsBoosterLabel>, values: String) {

        if (values.isNotEmpty()) {
            try {
                gson.fromJson(values, AdobeTargetPointsBoosterLabelResponse::class.java)
            } catch (e: JsonSyntaxException) {
                //doing nothing
                null
            }?.toDomain()?.let {
                emitter.onNext(it)
            } ?: emitter.onNext(PointsBoosterLabel("", null))
        } else {
            emitter.onNext(PointsBoosterLabel("", null))
        }
    }

    private fun fetchCampaignBanners(emitter: ObservableEmitter<List<CampaignBanner>>) {
        val targetParams = TargetParameters.Builder().parameters(emptyMap()).build()
        Target.retrieveLocationContent(
            listOf(
                TargetRequest(config.adobeTargetCampaignMBoxName,
                    targetParams,
                    "") {
                    parseCampaignBanners(emitter, it)
                }
            ), targetParams
        )
    }

    private fun parseCampaignBanners(
        emitter: ObservableEmitter<List<CampaignBanner>>,
        values: String
    ) {

        if (values.isNotEmpty()) {
            try {
                // Each banner passes through getFormattedCampaignBanner with config while parsing,
                // so subscribers receive banners that are already formatted.
                gson.fromJson(values, AemCampaignBannerResponse::class.java)
            } catch (e: JsonSyntaxException) {
                //doing nothing
                null
            }?.campaignBannerData?.map { it.getFormattedCampaignBanner(config) }
                ?.let {
                    emitter.onNext(it)
                }
                ?: emitter.onNext(emptyList())
        } else {
            emitter.onNext(emptyList())
        }
    }

    /**
     * nbaTargetMbox goes into the request unchanged, and nothing here checks it for blank values.
     */
    private fun fetchNbaOffers(
        nbaTargetMbox: String,
        emitter: ObservableEmitter<List<String>>
    ) {
        val targetParams = TargetParameters.Builder().parameters(emptyMap()).build()
        Target.retrieveLocationContent(
            listOf(
                TargetRequest(
                    nbaTargetMbox,
                    targetParams,
                    ""
                ) {
                    parseNbaOffers(
                        emitter, it
                    )
                }
            ), targetParams
        )
    }

    private fun parseNbaOffers(
        emitter: ObservableEmitter<List<String>>,
        values: String
    ) {

        if (values.isNotEmpty()) {
            try {
                gson.fromJson(values, NBATargetResponse::class.java)
            } catch (e: JsonSyntaxException) {
                //doing nothing
                null
            }?.offerIds?.let {
                // Emits the offerIds strings exactly as decoded; a null offerIds list becomes an
                // empty list through the elvis fallback.
                emitter.onNext(it)
            } ?: emitter.onNext(emptyList())
        } else {
            emitter.onNext(emptyList())
        }
    }

}
