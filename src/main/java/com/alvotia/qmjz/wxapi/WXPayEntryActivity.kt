/*
 * Entry point for WeChat's callback intent: onCreate passes the intent to an API handle for the
 * app id, which calls back onReq or onResp.
 */
package com.alvotia.qmjz.wxapi

import android.app.Activity
import android.os.Bundle
import com.alvotia.base.BaseApplication
import com.alvotia.base.ThirdConfig
import com.tencent.mm.opensdk.constants.ConstantsAPI
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler
import com.tencent.mm.opensdk.openapi.WXAPIFactory

// WeChat calls this back with the pay result; success goes to EventViewModel's wxRechargeSuccess.
class WXPayEntryActivity : Activity(), IWXAPIEventHandler {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // An intent the SDK can't handle closes the screen at once.
        if (!WXAPIFactory.createWXAPI(this, ThirdConfig.WX_APP_ID).handleIntent(intent, this)) finish()
    }

    override fun onReq(req: BaseReq) {}

    override fun onResp(resp: BaseResp) {
        // Cancelled or failed payments post nothing and only close the screen.
        if (resp.type == ConstantsAPI.COMMAND_PAY_BY_WX && resp.errCode == BaseResp.ErrCode.ERR_OK) {
            (application as BaseApplication).eventViewModel.wxRechargeSuccess.value = true
        }
        finish()
    }
}
