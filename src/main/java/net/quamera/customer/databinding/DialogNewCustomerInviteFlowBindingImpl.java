/*
 * Binds the views of an invite dialog layout to typed fields when the layout has no data
 * variables. The static table gives each of eight view ids a slot from 1 to 8 in the nine-slot
 * array that mapBindings fills from the root view, and slot 0 holds the root. The private
 * constructor casts each slot to the type the superclass expects and passes them along.
 * invalidateAll sets the dirty flag and schedules a rebind. executeBindings then clears the flag,
 * because there is nothing else to apply.
 */
package net.quamera.customer.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import net.quamera.customer.R;

public class DialogNewCustomerInviteFlowBindingImpl extends DialogNewCustomerInviteFlowBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The number stored for each id is its index in the bindings array, so the casts in the
        // private constructor depend on it: if an index changes, the matching cast must change
        // too.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.content, 1);
        sViewsWithIds.put(R.id.cover, 2);
        sViewsWithIds.put(R.id.logoLayout, 3);
        sViewsWithIds.put(R.id.logo, 4);
        sViewsWithIds.put(R.id.name, 5);
        sViewsWithIds.put(R.id.title, 6);
        sViewsWithIds.put(R.id.description, 7);
        sViewsWithIds.put(R.id.button, 8);
    }

    public DialogNewCustomerInviteFlowBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The size 9 is the root at index 0 plus the eight mapped ids; a smaller size would leave
        // the higher indexes out of range.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private DialogNewCustomerInviteFlowBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (net.quamera.customer.views.ActionButton) bindings[8]
            , (android.widget.RelativeLayout) bindings[1]
            , (net.quamera.customer.views.CoverImageView) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
            , (net.quamera.customer.views.SimpleRoundImageView) bindings[4]
            , (android.widget.FrameLayout) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            , (android.widget.RelativeLayout) bindings[0]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
            );
        // Removes the plain tag from the root view; setRootTag then links the root to this
        // binding.
        this.root.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and schedules the first bind as soon as the views are captured.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A single bit is enough because the layout declares no variables whose state
                // would need separate bits.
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
            // With no variables declared, every id is reported as set although nothing is stored.
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so no field change ever triggers a rebind.
        return false;
    }
    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flag is the whole bind, which makes hasPendingBindings report false
            // afterwards.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
