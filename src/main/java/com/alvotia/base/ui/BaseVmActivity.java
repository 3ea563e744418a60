/*
 * Base for screens made of a data-binding layout and a view model. onCreate inflates the layout,
 * obtains the view model for the first type argument, turns its hint messages into toasts and its
 * loading messages into a progress dialog, then calls initWidget, createObserver and loadData in
 * that order, so each subclass hook finds binding and model ready.
 */
package com.alvotia.base.ui;

import android.app.ProgressDialog;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModelProvider;

import com.blankj.utilcode.util.ToastUtils;
import com.alvotia.base.BaseApplication;
import com.alvotia.base.viewModel.AppViewModel;
import com.alvotia.base.viewModel.BaseViewModel;
import com.alvotia.base.viewModel.EventViewModel;

import java.lang.reflect.ParameterizedType;

public abstract class BaseVmActivity<VM extends BaseViewModel, DB extends ViewDataBinding> extends AppCompatActivity {
    protected VM mViewModel;
    protected DB mDataBinding;
    private ProgressDialog mLoading;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mDataBinding = DataBindingUtil.setContentView(this, getLayoutId());
        // Lets the layout's LiveData bindings follow this activity's lifecycle.
        mDataBinding.setLifecycleOwner(this);
        // The type comes from the direct generic superclass, so a subclass must extend this class
        // with concrete type arguments; an extra level of subclassing can break the cast.
        mViewModel = new ViewModelProvider(this).get((Class<VM>) ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0]);
        mViewModel.getHintMsg().observe(this, this::showToast);
        mViewModel.getLoading().observe(this, message -> {
            if (mLoading != null) {
                mLoading.dismiss();
            }
            // The previous dialog is dismissed first, so at most one shows; a null message only
            // closes it.
            mLoading = message == null ? null : ProgressDialog.show(this, null, message);
        });
        initWidget(savedInstanceState);
        createObserver();
        loadData();
    }

    public abstract int getLayoutId();

    public abstract void initWidget(Bundle savedInstanceState);

    public abstract void loadData();

    public abstract void createObserver();

    public void setTitleText(String title) {
        setTitle(title);
    }

    public void showToast(String msg) {
        ToastUtils.showShort(msg);
    }

    public AppViewModel getAppViewModel() {
        return ((BaseApplication) getApplication()).getAppViewModel();
    }

    public EventViewModel getEventViewModel() {
        return ((BaseApplication) getApplication()).getEventViewModel();
    }
}
