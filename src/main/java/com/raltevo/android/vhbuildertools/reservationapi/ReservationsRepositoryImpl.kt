/*
 * Implements VaitRepository against the reservations endpoints through Retrofit. The service is
 * built lazily on first use, from a copy of the default OkHttp client with the cache and the
 * legacy auth interceptor added, and config.vaitEndpoint as its base URL. Each call goes through
 * CallExecutor.execute with a lambda that turns an error response into an exception. That lambda
 * uses resolveError, which reads the "type" field of the JSON error body and picks either the
 * caller's exception or a generic NetworkError. Successful responses are mapped to Reservations
 * with toReservations.
 */
package com.raltevo.android.vhbuildertools.reservationapi

import com.raltevo.android.vhbuildertools.errors.NetworkError
import com.raltevo.android.vhbuildertools.mp.BookingException
import com.raltevo.android.vhbuildertools.mp.FlowException
import com.raltevo.android.vhbuildertools.authinterceptor.AuthInterceptorFactory
import com.raltevo.android.vhbuildertools.network.AppConfig
import com.raltevo.android.vhbuildertools.network.CallExecutor
import com.raltevo.android.vhbuildertools.vait.VaitRepository
import com.google.gson.Gson
import com.newrelic.agent.android.instrumentation.GsonInstrumentation
import com.mivazo.frequentflyer.common.model.Reservations
import com.mivazo.frequentflyer.data.vait.api.model.LinkVelocityNumberRequest
import com.mivazo.frequentflyer.data.vait.api.model.toReservations
import okhttp3.Cache
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.OkHttpClient
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

class ReservationsRepositoryImpl(
	val config: AppConfig,
	defaultOkHttpClient: OkHttpClient,
	gsonConverterFactory: GsonConverterFactory,
	cache: Cache,
	private val gson: Gson,
	private val vffInterceptorsProvider: AuthInterceptorFactory
) : VaitRepository {
	/**
	 * Built once, on first access, so the interceptor and client are created only when a request
	 * is first made.
	 */
	private val service: ReservationsService by lazy {
		val client = defaultOkHttpClient
			.newBuilder()
			.cache(cache)
			.addInterceptor(vffInterceptorsProvider.createLegacyInterceptor())
			.build()
		val retrofit = Retrofit.Builder()
			.baseUrl(config.vaitEndpoint)
			.client(client)
			.addConverterFactory(gsonConverterFactory)
			.build()
		retrofit.create(ReservationsService::class.java)
	}

	// Returns the given exception only when the error body's "type" matches, otherwise a generic network error.
	private fun Response<*>.resolveError(
		errorType: String,
		exception: Exception
	): Exception = this.errorBody()?.let {
		// The error body is read as one string here; a body that is not JSON or has no "type"
		// field throws, is swallowed, and falls through to NetworkError.
		try {
			val responseError = JSONObject(it.string())
			// Example: for fetchReservations, a body of {"type":"client:NotFoundError"} yields
			// BookingException.NoReservation, while any other type yields NetworkError.
			if (responseError.getString("type") == errorType) {
				return@let exception
			}
		} catch (_: Exception) {
		}
		NetworkError()
	} ?: NetworkError()

	private fun Response<*>.badRequestError(): Exception =
		this.resolveError("client:BadRequestError", FlowException.Forbidden())

	private fun Response<*>.notFoundError(exception: Exception): Exception =
		this.resolveError("client:NotFoundError", exception)

	override fun getReservations(): Reservations {
		// Both outcomes of notFoundError here are NetworkError, so every error response becomes
		// NetworkError.
		val responseModel = CallExecutor
			.execute(service.getMyReservations()) { it.notFoundError(NetworkError()) }
		return responseModel.toReservations()
	}

	override fun linkVelocityNumber(linkVelocityNumberRequest: LinkVelocityNumberRequest) {
		val stringRequest = if (gson is Gson) GsonInstrumentation.toJson(
			gson,
			linkVelocityNumberRequest
		) else gson.toJson(linkVelocityNumberRequest)
		// The request is serialized to a JSON string and sent as a raw application/json body.
		val requestBodyModel = stringRequest.toRequestBody("application/json".toMediaTypeOrNull())
		// Nothing is returned. An error body typed client:BadRequestError becomes
		// FlowException.Forbidden, and any other error body becomes NetworkError.
		CallExecutor.execute(
			service.addPassengers(
				linkVelocityNumberRequest.recordLocator,
				requestBodyModel
			)
		) { it.badRequestError() }
	}

	override fun fetchReservations(referenceNumber: String, surname: String): Reservations {
		// The reference number is sent as the pnr query parameter, alongside the surname.
		val responseModel = CallExecutor.execute(
			service.searchReservations(
				pnr = referenceNumber,
				surname = surname
			)
		) { it.notFoundError(BookingException.NoReservation()) }
		return responseModel.toReservations()
	}

	companion object {
		const val RETRY_LIMIT = 8
	}
}
