/*
 * Wraps Umeng SDK setup and third-party login. init configures the Umeng common SDK with the key
 * and the channel from the manifest, registers the WeChat credentials and file provider for
 * sharing, and turns on automatic page collection for analytics. It should run before login, which
 * asks UMShareAPI for the user's platform info and reports the outcome through the given listener.
 */
package com.alvotia.base.share;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import com.blankj.utilcode.util.LogUtils;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.socialize.PlatformConfig;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.alvotia.base.ThirdConfig;

public class UMengUtil {
    /**
     * 初始化
     */
    public static void init(Context context) {
        UMConfigure.setLogEnabled(false);
        UMConfigure.init(context, ThirdConfig.UMENG_KEY, getChannel(context), UMConfigure.DEVICE_TYPE_PHONE, null);
        PlatformConfig.setWeixin(ThirdConfig.WX_APP_ID, ThirdConfig.WX_APP_SECRET);
        LogUtils.v("UMengUtil" + context.getPackageName());
        // The authority is the package name plus .fileprovider, so it must match a FileProvider
        // declared with exactly that authority.
        PlatformConfig.setWXFileProvider(context.getPackageName() + ".fileprovider");
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO);
    }

    /**
     * 获取渠道
     */
    public static String getChannel(Context context) {
        // Stays an empty string when the package lookup throws; when the UMENG_CHANNEL key is
        // missing from the meta-data, getString returns null instead.
        String channel = "";
        try {
            PackageManager pm = context.getPackageManager();
            ApplicationInfo appInfo = pm.getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            channel = appInfo.metaData.getString("UMENG_CHANNEL");
        } catch (PackageManager.NameNotFoundException e) {
        }
        return channel;
    }

    /**
     * 登录
     */
    public static void login(Activity activity, SHARE_MEDIA share_media, UMAuthListener umAuthListener) {
        // The result arrives asynchronously through umAuthListener, not as a return value.
        UMShareAPI.get(activity).getPlatformInfo(activity, share_media, umAuthListener);
    }
}
