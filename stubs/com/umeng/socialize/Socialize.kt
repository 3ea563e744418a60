// Stand-in for UMeng's share SDK (a sign-in service): no sign-in is available here.
package com.umeng.socialize

import android.app.Activity
import android.content.Context
import com.umeng.socialize.bean.SHARE_MEDIA

object PlatformConfig {
    @JvmStatic
    fun setWeixin(appId: String, appSecret: String) {}

    @JvmStatic
    fun setWXFileProvider(authority: String) {}
}

fun interface UMAuthListener {
    fun onError(media: SHARE_MEDIA, action: Int, t: Throwable)
}

class UMShareAPI {
    companion object {
        // UMeng common's init looks for this field to tell a share SDK of 7.1.0 or later.
        private val isZyb = true

        @JvmStatic
        fun get(context: Context) = UMShareAPI()
    }

    fun getPlatformInfo(activity: Activity, media: SHARE_MEDIA, listener: UMAuthListener) =
        listener.onError(media, 0, UnsupportedOperationException("no $media sign-in available here"))
}
