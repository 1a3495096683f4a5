/*
 * Implements OffersRepository by combining a remote AEM source with two local stores. Remote
 * offers are converted to AemContent, filtered by showOfferInApp for store builds, paired with the
 * LoyaltyPromotion that has the same promo code, and stripped of expired offers.
 * buildFeaturedOffers fills the in-memory cachedOffers, which mergeOffers and getAemContent then
 * read, so a featured merge must run before a non-featured merge returns anything. hasOffers and
 * loadOffers compare sorted remote data with the local store and write the remote copy only when
 * the two differ.
 */
package com.raltevo.android.vhbuildertools.offers2

import com.raltevo.android.vhbuildertools.aemclient.AemRemoteDataSource
import com.raltevo.android.vhbuildertools.dao.LikedBrandDao
import com.raltevo.android.vhbuildertools.dao.NbaOfferSource
import com.raltevo.android.vhbuildertools.errors.NoLocalOffersException
import com.raltevo.android.vhbuildertools.mapping.toOffer
import com.raltevo.android.vhbuildertools.mapping.toPartnerCategory
import com.raltevo.android.vhbuildertools.network.AppConfig
import com.raltevo.android.vhbuildertools.time.DateProvider
import com.mivazo.frequentflyer.common.model.AemContent
import com.mivazo.frequentflyer.common.model.LoyaltyPromotion
import com.mivazo.frequentflyer.common.model.NBAOfferDto
import com.mivazo.frequentflyer.common.model.Offer
import com.mivazo.frequentflyer.common.model.PartnerCategory
import com.mivazo.frequentflyer.common.model.SingleFeaturePromotion
import com.mivazo.frequentflyer.common.model.toEntity
import com.mivazo.frequentflyer.data.aem.api.model.AemOffer
import com.mivazo.frequentflyer.data.aem.api.model.toDomain
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * [OffersRepository] that owns the data source and performs data mapping.
 *
 * @param remoteDataSource offer data source
 * @param config App configuration
 * @param aemLocalDataSource Local stored offer data source
 */
