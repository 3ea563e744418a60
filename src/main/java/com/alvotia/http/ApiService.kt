/*
 * Retrofit description of the backend: every endpoint replies with an ApiResponse envelope that
 * Gson fills from JSON, and apiService builds the client once, on first use, against BASE_URL.
 */
package com.alvotia.http

import com.alvotia.base.bean.AlipayBean
import com.alvotia.base.bean.ConfigBean
import com.alvotia.base.bean.WxOrderBean
import com.elravo.user.bean.MoneyPacBean
import com.elravo.user.bean.RechargeConfigBean
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST

/**
 * data is nullable because replies with a code other than 1 may omit it.
 */
class ApiResponse<T>(val code: Int, val msg: String, val data: T?)

interface ApiService {
    @GET("api/config")
    suspend fun loadConfig(): ApiResponse<ConfigBean>

    @GET("api/recharge/config")
    suspend fun loadRechargeConfig(): ApiResponse<RechargeConfigBean>

    @GET("api/recharge/packages")
    suspend fun loadMoneyPackages(): ApiResponse<MoneyPacBean>

    @FormUrlEncoded
    @POST("api/recharge/wx")
    suspend fun createWxOrder(@Field("money") money: Number?): ApiResponse<WxOrderBean>

    @FormUrlEncoded
    @POST("api/recharge/ali")
    suspend fun createAliOrder(@Field("money") money: Number?): ApiResponse<AlipayBean>
}

val apiService: ApiService by lazy {
    Retrofit.Builder().baseUrl(BASE_URL).addConverterFactory(GsonConverterFactory.create()).build()
        .create(ApiService::class.java)
}
