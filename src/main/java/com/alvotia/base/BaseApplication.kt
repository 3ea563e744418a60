/*
 * At process start, readies the utility library and UMeng, then creates AppViewModel, which at
 * once requests the server config; activities reach both shared view models through this instance.
 */
package com.alvotia.base

import android.app.Application
import com.alvotia.base.share.UMengUtil
import com.alvotia.base.viewModel.AppViewModel
import com.alvotia.base.viewModel.EventViewModel
import com.blankj.utilcode.util.Utils

class BaseApplication : Application() {
    lateinit var appViewModel: AppViewModel
    val eventViewModel = EventViewModel()

    override fun onCreate() {
        super.onCreate()
        Utils.init(this)
        UMengUtil.init(this)
        appViewModel = AppViewModel(this)
    }
}
