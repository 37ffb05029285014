/*
 * Builds the services binding from a nine-slot view array. Slot 0 is the LinearLayout root, kept
 * privately in rootLayout, and slots 1 to 8 are the tagged views passed to the superclass. Without
 * variables or observed fields, the overrides reduce to one dirty flag that is set, read and
 * cleared under this object's lock.
 */
package net.quamera.customer.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import net.quamera.customer.R;

public class ViewBusinessServicesBindingImpl extends ViewBusinessServicesBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Ids get slots 1 to 8 in put order, and the constructor reads them by number. For
        // example, bListingClaim comes from bindings[5] as the first view argument, and
        // bListingInvite from bindings[4] as the second.
        sViewsWithIds.put(R.id.bListingLayout, 1);
        sViewsWithIds.put(R.id.bListingTitle, 2);
        sViewsWithIds.put(R.id.bListingSpace, 3);
        sViewsWithIds.put(R.id.bListingInvite, 4);
        sViewsWithIds.put(R.id.bListingClaim, 5);
        sViewsWithIds.put(R.id.recyclerView, 6);
        sViewsWithIds.put(R.id.emptyLayout, 7);
        sViewsWithIds.put(R.id.emptyDescription, 8);
    }
    @NonNull
    private final android.widget.LinearLayout rootLayout;

    public ViewBusinessServicesBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ViewBusinessServicesBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (net.quamera.customer.views.ActionButton) bindings[5]
            , (net.quamera.customer.views.ActionButton) bindings[4]
            , (androidx.core.widget.NestedScrollView) bindings[1]
            , (android.widget.Space) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
            , (android.widget.LinearLayout) bindings[7]
            , (androidx.recyclerview.widget.RecyclerView) bindings[6]
            );
        // The root is not a public field of the superclass, so it is kept here. Its plain tag is
        // cleared before setRootTag links this binding to the root view.
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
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
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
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
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