class OfferRepositoryImpl (
    private val remoteDataSource: AemRemoteDataSource,
    private val config: AppConfig,
    private val aemLocalDataSource: LikedBrandDao,
    private val currentDate: DateProvider,
    private val nbaOffersLocalDataSource: NbaOfferSource
): OffersRepository {

    /**
     * Set only by buildFeaturedOffers and reset only by clearOffers. While null, non-featured
     * mergeOffers returns an empty list and getAemContent reads the local store.
     */
    private var cachedOffers: List<AemContent>? = null
    /**
     * Promo codes listed in relevantOffers of fetched offers; it only grows across
     * buildFeaturedOffers and hasOffers calls, and hasOffers passes it to toEntity when writing
     * offers.
     */
    private val relevantPromoCodes = mutableSetOf<String>()

    private fun buildOffers(promotions: List<LoyaltyPromotion>?): List<Offer> {
        val response = remoteDataSource.fetchAllOffers()
        val promoCodes = promotions?.map { it.promotionCode }?.toSet()
        // An activated offer is kept only if its promo code is in promotions; with null promotions
        // the check is never true, so none are kept.
        val activatedOffers = response.activatedOffers.filter { promoCodes?.contains(it.promoCode) == true }
        val allOffers = activatedOffers.toMutableList()
        // Business-as-usual offers are appended unless a kept activated offer has the same code;
        // activated [A] and bau [A, C] give [A, C].
        for (bauOffer in response.bauOffers) {
            if (activatedOffers.none { it.promoCode == bauOffer.promoCode }) {
                allOffers += bauOffer
            }
        }
        // An offer whose conversion throws is dropped instead of failing the whole list.
        var offers = allOffers.mapNotNull {
            try { it.toAemContent(config) } catch (e: Exception) { null }
        }
        if (config.isStore()) {
            offers = offers.filter { it.showOfferInApp }
        }
        // NBA offers are stored in the background; this method returns without waiting for the
        // insert.
        response.nbaOffers?.let { saveNbaOffers(it) }

        return offers.map { aemContent ->
            Offer(aemContent, promotions?.firstOrNull { aemContent.promoCode == it.promotionCode })
        }.let { removeExpiredOffers(it) }
    }

    private fun buildFeaturedOffers(promotions: List<LoyaltyPromotion>?, adobeTargetFeaturedOffers: List<AemOffer>): List<Offer> {
        val response = remoteDataSource.fetchFeaturedOffers(
            promotions?.map { it.promotionCode }
        )
        // A non-empty Adobe Target list replaces the fetched featured offers; union then drops
        // elements equal to an activated offer and keeps activated offers first.
        val offers = (if (adobeTargetFeaturedOffers.isEmpty()) response.featuredOffers else adobeTargetFeaturedOffers)
            .let { response.activatedOffers.union(it) }
            .mapNotNull {
                try { it.toAemContent(config) } catch (e: Exception) { null }
            }
            .let {
                if (config.isStore()) {
                    it.filter { aemContent -> aemContent.showOfferInApp }
                } else {
                    it
                }
            }

        // The cache holds content before promotion pairing and expiry filtering, so mergeOffers
        // can re-pair it with newer promotions and re-check expiry.
        cachedOffers = offers
        for (aemContent in offers) {
            aemContent.relevantOffers?.offerPromoCodes?.forEach {
                relevantPromoCodes.add(it)
            }
        }

        return offers.map { aemContent ->
            Offer(aemContent, promotions?.firstOrNull { aemContent.promoCode == it.promotionCode })
        }.let { removeExpiredOffers(it) }
    }

    /**
     * An offer with no loyalty promotion counts as not expired and is kept.
     */
    private fun removeExpiredOffers(offers: List<Offer>): List<Offer> = offers.filter {
        !(it.loyaltyPromotion?.hasOfferExpired(currentDate) ?: false)
    }

    private fun saveNbaOffers(nbaOffers: List<NBAOfferDto>) {
        // Each call starts a new scope on the IO dispatcher; the launched job is neither returned
        // nor awaited.
        CoroutineScope(Dispatchers.IO).launch {
            nbaOffersLocalDataSource.insert(nbaOffers.map { it.toEntity() })
        }
    }

    override fun getAllOffers() = remoteDataSource.fetchCampaignBanners().campaignBannerData
        .map { campaignBanner ->
            campaignBanner.getFormattedCampaignBanner(config)
        }

    override fun filterOffers(promoCodes: List<String>): List<Offer> = aemLocalDataSource.insertBrands(promoCodes)
            .map { entity ->
                entity.toOffer()
            }

    override fun sortOffers(nbaOfferIds: List<String>) = nbaOffersLocalDataSource.getByIds(nbaOfferIds)
            .map { entity ->
                entity.toOffer(config)
            }

    override fun getCachedOffers() = try {
        remoteDataSource.fetchRewardsStores().rewardsStoresData.map { rewardStore -> rewardStore.toDomain(config) }
    } catch (e: Exception) {
        listOf()
    }.takeIf { it.isNotEmpty() }
        ?: aemLocalDataSource.getDislikedBrands()
            .map { entity ->
                entity.toDomain(config)
            }

    override fun getLastUpdated() = remoteDataSource.fetchLastUpdated().lastUpdatedTime

    override fun loadOffers(force: Boolean): List<PartnerCategory> {
        val rbds = remoteDataSource.fetchPartnerCategories()
        val remotePartnerCategories = rbds.getPartnerCategories()
            .map { it.mapToPartnerCategory(config) }
        val localPartnerCategories = aemLocalDataSource.getAllBrands()
            .map { partnerCategoryDao -> partnerCategoryDao.toPartnerCategory() }

        // Both lists are sorted by name so order alone cannot make them differ; on any difference
        // the remote categories replace the local ones and are returned, otherwise the local store
        // is read again.
        return if (localPartnerCategories.sortedWith(LocalPartnerCategoryComparator()) != remotePartnerCategories.sortedWith(RemotePartnerCategoryComparator())) {
            aemLocalDataSource.updateBrands(
                remotePartnerCategories.map { partnerCategory -> partnerCategory.toEntity() }
            )
            remotePartnerCategories
        } else {
            aemLocalDataSource.getAllBrands().map { it.toPartnerCategory() }
        }
    }

    override fun getFeaturedPromotion(): SingleFeaturePromotion? {
        val featuredPromotion = remoteDataSource.fetchWhatsNew()
        return featuredPromotion.toWhatsNewDomain(config)
    }

    override fun mapOffers(likedBrandIdentifiers: List<String>): List<Offer> {
        // An empty liked-brand store is reported by exception rather than by an empty list.
        if (aemLocalDataSource.getLikedBrands().isEmpty()) {
            throw NoLocalOffersException()
        }
        return aemLocalDataSource.filterBrands(likedBrandIdentifiers)
            .map { it.toOffer() }
            .let { removeExpiredOffers(it) }
    }

    override fun mergeOffers(promotions: List<LoyaltyPromotion>?, featured: Boolean, adobeTargetFeaturedOffers: List<AemOffer>): List<Offer> {
        return if (featured) {
            buildFeaturedOffers(promotions, adobeTargetFeaturedOffers)
        } else {
            // Each cached content gets the first promotion with the same code, or null when none
            // matches or promotions is null.
            mutableListOf<Offer>().apply {
                cachedOffers?.forEach { aemContent ->
                    val loyaltyPromotion = promotions?.firstOrNull { it.promotionCode == aemContent.promoCode }
                    add(Offer(aemContent, loyaltyPromotion))
                }
            }.let { removeExpiredOffers(it) }
        }
    }

    override fun hasOffers(promotions: List<LoyaltyPromotion>?): Boolean {
        // Local offers are deduplicated and sorted by promo code so the comparison ignores order
        // and repeats.
        val localOffers =
            aemLocalDataSource.getLikedBrands()
                .map { aemEntity -> aemEntity.toOffer() }
                .distinctBy { it.aemContent.promoCode }
                .sortedWith(LocalOfferPromoCodeComparator())
                .let { removeExpiredOffers(it) }

        // buildOffers has already removed expired offers, and it also saves NBA offers as a side
        // effect of this check.
        val remoteOffers = buildOffers(promotions)
            .distinctBy { it.aemContent.promoCode }
            .sortedWith(RemoteOfferPromoCodeComparator())

        // Equality depends on Offer equality; on a difference the relevant codes are recorded
        // first so toEntity sees them, then the remote offers are written and true is returned.
        return if (localOffers != remoteOffers) {
            remoteOffers.forEach {
                it.aemContent.relevantOffers?.offerPromoCodes?.forEach {
                    relevantPromoCodes.add(it)
                }
            }
            aemLocalDataSource.deleteBrands(remoteOffers.map {
                it.aemContent.toEntity(relevantPromoCodes)
            })
            true
        } else false
    }

    override fun clearOffers() {
        // relevantPromoCodes keeps its contents across this reset.
        aemLocalDataSource.clearBrands()
        cachedOffers = null
    }

    override fun selectOffers(promotions: List<LoyaltyPromotion>?, fromRemote: Boolean): List<Offer> {
        return if (fromRemote) {
            buildOffers(promotions)
        } else {
            aemLocalDataSource.getLikedBrands()
                .map { it.toOffer() }
                .let { removeExpiredOffers(it) }
        }
    }

    override fun getAemContent(promoCode: String): AemContent {
        // Attempt to retrieve cached offers first, use the aemContent if found
        // otherwise query the database to retrieve the AemEntity and convert to an Offer to access the aemContent
        return cachedOffers?.let {
            // A non-null cache without a matching code also yields null, so the lookup falls
            // through to findBrandState.
            return@let it.firstOrNull { content -> content.promoCode == promoCode }
        } ?: aemLocalDataSource.findBrandState(promoCode).toOffer().aemContent
    }
}
