/*
 * Holds the state of a recharge form as live data and turns it into a payment order request. The
 * page sets an amount and a pay type through selectMoney, inputMoney and selectType, then calls
 * commit. commit checks the input and passes createWxOrder or createAliOrder to requestRs, and the
 * result lands in wxOrderCreate or aliOrderCreate. Every rejection message goes to hintMsg, and
 * loadData fills warnMsg and money.
 */
package com.elravo.user.recharge

import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.blankj.utilcode.util.AppUtils
import com.luck.picture.lib.tools.DoubleUtils
import com.elravo.user.bean.MoneyPacBean
import com.alvotia.base.ThirdConfig
import com.alvotia.base.bean.AlipayBean
import com.alvotia.base.bean.WxOrderBean
import com.alvotia.base.liveData.IntLiveData
import com.alvotia.base.liveData.StringLiveData
import com.alvotia.base.pay.wx.WxApiWrapper
import com.alvotia.base.viewModel.BaseViewModel
import com.alvotia.base.viewModel.requestRs
import java.text.MessageFormat

class RechargeModel(application: Application) : BaseViewModel(application) {
    var inputMoney = StringLiveData()
    var selectMoney = IntLiveData()

    //1是支付包 0是微信
    var payType = IntLiveData()
    var warnMsg = StringLiveData()

    var money = MutableLiveData<MoneyPacBean>()
    var aliOrderCreate = MutableLiveData<AlipayBean>()
    var wxOrderCreate = MutableLiveData<WxOrderBean>()

    init {
        // -1 means no pay type is chosen yet, and commit stops with a hint until selectType sets 0
        // or 1.
        payType.value = -1
    }

    /**
     * Tapping the package that is already selected clears it to 0, so selectMoney(50) twice leaves
     * 0.
     */
    fun selectMoney(money: Int) {
        val oldMoney = selectMoney.value
        if (oldMoney == null || money != oldMoney) {
            selectMoney.value = money
        } else {
            selectMoney.value = 0
        }
    }

    fun selectType(type: Int) {
        payType.value = type
    }

    fun commit() {
        // Blank, unset or unparsable input counts as 0.
        val inputAmount = inputMoney.value?.trim()?.toFloatOrNull() ?: 0f
        val selectMoneyInt = selectMoney.value
        // a selected package wins; the typed amount is used only when no package is selected
        var rs: Number? = selectMoneyInt
        // With selectMoney 0 and input " 12.5 ", rs becomes 12.5f, while input "abc" gives 0 and
        // is rejected.
        if (inputAmount <= 0 && selectMoneyInt == 0) {
            hintMsg.value = "请输入或者选择金额"
            return
        }
        if (selectMoneyInt == 0) {
            rs = inputAmount
        }
        // The checks run in a fixed order: amount first, then the installed app for the chosen
        // type, then whether any type was chosen.
        if (payType.value == 0 && !AppUtils.isAppInstalled("com.tencent.mm")) {
            hintMsg.value = "请先安装微信"
            return
        }
        if (payType.value == 1 && !AppUtils.isAppInstalled("com.eg.android.AlipayGphone")) {
            hintMsg.value = "请先安装支付宝"
            return
        }
        if (payType.value == -1) {
            hintMsg.value = "请选择充值方式"
            return
        }
        // A tap that DoubleUtils reports as a fast double click is dropped only after all checks
        // have passed.
        if (DoubleUtils.isFastDoubleClick()) return
        if (payType.value == 0) {
            WxApiWrapper.getInstance().setAppID(ThirdConfig.WX_APP_ID)
            requestRs(
                { createWxOrder(rs) },
                { data -> wxOrderCreate.value = data }, {
                    hintMsg.value = it.msg
                }, showLoading = true, loadingMessage = "创建订单中..."
            )
        }else{
            requestRs(
                { createAliOrder(rs) },
                aliOrderCreate, {
                    hintMsg.value = it.msg
                }, showLoading = true, loadingMessage = "创建订单中..."
            )
        }
    }

    fun loadData() {
        requestRs(
            { loadRechargeConfig() },
            { data ->
                warnMsg.value = data.cash_price_max.let {
                    MessageFormat.format(
                        "温馨提示：支付宝充值限单笔最高{0}元，请适量充值，严禁恶意使用信用卡套现行为，如果恶意违反多次，账户将有可能会被冻结！",
                        it
                    )
                }
            }, { }
        )
        requestRs(
            { loadMoneyPackages() }, money
        )
    }
}
