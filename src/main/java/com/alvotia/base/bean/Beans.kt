/*
 * Gson shapes of the order and config replies; the WeChat order's JSON key "package" is a Kotlin
 * keyword, so it maps to packageX.
 */
package com.alvotia.base.bean

import com.google.gson.annotations.SerializedName

class AlipayBean(val pay_package: String)

class WxOrderBean(
    val appid: String,
    val partnerid: String,
    val prepayid: String,
    @SerializedName("package") val packageX: String,
    val noncestr: String,
    val timestamp: String,
    val sign: String
)

class ConfigBean(val pay_type: List<PayTypeBean>?) {
    class PayTypeBean(val alias: String)
}
