/*
 * Binds the business badges row by pulling four text views (traveling, online services, discount
 * and low availability) from the inflated root by id and handing them to the base binding. It
 * binds no variables or watched fields, so a rebind only sets and then clears one dirty bit.
 */
package net.quamera.customer.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import net.quamera.customer.R;

public class ViewBusinessBadgesBindingImpl extends ViewBusinessBadgesBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slots 1 to 4 hold the badges and slot 0 holds the root, which gives the size of 5 passed to
     * mapBindings.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.traveling, 1);
        sViewsWithIds.put(R.id.onlineServices, 2);
        sViewsWithIds.put(R.id.discount, 3);
        sViewsWithIds.put(R.id.lowAvailability, 4);
    }

    @NonNull
    private final LinearLayout mboundView0;
    /**
     * Every bit is set, so the binding counts as pending before its first invalidateAll.
     */
    private long mDirtyFlags = -1;

    public ViewBusinessBadgesBindingImpl(DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private ViewBusinessBadgesBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The badges go in the base constructor's order rather than slot order, so discount (slot
        // 3) comes first. The 0 means no fields are watched.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns true for any id without storing a value.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // There is nothing to push to the views, so a pass just marks the binding clean.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
