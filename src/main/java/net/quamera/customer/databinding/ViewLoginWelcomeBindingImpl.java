/*
 * Supplies the concrete binding for the login welcome layout: one pass over the inflated hierarchy
 * finds the root plus five id-tagged views, and the constructor hands them to the parent's final
 * fields. Rebind bookkeeping lives in a single synchronized flag word; setting it requests a
 * rebind, and executeBindings only resets it, since no view is updated here.
 */
package net.quamera.customer.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import net.quamera.customer.R;

public class ViewLoginWelcomeBindingImpl extends ViewLoginWelcomeBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Ids map to slots 1 through 5, and slot 0 is kept for the root LinearLayout.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.or, 1);
        sViewsWithIds.put(R.id.email, 2);
        sViewsWithIds.put(R.id.continueButton, 3);
        sViewsWithIds.put(R.id.facebook, 4);
        sViewsWithIds.put(R.id.privacy, 5);
    }
    // views
    private final android.widget.LinearLayout mboundView0;

    public ViewLoginWelcomeBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ViewLoginWelcomeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are reordered to match the parent constructor: continueButton is slot 3, email 2,
        // facebook 4, or 1 and privacy 5.
        super(bindingComponent, root, 0
            , (net.quamera.customer.views.ActionButton) bindings[3]
            , (net.quamera.customer.views.InputWithLabelAndImageView) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (android.view.View) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only the lowest bit is set, and hasPendingBindings treats any non-zero value as
                // pending.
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
