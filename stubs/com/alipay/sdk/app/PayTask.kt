package com.alipay.sdk.app

import android.app.Activity

// Stand-in for Alipay's SDK (a billing service): no payment here, every order answers unpaid (6001).
class PayTask(activity: Activity) {
    /**
     * Ignores orderInfo and showLoading, unlike Alipay's PayTask.
     */
    fun payV2(orderInfo: String, showLoading: Boolean) = mapOf("resultStatus" to "6001", "memo" to "no Alipay here")
}
