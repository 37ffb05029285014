/*
 * Concrete binding for the country selection dialog. The constructor maps the tree into five slots
 * and passes content, picker, cancel, ok and the root RelativeLayout to the base. No variables or
 * observed fields exist, so rebinding only sets and clears a dirty flag. invalidateAll schedules
 * executeBindings through requestRebind, and hasPendingBindings reports whether that has yet run.
 */
package net.quamera.customer.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import net.quamera.customer.R;

public class DialogApiCountrySelectionBindingImpl extends DialogApiCountrySelectionBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // The top element has no entry here, as it always takes slot 0; these entries fill slots 1
        // to 4.
        sViewsWithIds.put(R.id.content, 1);
        sViewsWithIds.put(R.id.picker, 2);
        sViewsWithIds.put(R.id.cancel, 3);
        sViewsWithIds.put(R.id.ok, 4);
    }

    public DialogApiCountrySelectionBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 5 slots: the root and the four views listed above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private DialogApiCountrySelectionBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 0 goes to the base's root field here, so no separate root field is kept.
        super(bindingComponent, root, 0
            , (net.quamera.customer.views.ActionButton) bindings[3]
            , (android.widget.LinearLayout) bindings[1]
            , (net.quamera.customer.views.ActionButton) bindings[4]
            , (net.quamera.customer.views.ValuePickerView) bindings[2]
            , (android.widget.RelativeLayout) bindings[0]
            );
        // Inside this constructor, this.root is the RelativeLayout field while the bare root is
        // the View parameter; both point at the top view. The tag used while mapping is cleared
        // first, then setRootTag stores this binding on the view.
        this.root.setTag(null);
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
        // The flag is read under the lock that invalidateAll and executeBindings also take.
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
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // With no expressions to evaluate, resetting the flag finishes the rebind.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
