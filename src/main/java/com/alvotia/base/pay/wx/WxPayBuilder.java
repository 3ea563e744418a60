/*
 * Builds and sends a WeChat Pay request through the shared WxApiWrapper singleton. The constructor
 * registers the configured app ID with the wrapper, so an instance must exist before payAuth reads
 * the IWXAPI back from it. payAuth copies the six order fields plus that app ID into a PayReq and
 * hands it to the API. It shows a toast and stops when any field is empty, the API is null or
 * sendReq returns false.
 */
package com.alvotia.base.pay.wx;

import android.content.Context;
import android.text.TextUtils;

import com.blankj.utilcode.util.ToastUtils;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.alvotia.base.ThirdConfig;

/**
 * 微信支付
 */
public class WxPayBuilder {
    private Context mContext;
    private String mAppId;

    public WxPayBuilder(Context context) {
        mContext = context;
        mAppId = ThirdConfig.WX_APP_ID;
        WxApiWrapper.getInstance().setAppID(mAppId);
    }

    /**
     * 微信支付授权
     *
     * @param partnerId 微信商户号
     * @param prepayId  预支付码
     * @param pkg       扩展字段
     * @param nonceStr  随机字符串
     * @param timeStamp 时间戳
     * @param sign      签名
     */
    public void payAuth(String partnerId, String prepayId, String pkg, String nonceStr, String timeStamp, String sign) {
        // Any single empty field stops the request before a PayReq is built.
        if (TextUtils.isEmpty(partnerId) || TextUtils.isEmpty(prepayId) || TextUtils.isEmpty(pkg)
                || TextUtils.isEmpty(nonceStr) || TextUtils.isEmpty(timeStamp) || TextUtils.isEmpty(sign)) {
            ToastUtils.showShort("微信支付未接入");
            return;
        }
        PayReq request = new PayReq();
        request.appId = mAppId;
        request.partnerId = partnerId;
        request.prepayId = prepayId;
        request.packageValue = pkg;
        request.nonceStr = nonceStr;
        request.timeStamp = timeStamp;
        request.sign = sign;
        IWXAPI api = WxApiWrapper.getInstance().getWxApi();
        if (api == null) {
            ToastUtils.showShort("支付失败");
            return;
        }
        // A true result only means the request was handed to WeChat; the payment outcome is not
        // returned here.
        if (!api.sendReq(request)) {
            ToastUtils.showShort("支付失败");
        }
    }
}
