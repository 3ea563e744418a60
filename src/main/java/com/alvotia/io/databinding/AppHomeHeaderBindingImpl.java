/*
 * Data binding implementation for the home header layout, which has no variables or expressions,
 * so it only locates views. The static table maps eight view IDs to slots 1 to 8, and mapBindings
 * fills a nine-slot array from the root, with the root LinearLayout at slot 0. The private
 * constructor passes those slots to the parent as typed fields. The dirty flag only records that
 * the first bind is pending, and executeBindings clears it without touching any view.
 */
package com.alvotia.io.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.youth.banner.Banner;
import com.alvotia.io.R;

public class AppHomeHeaderBindingImpl extends AppHomeHeaderBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * Root LinearLayout, taken from slot 0; its tag is cleared after mapping.
     */
    @NonNull
    private final LinearLayout mboundView0;
    // we use mDirtyFlags to update bindings once per frame and avoid slow updates.
    private long mDirtyFlags = 0xffffffffffffffffL;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.banner, 1);
        sViewsWithIds.put(R.id.banner_notice, 2);
        sViewsWithIds.put(R.id.tv_guide, 3);
        // This ID comes from the com.alvotia.qmjz R class, not the module's own; the slot number
        // alone decides where the found view lands.
        sViewsWithIds.put(com.alvotia.qmjz.R.id.tv_dayTask, 4);
        sViewsWithIds.put(R.id.tv_lucky_guy, 5);
        sViewsWithIds.put(R.id.tv_stock, 6);
        sViewsWithIds.put(R.id.jackView, 7);
        sViewsWithIds.put(R.id.tvJack, 8);
    }

    public AppHomeHeaderBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 9 is the array size: the root at slot 0 plus the eight mapped IDs.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private AppHomeHeaderBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 is the number of observed local fields. The casts follow the parent's parameter order,
        // not slot order; for example, slot 7 is the ImageView and is passed third.
        super(bindingComponent, root, 0
                , (Banner) bindings[1]
                , (Banner) bindings[2]
                , (ImageView) bindings[7]
                , (TextView) bindings[4]
                , (TextView) bindings[3]
                , (TextView) bindings[8]
                , (TextView) bindings[5]
                , (TextView) bindings[6]
        );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Only bit 0 is used, because no variable or field has a flag of its own.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True from construction until executeBindings has run once.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Accepts any variable ID and stores nothing, because the layout declares no variables.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so no change ever schedules a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
