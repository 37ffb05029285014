/*
 * Concrete binding for the total and status layout. mapBindings collects five views: the outer
 * LinearLayout in slot 0 and the ids in sViewsWithIds in slots 1 to 4. The private constructor
 * casts those views and passes them to the parent. The layout has no variables, so binding only
 * sets and clears a single dirty bit.
 */
package net.quamera.customer.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import net.quamera.customer.R;

public class ViewPosTotalAndStatusBindingImpl extends ViewPosTotalAndStatusBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // The slot order follows this listing: totalLayout 1, totalLabel 2, totalView 3, status 4.
        sViewsWithIds.put(R.id.totalLayout, 1);
        sViewsWithIds.put(R.id.totalLabel, 2);
        sViewsWithIds.put(R.id.totalView, 3);
        sViewsWithIds.put(R.id.status, 4);
    }
    @NonNull
    private final LinearLayout mboundView0;

    public ViewPosTotalAndStatusBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots: the root plus four ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ViewPosTotalAndStatusBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // status is first in the parent's parameters but comes from slot 4.
        super(bindingComponent, root, 0
            , (net.quamera.customer.views.PosTransactionStatusView) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , (LinearLayout) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the root's mapping tag before setRootTag stores this binding on root.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets the dirty bit and schedules a rebind; executeBindings then only clears it.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Shares the monitor with invalidateAll and executeBindings, so the read reflects their
        // writes.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // Accepts any variableId and keeps nothing.
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
