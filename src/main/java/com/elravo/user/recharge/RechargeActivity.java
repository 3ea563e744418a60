/*
 * Recharge screen that tops up the user's balance through Alipay or WeChat Pay. The app config's
 * pay types decide which payment rows are shown. The view model creates an order, and its LiveData
 * starts the matching SDK: Alipay runs payV2 on a worker thread and posts the result map to
 * PayHandler on the main thread. WeChat sends a PayReq and learns the outcome later through the
 * event view model's wxRechargeSuccess flag. Both success paths clear the input amount, call
 * selectMoney(0), reload data and set balanceHasChange to true.
 */
package com.elravo.user.recharge;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.InputFilter;
import android.view.View;

import com.alipay.sdk.app.PayTask;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.elravo.user.R;
import com.elravo.user.databinding.UserActivityRechargeBinding;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.alvotia.base.ThirdConfig;
import com.alvotia.base.bean.ConfigBean;
import com.alvotia.base.pay.wx.WxApiWrapper;
import com.alvotia.base.ui.BaseVmActivity;
import com.alvotia.base.utils.CashierInputFilter;

import java.util.List;
import java.util.Map;

/**
 * 充值
 */
public class RechargeActivity extends BaseVmActivity<RechargeModel, UserActivityRechargeBinding> {
    //输入框只能录入小数点数字
    InputFilter[] inputFilters = {new CashierInputFilter()};

    /**
     * Created while the activity is constructed on the main thread, so handleMessage runs on the
     * main looper, where setValue is allowed.
     */
    PayHandler mPayHandler = new PayHandler();

    @Override
    public int getLayoutId() {
        return R.layout.user_activity_recharge;
    }

    @Override
    public void initWidget(Bundle savedInstanceState) {
        setTitleText("充值");
        mDataBinding.setVm(mViewModel);
    }

    @Override
    public void loadData() {
        mViewModel.loadData();
    }

    @Override
    public void createObserver() {
        // Each alias reveals one row: aliapp shows the Alipay row and wxapp the WeChat row. Other
        // aliases are ignored, and rows are never hidden again here.
        getAppViewModel().getConfigBean().observe(this, configBean -> {
            List<ConfigBean.PayTypeBean> payTypeBeans = configBean.getPay_type();
            if (payTypeBeans != null) {
                for (ConfigBean.PayTypeBean payTypeBean : payTypeBeans) {
                    if (payTypeBean.getAlias().equals("aliapp")) {
                        mDataBinding.llAliPay.setVisibility(View.VISIBLE);
                    } else if (payTypeBean.getAlias().equals("wxapp")) {
                        mDataBinding.llWxPay.setVisibility(View.VISIBLE);
                    }
                }
            }
        });
        mViewModel.getAliOrderCreate().observe(this, aliPayBean -> {
            // payV2 blocks until the Alipay flow ends, so it runs off the main thread; the true
            // argument shows the SDK's loading indicator.
            new Thread(() -> {
                PayTask payTask = new PayTask(RechargeActivity.this);
                Map<String, String> resultMap = payTask.payV2(aliPayBean.getPay_package(), true);
                LogUtils.e("支付宝返回结果----->" + resultMap);
                if (mPayHandler != null) {
                    // The result goes back through the handler because the success handling calls
                    // setValue, which must run on the main thread.
                    Message message = Message.obtain();
                    message.obj = resultMap;
                    mPayHandler.sendMessage(message);
                }
            }).start();
        });

        getEventViewModel().getWxRechargeSuccess().observe(this, isSuccess -> {
            if (isSuccess) {
                ToastUtils.showShort("充值成功");
                // Resetting the shared flag makes each success handled once, so re-observing the
                // retained true value does not repeat the toast and reload.
                getEventViewModel().getWxRechargeSuccess().setValue(false);
                mViewModel.getInputMoney().setValue("");
                mViewModel.selectMoney(0);
                mViewModel.loadData();
                getEventViewModel().getBalanceHasChange().setValue(true);
            }
        });
        mViewModel.getWxOrderCreate().observe(this, payBean -> {
            // The wrapper is registered with the configured app ID, while the request's appId is
            // taken from the order bean.
            WxApiWrapper.getInstance().setAppID(ThirdConfig.WX_APP_ID);
            PayReq request = new PayReq();
            request.appId = payBean.getAppid();
            request.partnerId = payBean.getPartnerid();
            request.prepayId = payBean.getPrepayid();
            request.packageValue = payBean.getPackageX();
            request.nonceStr = payBean.getNoncestr();
            request.timeStamp = payBean.getTimestamp();
            request.sign = payBean.getSign();
            IWXAPI api = WxApiWrapper.getInstance().getWxApi();
            if (api == null) {
                showToast("充值失败");
                return;
            }
            if (!api.sendReq(request)) {
                showToast("充值失败");
            }
        });
        // setFilters replaces any filters already on the price field with the single
        // CashierInputFilter.
        mDataBinding.etPrice.setFilters(inputFilters);
    }

    private class PayHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            // The cast holds because the Alipay thread is the only sender, and it always puts the
            // payV2 result map in obj.
            Map<String, String> resultMap = (Map<String, String>) msg.obj;
            // Only resultStatus 9000 counts as success; every other status, or a missing one,
            // shows failure and leaves the inputs as they are.
            if ("9000".equals(resultMap.get("resultStatus"))) {
                ToastUtils.showShort("充值成功");
                mViewModel.getInputMoney().setValue("");
                mViewModel.selectMoney(0);
                mViewModel.loadData();
                getEventViewModel().getBalanceHasChange().setValue(true);
            } else {
                ToastUtils.showShort("充值失败");
            }
        }
    }
}
