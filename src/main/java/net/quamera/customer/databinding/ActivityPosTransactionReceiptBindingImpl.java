/*
 * Concrete binding for the receipt activity layout. The public constructor lets mapBindings walk
 * the inflated tree into a five-slot array: slot 0 holds the root LinearLayout and slots 1 to 4
 * hold the views listed in sViewsWithIds. Those views are then handed to the parent's fields. The
 * layout declares no variables, so invalidateAll only sets the dirty flag and executeBindings only
 * clears it.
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

public class ActivityPosTransactionReceiptBindingImpl extends ActivityPosTransactionReceiptBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Maps each view id to its slot in the bindings array; for example, header is at slot 1,
        // so it is read below as bindings[1].
        sViewsWithIds.put(R.id.header, 1);
        sViewsWithIds.put(R.id.callForPaymentLayout, 2);
        sViewsWithIds.put(R.id.callForPaymentRecycler, 3);
        sViewsWithIds.put(R.id.receiptRecycler, 4);
    }
    @NonNull
    private final LinearLayout mboundView0;

    public ActivityPosTransactionReceiptBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The array size is 5: the root plus four mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ActivityPosTransactionReceiptBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow the parent constructor's parameter order, not slot order;
        // callForPaymentLayout is passed first but lives in slot 2.
        super(bindingComponent, root, 0
            , (LinearLayout) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (net.quamera.customer.views.header.TextHeaderView) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the tag that mapBindings used to recognise the root. setRootTag then stores this
        // binding on root so it can be found from the view later.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0 is the only flag, and any nonzero value means a rebind is pending.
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
            // Returns true for any variableId and keeps nothing.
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
            // The flag is cleared under the same monitor that invalidateAll and hasPendingBindings
            // use to write and read it.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
