/*
 * Declares the Retrofit service for the loyalty backend, where each method maps one HTTP request
 * to a Call whose body is converted into the model type in its return type. Calling a method sends
 * nothing until the caller executes or enqueues the returned Call. Paths that start with a slash
 * resolve against the host root of the base URL, and the others resolve relative to the base URL's
 * path.
 */
package com.raltevo.android.vhbuildertools.datasource

import java.time.LocalDate
import java.time.format.DateTimeFormatter
import com.mivazo.frequentflyer.data.ipaas.api.model.AirportResponseList
import com.mivazo.frequentflyer.data.ipaas.api.model.FlightResponseData
import com.mivazo.frequentflyer.data.ipaas.api.model.ImageConfigResponse
import com.mivazo.frequentflyer.data.ipaas.api.model.OfferPreferencesLikedRequest
import com.mivazo.frequentflyer.data.ipaas.api.model.OfferPreferencesResponse
import com.mivazo.frequentflyer.data.ipaas.api.model.OfferSetResponse
import com.mivazo.frequentflyer.data.ipaas.api.model.PointsBoosterRequest
import com.mivazo.frequentflyer.data.ipaas.api.model.PointsBoosterUrlResponse
import com.mivazo.frequentflyer.data.ipaas.api.model.TravelPinData
import com.mivazo.frequentflyer.data.ipaas.api.model.TravelPinResponse
import com.mivazo.frequentflyer.data.ipaas.api.model.UserDto
import com.mivazo.frequentflyer.data.ipaas.api.model.accountSummaryResponse.AccountSummaryResponse
import com.mivazo.frequentflyer.data.ipaas.api.model.loyaltypromotionresponse.ActivationResponse
import com.mivazo.frequentflyer.data.ipaas.api.model.loyaltypromotionresponse.PromotionDataResponse
import com.mivazo.frequentflyer.data.ipaas.api.model.transactionResponse.TransactionResponse
import com.mivazo.frequentflyer.data.vff.api.model.BaseRequest
import com.mivazo.frequentflyer.data.vff.api.model.BaseResponse
import com.mivazo.frequentflyer.data.vff.api.model.DigitalCardResponse
import com.mivazo.frequentflyer.data.vff.api.model.LoyaltyPromotionRequest
import okhttp3.RequestBody
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.HTTP
import retrofit2.http.Header
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.Query

interface LoyaltyApi {

    @GET("/loyalty/v2/members/profile")
    fun getProfile(): Call<BaseResponse<UserDto>>

    @GET("/loyalty/v2/members/offer-preferences")
    fun getOfferPreferences():
        Call<OfferPreferencesResponse>

    /**
     * When filterVelocityOrigins is null, Retrofit leaves velocityOriginsOnly out of the URL;
     * otherwise true or false is sent as text.
     */
    @GET("/loyalty/v2/refd-airports")
    fun getReferralAirports(
        @Query("velocityOriginsOnly")
        filterVelocityOrigins: Boolean?
    ): Call<AirportResponseList>

    @GET("v1/config/image")
    fun getImageConfig(): Call<ImageConfigResponse?>

    /**
     * Uses the generic HTTP annotation because Retrofit's DELETE annotation does not allow a
     * request body, and this request sends the liked-offer preferences as its body.
     */
    @HTTP(hasBody = true, method = "DELETE", path = "/loyalty/v2/members/offer-preferences")
    fun deleteOfferPreferences(
        @Body offerPreferencesLikedRequest: OfferPreferencesLikedRequest
    ): Call<Unit>

    @PATCH("/loyalty/v2/members")
    fun patchProfile(@Body jsonEncodedUser: BaseRequest<UserDto>): Call<BaseResponse<UserDto>>

    @POST("/loyalty/v2/members/offer-preferences")
    fun updateOfferPreferences(
        @Body offerPreferencesLikedRequest: OfferPreferencesLikedRequest
    ): Call<Unit>

    /**
     * Both headers are supplied by the caller on every call, so the given Content-Type overrides
     * the one the converter would set for the body, and X-Secure-Hash is sent as passed.
     */
    @POST("loyalty/v2/pointsbooster/offers")
    fun submitPointsBoosterOffers(
        @Header("Content-Type")
        contentType: String,
        @Header("X-Secure-Hash")
        hash: String,
        @Body body: PointsBoosterRequest
    ): Call<OfferSetResponse>

    @POST("loyalty/v2/pointsbooster/mvdelegate")
    fun requestPointsBoosterUrl(
        @Header("Content-Type")
        contentType: String,
        @Header("X-Secure-Hash")
        hash: String,
        @Body pointsBoosterOffers: PointsBoosterRequest
    ): Call<PointsBoosterUrlResponse>

    /**
     * Takes a raw OkHttp RequestBody, so the caller builds both the encoded content and its media
     * type, and no converter touches it.
     */
    @POST("/loyalty/v2/members/pinned-trips")
    fun createPinnedTrip(@Body requestBody: RequestBody): Call<TravelPinResponse>

    @GET("/loyalty/v2/members/pinned-trips")
    fun getPinnedTrips(): Call<TravelPinResponse>

    @DELETE("/loyalty/v2/members/pinned-trips")
    fun deletePinnedTrip(@Query("tripId") tripId: String): Call<Unit>

    /**
     * The excludeBauOffers=true query is fixed in the path, so every call carries it, while
     * getPromotionRegistrationByCode hits the same path without it.
     */
    @GET("loyalty/v2/promotions/registrations?excludeBauOffers=true")
    fun getPromotionRegistrations():
        Call<BaseResponse<List<PromotionDataResponse>>>

    @GET("loyalty/v2/promotions/registrations")
    fun getPromotionRegistrationByCode(
        @Query("promotionCode") promotionCode: String,
        @Query("promotionProvider") promotionProvider: String
    ): Call<BaseResponse<List<PromotionDataResponse>>>

    @POST("loyalty/v2/promotions/registrations")
    fun activatePromotion(
        @Body request: BaseRequest<LoyaltyPromotionRequest>
    ): Call<BaseResponse<ActivationResponse>>

    /**
     * All four values are required; passenger count and the one-way flag travel as strings, and
     * the class enum becomes query text through Retrofit's string conversion.
     */
    @GET("loyalty/v2/reward-flights")
    fun searchRewardFlights(
        @Query("origCode")
        originCode: String,
        @Query("pax")
        numberOfPassengers: String,
        @Query("class")
        flightClass: TravelPinData.FlightClass,
        @Query("oneway")
        oneWay: String
    ): Call<FlightResponseData>

    @GET("loyalty/v2/digital-cards")
    fun getDigitalCards():
        Call<DigitalCardResponse>

    @GET("loyalty/v2/experience/members/me?include=partnerRelationships")
    fun getAccountSummary(): Call<AccountSummaryResponse>

    /**
     * The defaults are computed at each Kotlin call from the device's current local date in ISO
     * format, giving a window from three years ago up to today. pageLimit has no default, so a
     * caller who omits the dates must pass it by name.
     */
    @GET("loyalty/v2/experience/activities/me")
    fun getTransactions(
        @Query("startDate")
        startDate: String = DateTimeFormatter.ISO_LOCAL_DATE.format(
            LocalDate.now().minusYears(
                3L
            )
        ),
        @Query("endDate")
        endDate: String = DateTimeFormatter.ISO_LOCAL_DATE.format(LocalDate.now()),
        @Query("pageLimit")
        pageLimit: Int
    ): Call<TransactionResponse>
}
