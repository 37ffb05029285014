/*
 * Concrete binding for the receipt header layout. The public constructor lets mapBindings fill a
 * nine-slot array, with slot 0 for the outer LinearLayout and slots 1 to 8 for the ids below. It
 * then casts each slot into the parent's parameter order. There are no variables or observed
 * fields, so its bind cycle is a single dirty bit: invalidateAll sets it and requests a rebind,
 * and executeBindings clears it and touches no view.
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

public class ViewPosTransactionReceiptHeaderBindingImpl extends ViewPosTransactionReceiptHeaderBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // These slot numbers must agree with the bindings indexes in the constructor; cut is last
        // in the layout, at slot 8.
        sViewsWithIds.put(R.id.businessName, 1);
        sViewsWithIds.put(R.id.businessAddress, 2);
        sViewsWithIds.put(R.id.headerDivider, 3);
        sViewsWithIds.put(R.id.receiptInfoLayout, 4);
        sViewsWithIds.put(R.id.receiptId, 5);
        sViewsWithIds.put(R.id.transactionId, 6);
        sViewsWithIds.put(R.id.date, 7);
        sViewsWithIds.put(R.id.cut, 8);
    }
    @NonNull
    private final LinearLayout mboundView0;

    public ViewPosTransactionReceiptHeaderBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Nine slots: the root plus eight ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ViewPosTransactionReceiptHeaderBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The parent's order is alphabetical, so businessAddress from slot 2 comes before
        // businessName from slot 1.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            , (LinearLayout) bindings[8]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
            , (LinearLayout) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            , (LinearLayout) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the mapping tag on the root view; setRootTag then records this binding on root.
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
            // Because the read happens under the shared monitor, a flag set by invalidateAll on
            // another thread is seen here.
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
        // The switch is empty because there are no observed fields, so the method always returns
        // false.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // No view updates follow; only the pending state is reset.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
