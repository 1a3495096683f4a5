/*
 * Retrofit endpoints relative to the configured base URL. One gets the signed-in user's
 * reservations, one searches by pnr and surname, and one posts a raw body to a reservation's
 * passengers. The record locator fills the path, and that call returns no content.
 */
package com.raltevo.android.vhbuildertools.reservationapi

import com.mivazo.frequentflyer.data.vait.api.model.ReservationsResponse
import okhttp3.RequestBody
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface ReservationsService {
	@GET("trip/v1/reservations/me")
	fun getMyReservations(): Call<ReservationsResponse>

	@POST("trip/v1/reservations/{recordLocator}/passengers")
	fun addPassengers(
		@Path("recordLocator") pnr: String,
		@Body request: RequestBody
	): Call<Unit>

	@GET("trip/v1/reservations")
	fun searchReservations(
		@Query("pnr") pnr: String,
		@Query("surname") surname: String
	): Call<ReservationsResponse>
}
