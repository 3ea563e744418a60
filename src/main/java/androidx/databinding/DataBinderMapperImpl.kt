/*
 * Chooses the binding class to build for an inflated layout by its resource id, for the two
 * layouts this app binds.
 */
package androidx.databinding

import android.view.View
import com.alvotia.io.databinding.AppHomeHeaderBindingImpl
import com.elravo.user.R
import com.elravo.user.databinding.UserActivityRechargeBindingImpl

// Generated in a normal build: each layout's binding class.
class DataBinderMapperImpl : DataBinderMapper() {
    override fun getDataBinder(component: DataBindingComponent?, view: View, layoutId: Int) = when (layoutId) {
        R.layout.user_activity_recharge -> UserActivityRechargeBindingImpl(component, view)
        R.layout.app_home_header -> AppHomeHeaderBindingImpl(component, view)
        else -> null
    }

    /**
     * Layouts with several root views always give null here.
     */
    override fun getDataBinder(component: DataBindingComponent?, views: Array<View>, layoutId: Int): ViewDataBinding? = null

    /**
     * Always 0, so no tag resolves to a layout.
     */
    override fun getLayoutId(tag: String?) = 0

    override fun convertBrIdToString(id: Int): String? = null
}
