/*
 * AppViewModel requests the server config once, when built, and publishes it in configBean, which
 * stays empty on failure; EventViewModel carries payment and balance events between screens.
 */
package com.alvotia.base.viewModel

import android.app.Application
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.alvotia.base.bean.ConfigBean

class AppViewModel(application: Application) : BaseViewModel(application) {
    val configBean = MutableLiveData<ConfigBean>()

    init {
        requestRs({ loadConfig() }, configBean)
    }
}

class EventViewModel : ViewModel() {
    val wxRechargeSuccess = MutableLiveData<Boolean>()
    val balanceHasChange = MutableLiveData<Boolean>()
}
