/*
 * Implements the register-and-sign dialog binding for a layout with no variables and no bound
 * values. The constructor locates the four views that have ids, plus the root, and hands them to
 * the base class. The remaining methods only track whether a rebind is pending. They share
 * mDirtyFlags: invalidateAll, hasPendingBindings and executeBindings each read or write it under
 * the object's lock.
 */
package net.quamera.customer.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import net.quamera.customer.R;
import net.quamera.customer.views.ActionButton;

public class DialogRegisterAndSignFormBindingImpl extends DialogRegisterAndSignFormBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Maps each view id to its slot in the bindings array. Slot 0 is not listed because it
        // holds the root, which is why mapBindings is asked for 5 slots.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.content, 1);
        sViewsWithIds.put(R.id.title, 2);
        sViewsWithIds.put(R.id.cancel, 3);
        sViewsWithIds.put(R.id.register, 4);
    }

    public DialogRegisterAndSignFormBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private DialogRegisterAndSignFormBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The argument order must match the base constructor: cancel, content, register, root,
        // title, taken from slots 3, 1, 4, 0 and 2.
        super(bindingComponent, root, 0
            , (net.quamera.customer.views.ActionButton) bindings[3]
            , (android.widget.LinearLayout) bindings[1]
            , (net.quamera.customer.views.ActionButton) bindings[4]
            , (android.widget.RelativeLayout) bindings[0]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            );
        // Clears any tag on the root before setRootTag ties this binding to that view.
        this.root.setTag(null);
        setRootTag(root);
        // Marks the binding dirty so that a rebind, and with it executeBindings, is scheduled for
        // the new views.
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
            // Any nonzero flag counts as pending, including the all-ones starting value.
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
            // Executing only clears the flag, since no view here takes a bound value.
            mDirtyFlags = 0;
        }
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
