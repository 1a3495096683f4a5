/*
 * Implements MemberDataSource from two sources: remote-config JSON strings that Gson parses into
 * models, and HTTP calls through a lazily built Retrofit LoyaltyApi. Each network method passes a
 * Retrofit call to CallExecutor.execute, then casts or maps the result into domain types such as
 * User, TravelPin or PricingBracket. The shared apiService is built on first use, so no network
 * setup happens until a network method is called. Points booster calls also sign the request
 * fields into a JWT. Activation and points booster calls supply their own error mappers so callers
 * get typed failures instead of plain HTTP errors.
 */
package com.raltevo.android.vhbuildertools.datasource

import com.raltevo.android.vhbuildertools.authinterceptor.AuthInterceptorFactory
import com.raltevo.android.vhbuildertools.jwt.JwtProvider
import com.raltevo.android.vhbuildertools.network.AppConfig
import com.raltevo.android.vhbuildertools.network.CallExecutor
import com.raltevo.android.vhbuildertools.network.createConverterFactory
import com.raltevo.android.vhbuildertools.remoteconfig.RemoteConfigProvider
import com.google.gson.Gson
import com.mivazo.frequentflyer.common.model.Airport
import com.mivazo.frequentflyer.common.model.Destination
import com.mivazo.frequentflyer.common.model.DigitalCard
import com.mivazo.frequentflyer.common.model.FeatureFlagConfig
import com.mivazo.frequentflyer.common.model.FlightProperties
import com.mivazo.frequentflyer.common.model.ImageConfig
import com.mivazo.frequentflyer.common.model.LikedBrand
import com.mivazo.frequentflyer.common.model.LoyaltyPromotion
import com.mivazo.frequentflyer.common.model.OfferPreferences
import com.mivazo.frequentflyer.common.model.PointsBoosterUrl
import com.mivazo.frequentflyer.common.model.PricingBracket
import com.mivazo.frequentflyer.common.model.RemoteBrandConsolidationConfig
import com.mivazo.frequentflyer.common.model.RemoteConfig
import com.mivazo.frequentflyer.common.model.RemoteTabConfig
import com.mivazo.frequentflyer.common.model.Transaction
import com.mivazo.frequentflyer.common.model.TravelPin
import com.mivazo.frequentflyer.common.model.User
import com.mivazo.frequentflyer.data.ipaas.api.model.DestinationsRequest
import com.mivazo.frequentflyer.data.ipaas.api.model.FlightResponseData
import com.mivazo.frequentflyer.data.ipaas.api.model.LikedBrandRequest
import com.mivazo.frequentflyer.data.ipaas.api.model.OfferPreferencesLikedRequest
import com.mivazo.frequentflyer.data.ipaas.api.model.OfferPreferencesList
import com.mivazo.frequentflyer.data.ipaas.api.model.OfferSetResponse
import com.mivazo.frequentflyer.data.ipaas.api.model.PinTripRequestData
import com.mivazo.frequentflyer.data.ipaas.api.model.PointsBoosterErrorResponse
import com.mivazo.frequentflyer.data.ipaas.api.model.PointsBoosterLimitReachedException
import com.mivazo.frequentflyer.data.ipaas.api.model.PointsBoosterRequest
import com.mivazo.frequentflyer.data.ipaas.api.model.RemoteBrandConsolidationConfigDto
import com.mivazo.frequentflyer.data.ipaas.api.model.RemoteConfigResponse
import com.mivazo.frequentflyer.data.ipaas.api.model.RemoteSunsetConfigResponse
import com.mivazo.frequentflyer.data.ipaas.api.model.RemoteTabConfigDto
import com.mivazo.frequentflyer.data.ipaas.api.model.TravelPinData
import com.mivazo.frequentflyer.data.ipaas.api.model.TravelPinResponse
import com.mivazo.frequentflyer.data.ipaas.api.model.UserDto
import com.mivazo.frequentflyer.data.ipaas.api.model.accountSummaryResponse.mapToAccountSummary
import com.mivazo.frequentflyer.data.ipaas.api.model.loyaltypromotionresponse.ActivationResponse
import com.mivazo.frequentflyer.data.ipaas.api.model.loyaltypromotionresponse.PromotionDataResponse
import com.mivazo.frequentflyer.data.ipaas.api.model.loyaltypromotionresponse.RegistrationStatusResponse
import com.mivazo.frequentflyer.data.ipaas.api.model.loyaltypromotionresponse.mapToLoyaltyPromo
import com.mivazo.frequentflyer.data.ipaas.api.model.transactionResponse.TransactionResponse
import com.mivazo.frequentflyer.data.ipaas.api.model.transactionResponse.mapToTransaction
import com.mivazo.frequentflyer.data.ipaas.api.model.toDomain
import com.mivazo.frequentflyer.data.ipaas.api.model.toMap
import com.mivazo.frequentflyer.data.ipaas.api.model.mapToAirport
import com.mivazo.frequentflyer.data.ipaas.api.model.mapToDestination
import com.mivazo.frequentflyer.data.ipaas.api.model.mapToImageConfig
import com.mivazo.frequentflyer.data.ipaas.api.model.mapToOfferPreferences
import com.mivazo.frequentflyer.data.ipaas.api.model.mapToPricingBracket
import com.mivazo.frequentflyer.data.ipaas.api.model.mapToPointsBoosterUrl
import com.mivazo.frequentflyer.data.ipaas.api.model.mapToRemoteConfig
import com.mivazo.frequentflyer.data.ipaas.api.model.mapToTravelPin
import com.mivazo.frequentflyer.data.ipass.model.AccountSummary
import com.mivazo.frequentflyer.data.vff.api.model.ActivationError
import com.mivazo.frequentflyer.data.vff.api.model.ActivationErrorResponse
import com.mivazo.frequentflyer.data.vff.api.model.BaseRequest
import com.mivazo.frequentflyer.data.vff.api.model.BaseResponse
import com.mivazo.frequentflyer.data.vff.api.model.LoyaltyPromotionRequest
import com.mivazo.frequentflyer.data.vff.api.model.mapToDigitalCard
import okhttp3.Cache
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.OkHttpClient
import okhttp3.RequestBody.Companion.toRequestBody
import retrofit2.HttpException
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.util.Locale

