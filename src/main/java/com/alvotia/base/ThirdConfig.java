/*
 * Shared third-party constants: WeChat app ID and secret, Umeng key, and Tencent face verification
 * app ID, endpoint and licence, read statically by payment, share and login code.
 */
package com.alvotia.base;

/**
 * 第三方融合信息统一配置
 */
public class ThirdConfig {
    public static final String WX_APP_ID = "YOUR_WX_APP_ID";
    public static final String WX_APP_SECRET = "YOUR_WX_APP_SECRET";

    public static final String UMENG_KEY = "YOUR_UMENG_KEY";

    //腾讯人脸识别
    public static final String TX_VERIFY_APP_ID = "YOUR_TX_VERIFY_APP_ID";
    public static final String TX_VERIFY_FACE_ID_URL = "https://idasc.webank.com/api/server/getfaceid";
    public static final String TX_VERIFY_LICENCE = "YOUR_TX_VERIFY_LICENCE";
}
