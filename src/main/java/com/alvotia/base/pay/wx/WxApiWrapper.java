/*
 * Holds one process-wide WeChat API handle: getWxApi returns null until setAppID has run, and each
 * setAppID call creates and registers a fresh handle for the given app id.
 */
package com.alvotia.base.pay.wx;

import com.blankj.utilcode.util.Utils;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class WxApiWrapper {
    private static final WxApiWrapper INSTANCE = new WxApiWrapper();
    private IWXAPI mWxApi;

    public static WxApiWrapper getInstance() {
        return INSTANCE;
    }

    public void setAppID(String appId) {
        mWxApi = WXAPIFactory.createWXAPI(Utils.getApp(), appId, true);
        mWxApi.registerApp(appId);
    }

    public IWXAPI getWxApi() {
        return mWxApi;
    }
}