internal class FrequentFlyerRepositoryImpl(
    private val config: AppConfig,
    private val defaultOkHttpClient: OkHttpClient,
    private val gsonConverterFactory: GsonConverterFactory,
    private val cache: Cache,
    private val gson: Gson,
    private val remoteConfigProvider: RemoteConfigProvider,
    private val jwtProvider: JwtProvider,
    private val vffInterceptorsProvider: AuthInterceptorFactory
) : MemberDataSource {

    /**
     * Built once, on first access, and shared by every network method. Kotlin's default lazy is
     * synchronized, so concurrent first calls still create one client. The derived OkHttpClient
     * reuses the default client's settings and adds the response cache and the factory's
     * interceptor. Retrofit tries converter factories in the order they were added, so the factory
     * from createConverterFactory gets first claim on each type and Gson handles the rest.
     */
    private val apiService: LoyaltyApi by lazy {
        val interceptor = vffInterceptorsProvider.createInterceptor()

        val retrofit = Retrofit.Builder()
            .baseUrl(config.vffEndpoint)
            .client(
                defaultOkHttpClient.newBuilder()
                    .cache(cache)
                    .addInterceptor(interceptor)
                    .build()
            )
            .addConverterFactory(createConverterFactory())
            .addConverterFactory(gsonConverterFactory)
            .build()

        retrofit.create(LoyaltyApi::class.java)
    }

    /**
     * Parses the tab-indicator JSON into the DTO and converts it to the domain type. A malformed
     * string makes Gson throw, which propagates to the caller, unlike getFeatureFlags.
     */
    override fun getTabConfig(): RemoteTabConfig {
        return gson.fromJson(
            remoteConfigProvider.getTabIndicator(),
            RemoteTabConfigDto::class.java
        ).toDomain()
    }

    /**
     * The !! turns a null body from CallExecutor into a NullPointerException before mapping.
     */
    override fun getImageConfig(): ImageConfig {
        return CallExecutor.execute(
            apiService.getImageConfig()
        )!!.mapToImageConfig()
    }

    override fun getOfferPreferences(): OfferPreferences {
        return CallExecutor.execute(
            apiService.getOfferPreferences()
        ).mapToOfferPreferences()
    }

    /**
     * Wraps the single brand in a one-element list so it can reuse toLikedBrandRequests, the same
     * request shape that removeLikedBrand sends to the delete endpoint.
     */
    override fun addLikedBrand(likedBrand: LikedBrand) {
        CallExecutor.execute(
            apiService.updateOfferPreferences(
                OfferPreferencesLikedRequest(
                    data = OfferPreferencesList(
                        offerPreferences = listOf(likedBrand).toLikedBrandRequests()
                    )
                )
            )
        )
    }

    /**
     * Returns the DTO as parsed, with no domain mapping step.
     */
    override fun getSunsetConfig(): RemoteSunsetConfigResponse {
        return gson.fromJson(
            remoteConfigProvider.getSunsetConfig(),
            RemoteSunsetConfigResponse::class.java
        )
    }

    override fun getBrandConsolidationConfig(): RemoteBrandConsolidationConfig {
        return gson.fromJson(
            remoteConfigProvider.getConsolidatedBrands(),
            RemoteBrandConsolidationConfigDto::class.java
        ).toDomain()
    }

    override fun getUser(): User {
        val response = CallExecutor.execute(
            apiService.getProfile()
        )

        @Suppress("UNCHECKED_CAST")
        return (response as BaseResponse<UserDto>).data.toDomain()
    }

    /**
     * Swallowing every exception lets callers treat bad remote flags as "no flags" instead of
     * crashing.
     */
    override fun getFeatureFlags(): FeatureFlagConfig? {
        // Returns null when the feature flag JSON cannot be parsed.
        return try {
            gson.fromJson(
                remoteConfigProvider.getFeatureFlags(),
                FeatureFlagConfig::class.java
            )
        } catch (e: Exception) {
            null
        }
    }

    override fun getRemoteConfig(): RemoteConfig {
        return gson.fromJson(
            remoteConfigProvider.getConfig(),
            RemoteConfigResponse::class.java
        ).mapToRemoteConfig()
    }

    /**
     * Keeps only promotions that require registration and are registrable. For example, from three
     * entries where one has mustRegister false and one is NON_REGISTRABLE, only the third is
     * mapped and returned.
     */
    override fun getLikedBrands(): List<LoyaltyPromotion> {
        val response = CallExecutor.execute(
            apiService.getPromotionRegistrations()
        )

        @Suppress("UNCHECKED_CAST")
        return (response as BaseResponse<List<PromotionDataResponse>>).data
            .filter { it.mustRegister && it.registrationStatus != RegistrationStatusResponse.NON_REGISTRABLE }
            .map { it.mapToLoyaltyPromo() }
    }

    override fun removeLikedBrand(likedBrand: LikedBrand) {
        CallExecutor.execute(
            apiService.deleteOfferPreferences(
                OfferPreferencesLikedRequest(
                    data = OfferPreferencesList(
                        offerPreferences = listOf(likedBrand).toLikedBrandRequests()
                    )
                )
            )
        )
    }

    /**
     * mapNotNull drops pins whose mapping yields null, and a null data list gives an empty result.
     * The remaining pins are sorted by status with a stable sort, so pins with equal status keep
     * their server order.
     */
    override fun getBrandList(): List<TravelPin> {
        val response = CallExecutor.execute(
            apiService.getPinnedTrips()
        ) as TravelPinResponse

        return response.data
            ?.mapNotNull { it.mapToTravelPin() }?.sortedWith(TravelPinStatusComparator())
            ?: emptyList()
    }

    override fun activateLoyaltyPromotion(
        membershipId: String,
        promotionCode: String,
        promotionProvider: String
    ): ActivationResponse {
        val activateRequest = BaseRequest(
            data = LoyaltyPromotionRequest(
                promotionCode = promotionCode,
                promotionProvider = promotionProvider,
                memberId = membershipId
            )
        )

        // The error mapper reads the error body as ActivationErrorResponse and wraps it in an
        // ActivationError, which CallExecutor then uses as the failure for this call.
        val response = CallExecutor.execute(
            apiService.activatePromotion(activateRequest),
            errorMapper = { response ->
                val errorBody = response.errorBody()?.string()
                val errorData =
                    gson.fromJson(errorBody, ActivationErrorResponse::class.java)

                ActivationError(errorData)
            }
        )

        @Suppress("UNCHECKED_CAST")
        return (response as BaseResponse<ActivationResponse>).data
    }

    /**
     * The request is serialized with the class's own Gson into a JSON RequestBody rather than
     * handed to a Retrofit converter. Only the first pin in the response is used.
     * PinParseException is thrown when data is null, when it is empty, or when the first pin maps
     * to null.
     */
    @Throws(PinParseException::class)
    override fun pinTrip(pinTripRequest: PinTripRequestData): TravelPin {
        val body = gson.toJson(pinTripRequest)
            .toRequestBody("application/json".toMediaTypeOrNull())
        val response = CallExecutor.execute(
            apiService.createPinnedTrip(body)
        ) as TravelPinResponse

        return response.data
            ?.firstOrNull()
            ?.mapToTravelPin()
            ?: throw PinParseException()
    }

    /**
     * The response is mapped with mapToAccountSummary without any cast, unlike the
     * BaseResponse-based methods.
     */
    override fun getAccountSummary(): AccountSummary {
        return CallExecutor.execute(
            apiService.getAccountSummary()
        ).mapToAccountSummary()
    }

    /**
     * first() throws NoSuchElementException if the server returns an empty list for this code and
     * provider. If several entries are returned, the rest are ignored.
     */
    override fun getLoyaltyPromotion(
        promotionCode: String,
        promotionProvider: String
    ): LoyaltyPromotion {
        val response = CallExecutor.execute(
            apiService.getPromotionRegistrationByCode(
                promotionCode = promotionCode,
                promotionProvider = promotionProvider
            )
        )

        @Suppress("UNCHECKED_CAST")
        return (response as BaseResponse<List<PromotionDataResponse>>).data
            .first().mapToLoyaltyPromo()
    }

    /**
     * The JWT is created from the same request fields that are sent in the body and goes out as
     * the hash parameter. Both points booster methods use this pairing.
     */
    override fun getPointsBoosterUrl(pointsBoosterOffers: PointsBoosterRequest): PointsBoosterUrl {
        val jwt = jwtProvider.createToken(pointsBoosterOffers.toMap())
        return CallExecutor.execute(
            apiService.requestPointsBoosterUrl(
                "application/json",
                hash = jwt,
                pointsBoosterOffers = pointsBoosterOffers
            )
        ).mapToPointsBoosterUrl()
    }

    override fun getDigitalCard(): DigitalCard {
        return CallExecutor.execute(
            apiService.getDigitalCards()
        ).mapToDigitalCard()
    }

    /**
     * Despite its name, this sends the delete-pinned-trip call for the given trip id and discards
     * the result.
     */
    override fun setToken(tripId: String) {
        CallExecutor.execute(
            apiService.deletePinnedTrip(
                tripId = tripId
            )
        )
    }

    /**
     * Wraps the whole DTO in BaseRequest for the PATCH, so it sends whatever fields the caller set
     * on updatedUser.
     */
    override fun saveUser(updatedUser: UserDto) {
        CallExecutor.execute(
            apiService.patchProfile(
                BaseRequest(
                    data = updatedUser
                )
            )
        )
    }

    /**
     * The when covers all three fare types, so it needs no else branch. Adding a FareType makes
     * this stop compiling until it is mapped.
     */
    override fun getDestinations(destinationsRequest: DestinationsRequest): List<Destination> {
        val flightClass = when (destinationsRequest.flightProperties.fareType) {
            FlightProperties.FareType.ECO -> TravelPinData.FlightClass.Economy
            FlightProperties.FareType.BUS -> TravelPinData.FlightClass.Business
            FlightProperties.FareType.PRE -> TravelPinData.FlightClass.Premium
        }

        // Passenger count and the one-way flag are sent as strings. For example, 2 passengers on a
        // one-way trip become "2" and "true".
        val response = CallExecutor.execute(
            apiService.searchRewardFlights(
                originCode = destinationsRequest.originCode,
                numberOfPassengers = destinationsRequest.flightProperties.passengers.toString(),
                flightClass = flightClass,
                oneWay = destinationsRequest.flightProperties.oneWay.toString()
            )
        ) as FlightResponseData

        // pinnedId is null because search results are not yet attached to any pin. The request's
        // flight properties are copied into each Destination.
        return response.data.map {
            it.mapToDestination(pinnedId = null, flightProperties = destinationsRequest.flightProperties)
        }
    }

    /**
     * Signs the request fields into a JWT, as getPointsBoosterUrl does, and submits the offers
     * with a custom error mapper.
     */
    override fun getPointsBoosters(request: PointsBoosterRequest): List<PricingBracket> {
        val jwt = jwtProvider.createToken(request.toMap())

        val response = CallExecutor.execute(
            apiService.submitPointsBoosterOffers(
                "application/json",
                hash = jwt,
                body = request
            )
        ) { httpResponse ->
            val errorBody = httpResponse.errorBody()?.string()
            // OkHttp's errorBody().string() can be read only once, so it is captured once here and
            // reused for parsing.
            if (errorBody != null) {
                // runCatching makes a non-JSON or malformed error body count as a generic HTTP
                // failure instead of throwing a parse error from inside the mapper.
                val errorResponse = runCatching {
                    gson.fromJson(errorBody, PointsBoosterErrorResponse::class.java)
                }.getOrNull()
                // Only the first listed error is checked. A limit-reached code there becomes
                // PointsBoosterLimitReachedException, so callers can tell a quota failure apart
                // from other HTTP errors.
                if (errorResponse?.errors?.firstOrNull()?.isLimitReachedError() == true) {
                    PointsBoosterLimitReachedException()
                } else {
                    HttpException(httpResponse)
                }
            } else {
                HttpException(httpResponse)
            }
        }

        // Only the first offer's pricing tiers are used. An empty offers list throws
        // IndexOutOfBoundsException here.
        return (response as OfferSetResponse).offers[0].pricing.tiers.map { it.mapToPricingBracket() }
    }

    /**
     * The airports request is sent with filterVelocityOrigins set to true, and every returned
     * entry is mapped without filtering.
     */
    override fun getAllTravelPins(): List<Airport> {
        val response = CallExecutor.execute(
            apiService.getReferralAirports(filterVelocityOrigins = true)
        )

        return response.data.map {
            it.mapToAirport()
        }
    }

    /**
     * displayLength is passed straight through as the page limit, so the server decides how many
     * history entries come back.
     */
    override fun getRecentItems(displayLength: Int): List<Transaction> {
        val response = CallExecutor.execute(
            apiService.getTransactions(pageLimit = displayLength)
        ) as TransactionResponse

        return response.data.history.map {
            it.mapToTransaction()
        }
    }

    companion object

    /**
     * compareValues orders by status's natural ordering, with null statuses placed before non-null
     * ones.
     */
    private class TravelPinStatusComparator : Comparator<TravelPin> {
        override fun compare(a: TravelPin, b: TravelPin): Int {
            return compareValues(a.status, b.status)
        }
    }

    /**
     * Raised by pinTrip when the response holds no usable first pin.
     */
    class PinParseException : Exception("Cannot parse pin response")

    /**
     * Maps each brand field for field, except sourceSystem, which becomes the lowercased brandType
     * name: a constant named ABC is sent as "abc". Locale.ROOT keeps that lowercasing the same on
     * every device locale.
     */
    private fun List<LikedBrand>.toLikedBrandRequests() = this.map {
        LikedBrandRequest(
            code = it.identifier,
            sourceSystem = it.brandType.name.lowercase(Locale.ROOT),
            name = it.name,
            category = it.category,
            specialOffer = it.specialOffer
        )
    }
}
