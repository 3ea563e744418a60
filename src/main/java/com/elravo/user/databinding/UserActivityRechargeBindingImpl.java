/*
 * Binds the recharge screen to RechargeModel by hand. The constructor collects the views, forwards
 * typed text and taps to the model and schedules a first bind; executeBindings observes five model
 * fields and redraws price, warning, packages and method highlights, and any change to those
 * fields schedules another full redraw.
 */
package com.elravo.user.databinding;

import android.text.Editable;
import android.text.TextWatcher;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import com.elravo.user.R;
import com.elravo.user.bean.MoneyPacBean;
import com.elravo.user.recharge.RechargeModel;

public class UserActivityRechargeBindingImpl extends UserActivityRechargeBinding {
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    // Placeholder colours: amber marks the chosen package or method, grey the others.
    private static final int CHOSEN = 0xFFFFC107, NORMAL = 0xFFEEEEEE;
    /**
     * All bits set until the constructor's invalidateAll narrows it to the first field's bit.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    static {
        // Each id gets its slot in the array mapBindings fills; slot 0 holds the root, hence seven
        // slots.
        sViewsWithIds.put(R.id.et_price, 1);
        sViewsWithIds.put(R.id.ll_money, 2);
        sViewsWithIds.put(R.id.ll_wx_pay, 3);
        sViewsWithIds.put(R.id.ll_ali_pay, 4);
        sViewsWithIds.put(R.id.tv_warn, 5);
        sViewsWithIds.put(R.id.btn_commit, 6);
    }

    public UserActivityRechargeBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
    }

    private UserActivityRechargeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Five observed fields: inputMoney, warnMsg, money, selectMoney, payType.
        super(bindingComponent, root, 5, (Button) bindings[6], (EditText) bindings[1], (LinearLayout) bindings[4],
                (LinearLayout) bindings[2], (LinearLayout) bindings[3], (TextView) bindings[5]);
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        etPrice.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Edits flow into inputMoney, whose change schedules a rebind; this and the click
                // listeners use mVm, so setVm must run before any input.
                mVm.getInputMoney().setValue(s.toString());
            }
        });
        // 0 selects WeChat and 1 Alipay, the same values the highlights check.
        llWxPay.setOnClickListener(v -> mVm.selectType(0));
        llAliPay.setOnClickListener(v -> mVm.selectType(1));
        btnCommit.setOnClickListener(v -> mVm.commit());
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        mDirtyFlags = 0x1L;
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        return mDirtyFlags != 0;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    public void setVm(RechargeModel vm) {
        mVm = vm;
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Each observed field owns one bit: a payType change, local id 4, sets bit value 16, and
        // any set bit keeps hasPendingBindings true.
        mDirtyFlags |= 1L << localFieldId;
        return true;
    }

    @Override
    protected void executeBindings() {
        // Clearing first lets a change during binding set its bit again; without a model nothing
        // is drawn or observed.
        mDirtyFlags = 0;
        RechargeModel vm = mVm;
        if (vm == null) {
            return;
        }
        // Ids 0 to 4 must stay below the field count of 5 given to the constructor.
        updateLiveDataRegistration(0, vm.getInputMoney());
        updateLiveDataRegistration(1, vm.getWarnMsg());
        updateLiveDataRegistration(2, vm.getMoney());
        updateLiveDataRegistration(3, vm.getSelectMoney());
        updateLiveDataRegistration(4, vm.getPayType());
        // Writing identical text would fire afterTextChanged again, set inputMoney and schedule
        // another bind, and setText also moves the cursor.
        if (!etPrice.getText().toString().equals(vm.getInputMoney().getValue())) {
            etPrice.setText(vm.getInputMoney().getValue());
        }
        tvWarn.setText(vm.getWarnMsg().getValue());
        llMoney.removeAllViews();
        MoneyPacBean money = vm.getMoney().getValue();
        if (money != null) {
            for (Integer amount : money.getList()) {
                TextView option = new TextView(llMoney.getContext());
                option.setText(amount + "元");
                option.setPadding(24, 24, 24, 24);
                // Integer.equals compares values, so the option for 100 is chosen while
                // selectMoney holds 100; a null selection chooses none.
                option.setBackgroundColor(amount.equals(vm.getSelectMoney().getValue()) ? CHOSEN : NORMAL);
                option.setOnClickListener(v -> vm.selectMoney(amount));
                llMoney.addView(option);
            }
        }
        llWxPay.setBackgroundColor(vm.getPayType().getValue() == 0 ? CHOSEN : NORMAL);
        llAliPay.setBackgroundColor(vm.getPayType().getValue() == 1 ? CHOSEN : NORMAL);
    }
}
