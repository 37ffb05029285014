/*
 * Concrete address binding. It finds seven identified views plus the LinearLayout in slot 0,
 * passes them to the abstract parent and tracks a single dirty flag under its own monitor. With no
 * binding variables, setVariable stores nothing, field changes are ignored and executeBindings
 * only resets the flag to 0.
 */
package net.quamera.customer.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import net.quamera.customer.R;

public class ActivityAddressBindingImpl extends ActivityAddressBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 1 to 7 hold header, street, apartment, city, zipCode, clear and save, in that
        // order; these indices must match the casts below.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.header, 1);
        sViewsWithIds.put(R.id.street, 2);
        sViewsWithIds.put(R.id.apartment, 3);
        sViewsWithIds.put(R.id.city, 4);
        sViewsWithIds.put(R.id.zipCode, 5);
        sViewsWithIds.put(R.id.clear, 6);
        sViewsWithIds.put(R.id.save, 7);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityAddressBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 8 slots: index 0 plus seven ids, so save at index 7 is the last valid index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ActivityAddressBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent's alphabetical parameters: apartment from slot 3, city 4,
        // clear 6, header 1, save 7, street 2, zipCode 5.
        super(bindingComponent, root, 0
            , (net.quamera.customer.views.InputWithLabelView) bindings[3]
            , (net.quamera.customer.views.InputWithLabelView) bindings[4]
            , (net.quamera.customer.views.ActionButton) bindings[6]
            , (net.quamera.customer.views.header.TextHeaderView) bindings[1]
            , (net.quamera.customer.views.ActionButton) bindings[7]
            , (net.quamera.customer.views.InputWithLabelView) bindings[2]
            , (net.quamera.customer.views.InputWithLabelView) bindings[5]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clearing this tag before setRootTag leaves the binding's tag on root only.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Leaves the flag at 1 and requests a rebind; the executeBindings that follows resets it
        // to 0.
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
        synchronized(this) {
            // Any nonzero flag, including the starting all-ones value, counts as pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true for every variableId while keeping nothing.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so a change never marks the binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Reset under the same lock that hasPendingBindings and invalidateAll use.
            mDirtyFlags = 0;
        }
        return;
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
