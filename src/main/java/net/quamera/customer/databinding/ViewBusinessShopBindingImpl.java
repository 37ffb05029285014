/*
 * Implements the view_business_shop binding: it finds views by id and tracks a dirty flag, but
 * binds no variables. The constructor maps the hierarchy into a two-slot array, gives slot 1 to
 * the parent as goToShop and keeps slot 0 as the root layout. It then marks itself dirty.
 * requestRebind later leads to executeBindings, which only clears the flag, so hasPendingBindings
 * is true only between those two steps.
 */
package net.quamera.customer.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import net.quamera.customer.R;

public class ViewBusinessShopBindingImpl extends ViewBusinessShopBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The button's id takes slot 1 because slot 0 is reserved for the root view, which is why
        // mapBindings is asked for 2 slots.
        sViewsWithIds.put(R.id.goToShop, 1);
    }
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public ViewBusinessShopBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private ViewBusinessShopBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (net.quamera.customer.views.ActionButton) bindings[1]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Clears the tag that marked the root for mapping, before setRootTag stores this binding
        // on the same view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0 is the only flag used; the field starts with all bits set, and this lowers
                // it to 0x1 until the pending rebind runs.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true for every variable id and stores nothing, whatever value is passed.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void executeBindings() {
        synchronized(this) {
            // With no variables or observed fields there is nothing to write to the views, so a
            // rebind only resets the flag to 0.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
