/*
 * Robolectric tests of the recharge flow against the local stub backend and the stubbed Alipay and
 * UMeng SDKs. Each test opens RechargeActivity, waits until the first server replies have filled
 * the screen, then drives views or the shared view model and checks text, colours, toasts and
 * dialogs. Replies arrive on other threads, so waiting both idles the main looper and sleeps.
 */
package com.alvotia.qmjz

import android.app.ProgressDialog
import android.content.pm.*
import android.graphics.drawable.ColorDrawable
import android.os.Looper.getMainLooper
import android.view.*
import android.widget.*
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import com.alipay.sdk.app.PayTask
import com.alvotia.base.BaseApplication
import com.alvotia.base.pay.wx.WxPayBuilder
import com.alvotia.base.share.UMengUtil
import com.alvotia.io.databinding.AppHomeHeaderBindingImpl
import com.alvotia.qmjz.wxapi.WXPayEntryActivity
import com.alvotia.server.StubServer
import com.elravo.user.recharge.*
import com.tencent.mm.opensdk.modelpay.PayResp
import com.umeng.socialize.bean.SHARE_MEDIA
import org.junit.*
import org.junit.Assert.*
import org.junit.runner.RunWith
import org.robolectric.*
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.*
import org.robolectric.shadows.*
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class AppTest {
    companion object {
        @BeforeClass
        @JvmStatic
        fun startServer() {
            // Keeps a BASE_URL already given as a system property; otherwise the stub server's
            // address is stored there.
            if (System.getProperty("BASE_URL") == null) System.setProperty("BASE_URL", StubServer.start())
        }
    }

    lateinit var activity: RechargeActivity
    lateinit var vm: RechargeModel
    lateinit var price: EditText
    lateinit var packages: LinearLayout

    @Before
    fun open() {
        activity = Robolectric.buildActivity(RechargeActivity::class.java).setup().get()
        // Same owner and class, so this is the instance the screen itself uses.
        vm = ViewModelProvider(activity)[RechargeModel::class.java]
        price = view(R.id.et_price) as EditText
        packages = view(R.id.ll_money) as LinearLayout
        waitFor { packages.childCount > 0 && view(R.id.ll_wx_pay).visibility == View.VISIBLE && (view(R.id.tv_warn) as TextView).length() > 0 }
    }

    fun waitFor(condition: () -> Boolean) {
        // Up to 250 rounds of 20 ms, about 5 s, advancing the looper and sleeping for the network
        // threads; a timeout fails with the last toast.
        repeat(250) {
            if (condition()) return
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(20))
            Thread.sleep(20)
        }
        fail("last toast: ${toast()}")
    }

    /**
     * Null when no toast has been shown.
     */
    fun toast() = ShadowToast.getLatestToast()?.view?.findViewById<TextView>(android.R.id.message)?.text?.toString()

    /**
     * Registers the package so the app sees that payment app as installed; the signature is
     * arbitrary.
     */
    fun install(name: String) = shadowOf(RuntimeEnvironment.getApplication().packageManager).installPackage(PackageInfo().apply {
        packageName = name
        applicationInfo = ApplicationInfo()
        signatures = arrayOf(Signature("00"))
    })

    fun view(id: Int) = activity.findViewById<View>(id)!!

    fun colour(view: View) = (view.background as ColorDrawable).color

    fun tap(view: View) {
        view.performClick()
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1))
    }

    fun commitShows(message: String?) {
        Thread.sleep(800) // commit ignores taps within 800 ms (DoubleUtils)
        // Dropping older toasts keeps a stale one with the same text from ending the wait.
        ShadowToast.reset()
        view(R.id.btn_commit).performClick()
        if (message != null) waitFor { toast() == message }
    }

    @Test
    fun opensWithServerConfigAndPackages() {
        val warn = (view(R.id.tv_warn) as TextView).text.toString()
        println("${activity.title}\n$warn\n${packages.childCount} packages from ${(packages.getChildAt(0) as TextView).text}")
        assertEquals("充值", activity.title)
        assertTrue(warn.contains("最高5000元"))
        assertEquals(4, packages.childCount)
        assertEquals(View.VISIBLE, view(R.id.ll_ali_pay).visibility)
    }

    @Test
    fun choosingPackageAndMethod() {
        // The second package, 100 in the stub's list, is selected and highlighted apart from the
        // first; a second tap clears the selection to 0.
        tap(packages.getChildAt(1))
        assertEquals(100, vm.selectMoney.value)
        assertNotEquals(colour(packages.getChildAt(0)), colour(packages.getChildAt(1)))
        tap(packages.getChildAt(1))
        assertEquals(0, vm.selectMoney.value)
        tap(view(R.id.ll_wx_pay))
        assertNotEquals(colour(view(R.id.ll_wx_pay)), colour(view(R.id.ll_ali_pay)))
    }

    @Test
    fun commitPrompts() {
        // With no payment app installed the prompts step through missing amount, blank or
        // lone-point amount, missing method, then each app missing.
        commitShows("请输入或者选择金额")
        vm.inputMoney.value = "  "
        commitShows("请输入或者选择金额")
        price.setText(".")
        commitShows("请输入或者选择金额")
        price.setText("12.5")
        commitShows("请选择充值方式")
        tap(view(R.id.ll_wx_pay))
        commitShows("请先安装微信")
        tap(view(R.id.ll_ali_pay))
        commitShows("请先安装支付宝")
    }

    @Test
    fun amountTakesOnlyMoney() {
        "12.345.a".forEach { price.append(it.toString()) }
        // Each character went in as its own edit through the amount filter: "12.34" is kept, while
        // "5" (a third decimal), the second "." and "a" are refused.
        assertEquals("12.34", vm.inputMoney.value)
        // setText replaces everything, so a refused value leaves the field empty, not unchanged.
        price.setText("1.2.3")
        assertEquals("", price.text.toString())
    }

    @Test
    fun serverRefusalShowsItsMsg() {
        // 9999 is above the stub's 5000 Alipay limit, so the server's refusal text becomes the
        // toast and the loading dialog is closed.
        install("com.eg.android.AlipayGphone")
        price.setText("9999")
        tap(view(R.id.ll_ali_pay))
        commitShows(null)
        val loading = ShadowDialog.getLatestDialog() as ProgressDialog
        assertEquals("创建订单中...", shadowOf(loading).message)
        waitFor { toast() == "支付宝充值单笔最高5000元" }
        assertFalse(loading.isShowing)
    }

    @Test
    fun unpaidOrdersFail() {
        // With both apps installed and the first package chosen, both methods are expected to end
        // in the failure toast; the stub PayTask answers unpaid.
        install("com.eg.android.AlipayGphone")
        install("com.tencent.mm")
        tap(packages.getChildAt(0))
        tap(view(R.id.ll_ali_pay))
        commitShows("充值失败")
        tap(view(R.id.ll_wx_pay))
        commitShows("充值失败")
    }

    /**
     * Replaces the stub's answer with 9000 in tests that enable it, a result the test expects to
     * show success.
     */
    @Implements(PayTask::class)
    class PaidPayTask {
        @Implementation
        fun payV2(orderInfo: String, showLoading: Boolean) = mapOf("resultStatus" to "9000")
    }

    @Test
    @Config(shadows = [PaidPayTask::class])
    fun alipayPaidSucceedsAndResets() {
        install("com.eg.android.AlipayGphone")
        price.setText("12.5")
        tap(view(R.id.ll_ali_pay))
        commitShows("充值成功")
        waitFor { price.length() == 0 }
    }

    @Test
    fun wechatResultReachesTheScreen() {
        price.setText("12")
        // A fresh PayResp carries the pay command type and errCode 0, ERR_OK, so onResp posts
        // wxRechargeSuccess to the recharge screen.
        Robolectric.buildActivity(WXPayEntryActivity::class.java).setup().get().onResp(PayResp())
        waitFor { toast() == "充值成功" && price.length() == 0 }
        assertTrue((activity.application as BaseApplication).eventViewModel.balanceHasChange.value!!)
    }

    @Test
    fun payAuth() {
        val builder = WxPayBuilder(activity)
        builder.payAuth("", "p", "Sign=WXPay", "n", "1", "s")
        assertEquals("微信支付未接入", toast())
        builder.payAuth("m", "p", "Sign=WXPay", "n", "1", "s")
        assertEquals("支付失败", toast())
    }

    @Test
    fun umengChannelAndLogin() {
        assertEquals("official", UMengUtil.getChannel(activity))
        var failed: SHARE_MEDIA? = null
        // The stub sign-in always fails, so the failure callback is expected to receive WEIXIN.
        UMengUtil.login(activity, SHARE_MEDIA.WEIXIN) { media, _, _ -> failed = media }
        assertEquals(SHARE_MEDIA.WEIXIN, failed)
    }

    @Test
    fun homeHeaderBindsItsViews() {
        val b = DataBindingUtil.inflate<AppHomeHeaderBindingImpl>(LayoutInflater.from(activity), R.layout.app_home_header, null, false)
        val ids = listOf(R.id.banner, R.id.banner_notice, R.id.tv_guide, R.id.tv_dayTask, R.id.tv_lucky_guy, R.id.tv_stock, R.id.jackView, R.id.tvJack)
        val views = listOf(b.banner, b.bannerNotice, b.tvGuide, b.tvDayTask, b.tvLuckyGuy, b.tvStock, b.jackView, b.tvJack)
        // Compared by identity: each field must be the very view found by its id.
        ids.zip(views).forEach { (id, v) -> assertSame(b.root.findViewById(id), v) }
    }
}
