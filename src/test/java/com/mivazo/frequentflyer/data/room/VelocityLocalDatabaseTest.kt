/*
 * Runs the Room database in memory under Robolectric and checks its DAOs by writing entities and
 * reading them back. The content DAO stores offer content with an optional loyalty promotion, and
 * saves, updates and replaces them in transactions. The merchant, liked-brand, NBA offer, category
 * and onboarding-task DAOs are checked for insert, replace, lookup and clear. JUnit builds a new
 * instance for each test, so each test gets a fresh database, which the After hook closes.
 */
package com.mivazo.frequentflyer.data.room

import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import com.mivazo.frequentflyer.data.aem.local.entities.AemContentEntity
import com.mivazo.frequentflyer.data.aem.local.entities.LikedBrandEntity
import com.mivazo.frequentflyer.data.aem.local.entities.LoyaltyPromotionEntity
import com.mivazo.frequentflyer.data.aem.local.entities.NBAOfferEntity
import com.mivazo.frequentflyer.data.aem.local.entities.PartnerCategoryEntity
import com.mivazo.frequentflyer.data.estore.local.entities.MerchantEntity
import com.mivazo.frequentflyer.data.model.GamifiedOnboardingTaskEntity
import com.raltevo.android.vhbuildertools.mapping.NBATermsEntity
import com.raltevo.android.vhbuildertools.mapping.OfferEntity
import com.raltevo.android.vhbuildertools.mapping.PartnerEntity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class VelocityLocalDatabaseTest {

    /**
     * allowMainThreadQueries lets the test call the DAOs directly on its own thread.
     */
    private val db = Room.inMemoryDatabaseBuilder(ApplicationProvider.getApplicationContext(), VelocityLocalDatabase::class.java)
        .allowMainThreadQueries().build()

    /**
     * Closing the in-memory database discards its contents.
     */
    @After
    fun close() = db.close()

    /**
     * Builds a partner whose code is [code] and whose name is derived from it; the other fields
     * are fixed.
     */
    private fun partner(code: String) = PartnerEntity(code, "logo", "Shopping", "P $code", "tag", "desc", "#fff", "", null, "", null, "img", null)

    /**
     * The content is keyed by [promoCode] and holds an image rendition map, a list of redemption
     * steps and an embedded partner, so the test can check these non-scalar fields come back
     * intact.
     */
    private fun content(promoCode: String, partnerCode: String) = AemContentEntity(
        promoCode, mapOf("w640" to "a.png"), null, "Title $promoCode", null, "Earn {{promotionCode}}", "label", "icon", "2x", null,
        null, "Go", listOf("step 1", "step 2"), "Terms", "T&C", partner(partnerCode), true, null, null, "EARN", "", null, "",
        1_700_000_000_000, false, "", emptyList(), false, true
    )

    /**
     * A promotion keyed by [code] with [status] as its activation status. It is saved alongside
     * content of the same code.
     */
    private fun promotion(code: String, status: String) = LoyaltyPromotionEntity(
        code, 10, 4, null, "short", null, "Name", "2024-01-01", "2024-12-31", null, "2024-12-31", status, "2024-01-01", "2024-12-31", null, null
    )

    @Test
    fun offerContentIsReadBackWithItsPromotionAndReplaced() {
        val dao = db.contentDao()
        // One offer has a promotion and one has null, so reads must handle content without one.
        dao.saveAllInTransaction(listOf(OfferEntity(content("A1", "QF"), promotion("A1", "ACTIVE")), OfferEntity(content("B2", "WW"), null)))

        val a1 = dao.getAemContentByPromoCode("A1")!!
        // The list and map fields read back equal to what was written.
        assertEquals(listOf("step 1", "step 2"), a1.aemContentEntity.redemptionSteps)
        assertEquals(mapOf("w640" to "a.png"), a1.aemContentEntity.heroImageRenditionSet)
        assertEquals("QF", a1.aemContentEntity.partner.code)
        assertEquals("ACTIVE", a1.loyaltyPromotionEntity?.activationStatus)
        // B2 was saved with no promotion, so its content reads back with a null promotion.
        assertNull(dao.getAemContentByPromoCode("B2")!!.loyaltyPromotionEntity)
        // Filtering by partner code WW returns only B2, whose embedded partner has that code.
        assertEquals(listOf("B2"), dao.getAemContentsByPartnerCodes(listOf("WW")).map { it.aemContentEntity.promoCode })

        // Updating the A1 promotion changes its activation status in place.
        dao.updateLoyaltyPromotion(promotion("A1", "REGISTERED"))
        assertEquals("REGISTERED", dao.getLoyaltyPromotionByCode("A1")?.activationStatus)

        // Refreshing replaces all content: A1 and B2 are gone and only C3 remains. C3 has no
        // promotion, so no promotion rows are left either.
        dao.refreshAllInTransaction(listOf(OfferEntity(content("C3", "QF"), null)))
        assertEquals(listOf("C3"), dao.getAllAemContents().map { it.aemContentEntity.promoCode })
        assertTrue(dao.getAllLoyaltyPromotions().isEmpty())
    }

    @Test
    fun merchantsAreReplacedAndFoundByIdAndSpecialOffer() {
        val dao = db.offersDao()
        // The seventh argument is the special-offer flag, given as the string "1" or "0".
        fun merchant(id: String, special: String) = MerchantEntity(id, "l", "M$id", "2", "d", "c", special, "t", "f", "to", "1", "s")
        dao.insertAll(listOf(merchant("1", "0")))
        // replaceAll drops merchant 1, inserted just before, leaving 2 and 3.
        dao.replaceAll(listOf(merchant("2", "1"), merchant("3", "0")))

        // The ids are sorted because the query's order is not asserted.
        assertEquals(listOf("2", "3"), dao.getMerchants().map { it.id }.sorted())
        assertEquals("M3", dao.getMerchantById("3").name)
        // The unknown id 9 is skipped rather than failing the lookup.
        assertEquals(listOf("3"), dao.getMerchantsByLikedIds(listOf("3", "9")).map { it.id })
        dao.clear()
        assertTrue(dao.getMerchants().isEmpty())
    }

    @Test
    fun likedBrandsNbaOffersCategoriesAndTasksRoundTrip() {
        val brands = db.profileDao()
        brands.insertAll(listOf(LikedBrandEntity("b1", "PARTNER", true), LikedBrandEntity("b2", "MERCHANT", false)))
        // The lookup needs both the id and the brand type, and b2 is stored as MERCHANT.
        assertEquals(false, brands.findByIdAndBrandType("b2", "MERCHANT")?.liked)
        // The same id with another type finds nothing.
        assertNull(brands.findByIdAndBrandType("b2", "PARTNER"))
        // Deleting with an equal entity removes b1.
        brands.delete(LikedBrandEntity("b1", "PARTNER", true))
        assertEquals(listOf("b2"), brands.getAll().map { it.id })

        val offers = db.tasksDao()
        fun nba(id: String) = NBAOfferEntity("{}", "o$id", "k", "Go", null, null, null, null, "d", "i.png", id, true, NBATermsEntity("t.png", "T&C", "text", "title"), "T$id")
        offers.upsert(listOf(nba("n1"), nba("n2")))
        val read = offers.getByIds(listOf("n2"))
        assertEquals(listOf("n2"), read.map { it.nbaId })
        // The embedded terms entity reads back with its modal title.
        assertEquals("title", read[0].terms.modalTitle)
        // The null secure-login field stays null after storage.
        assertNull(read[0].secureLogin)
        offers.upsert(listOf(nba("n3")))
        // After upserting only n3, neither n1 nor n2 is found, so this upsert replaces the whole
        // set rather than merging into it.
        assertTrue(offers.getByIds(listOf("n1", "n2")).isEmpty())

        val categories = db.preferencesDao()
        categories.upsert(listOf(PartnerCategoryEntity("Travel", "#00f", "t.png", "TRAVEL")))
        // The row read back equals the one written, field by field.
        assertEquals(listOf(PartnerCategoryEntity("Travel", "#00f", "t.png", "TRAVEL")), categories.getAll())

        val tasks = db.trackingDao()
        tasks.insertAll(listOf(GamifiedOnboardingTaskEntity("PIN", false), GamifiedOnboardingTaskEntity("BIO", true)))
        // Inserting PIN again overwrites the earlier row instead of adding one, so two tasks
        // remain.
        tasks.insert(GamifiedOnboardingTaskEntity("PIN", true))
        assertEquals(true, tasks.getTaskByName("PIN")?.completionStatus)
        assertEquals(2, tasks.getAllTasks().size)
        assertNull(tasks.getTaskByName("NONE"))
    }

    @Test
    fun offersByPromoCodesSpecialOfferMerchantsAndReplacedLikes() {
        val content = db.contentDao()
        content.saveAllInTransaction(listOf(OfferEntity(content("A1", "QF"), null), OfferEntity(content("B2", "WW"), null), OfferEntity(content("C3", "QF"), null)))
        // Codes match regardless of their order in the argument, and the unknown Z9 is skipped.
        assertEquals(listOf("A1", "C3"), content.getAemContentsByPromoCodes(listOf("C3", "A1", "Z9")).map { it.aemContentEntity.promoCode }.sorted())

        val merchants = db.offersDao()
        fun merchant(id: String, special: String) = MerchantEntity(id, "l", "M$id", "2", "d", "c", special, "t", "f", "to", "1", "s")
        merchants.insertAll(listOf(merchant("1", "1"), merchant("2", "0"), merchant("3", "1")))
        // getMerchantIds returns only the merchants whose special flag is "1".
        assertEquals(listOf("1", "3"), merchants.getMerchantIds().map { it.id }.sorted())

        val brands = db.profileDao()
        brands.insertAll(listOf(LikedBrandEntity("b1", "PARTNER", true)))
        // replaceAll removes b1 before adding b2.
        brands.replaceAll(listOf(LikedBrandEntity("b2", "MERCHANT", true)))
        assertEquals(listOf("b2"), brands.getAll().map { it.id })
        brands.clearAll()
        assertTrue(brands.getAll().isEmpty())
    }
}
