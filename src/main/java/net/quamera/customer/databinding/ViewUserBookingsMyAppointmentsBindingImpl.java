/*
 * Resolves the five views of the my-appointments layout in one hierarchy scan and keeps them in
 * the inherited final fields. Rebind state is one long guarded by this object's lock. The
 * constructor ends by calling invalidateAll, which marks it dirty and requests a rebind;
 * executeBindings later resets it to zero, after which hasPendingBindings returns false.
 */
package net.quamera.customer.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import net.quamera.customer.R;

public class ViewUserBookingsMyAppointmentsBindingImpl extends ViewUserBookingsMyAppointmentsBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.noResultsLayout, 1);
        sViewsWithIds.put(R.id.noResultsButton, 2);
        sViewsWithIds.put(R.id.noResultsLoginButton, 3);
        sViewsWithIds.put(R.id.recyclerView, 4);
    }
    // views
    private final android.widget.LinearLayout mboundView0;

    public ViewUserBookingsMyAppointmentsBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Five slots: index 0 holds the root LinearLayout, and 1 to 4 hold the ids registered
        // above.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ViewUserBookingsMyAppointmentsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // There are zero observed local fields, and views go in the parent's order:
        // noResultsButton is slot 2, noResultsLayout 1, noResultsLoginButton 3 and recyclerView 4.
        super(bindingComponent, root, 0
            , (net.quamera.customer.views.ActionButton) bindings[2]
            , (android.widget.LinearLayout) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (net.quamera.customer.views.BookingsRecyclerView) bindings[4]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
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
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Reading the flag under the same lock as its writers ensures a concurrent invalidateAll
        // is not missed.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }


    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
