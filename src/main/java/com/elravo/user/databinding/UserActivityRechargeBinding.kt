/*
 * Base binding of the recharge screen: it exposes the layout's views as public fields and keeps
 * the RechargeModel in mVm, set only through setVm, which UserActivityRechargeBindingImpl
 * implements.
 */
package com.elravo.user.databinding

import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.databinding.ViewDataBinding
import com.elravo.user.recharge.RechargeModel

abstract class UserActivityRechargeBinding protected constructor(
    bindingComponent: Any?, root: View, localFieldCount: Int,
    @JvmField val btnCommit: Button,
    @JvmField val etPrice: EditText,
    @JvmField val llAliPay: LinearLayout,
    @JvmField val llMoney: LinearLayout,
    @JvmField val llWxPay: LinearLayout,
    @JvmField val tvWarn: TextView
) : ViewDataBinding(bindingComponent, root, localFieldCount) {
    @JvmField
    protected var mVm: RechargeModel? = null

    abstract fun setVm(vm: RechargeModel?)
}
