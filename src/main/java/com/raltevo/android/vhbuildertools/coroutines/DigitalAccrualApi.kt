/*
 * Declares the Retrofit endpoints of the digital accrual service. Two GET calls use the same path,
 * one of them filtered by an accCode query parameter, and a POST sends an AccrualRequest body; all
 * three return a GamifiedTaskList call.
 */
package com.raltevo.android.vhbuildertools.coroutines

import com.raltevo.android.vhbuildertools.gamifiedonboarding.AccrualRequest
import com.raltevo.android.vhbuildertools.gamifiedonboarding.GamifiedTaskList
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface DigitalAccrualApi {
    @GET("/loyalty/v2/digital-accrual")
    fun getAccruals(): Call<GamifiedTaskList>

    @GET("/loyalty/v2/digital-accrual")
    fun getAccrualByCode(@Query("accCode") accCode: String): Call<GamifiedTaskList>

    @POST("/loyalty/v2/digital-accrual")
    fun postAccrual(@Body request: AccrualRequest): Call<GamifiedTaskList>
}
