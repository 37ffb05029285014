/*
 * Builds the simple-item binding, including a nested ViewStafferImageBinding for the included
 * view_staffer_image layout, and keeps that nested binding in step with this one. mDirtyFlags
 * holds two bits: 0x2 for a full rebind and 0x1 for a change reported by the nested binding. Both
 * bits are written under the object's lock. invalidateAll, hasPendingBindings, setLifecycleOwner
 * and executeBindings each forward to imageLayout, so callers only need to drive the outer
 * binding. The layout binds no expressions of its own, so a rebind means clearing the flags and
 * running the nested binding's pending work.
 */
package net.quamera.customer.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import net.quamera.customer.BR;
import net.quamera.customer.R;

public class ViewStafferSimpleItemBindingImpl extends ViewStafferSimpleItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // One include sits under view 0, the root. It is the view_staffer_image layout, and its
        // binding is stored in slot 1 of the four slots.
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(0,
            new String[] {"view_staffer_image"},
            new int[] {1},
            new int[] {R.layout.view_staffer_image});
        // Slots 2 and 3 hold the name and the divider; the included layout is placed through
        // sIncludes instead of by id.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.name, 2);
        sViewsWithIds.put(R.id.divider, 3);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ViewStafferSimpleItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Same slot count as sIncludes: root, include, name and divider.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ViewStafferSimpleItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observed local field, id 0, which is the nested image binding handled in
        // onFieldChange.
        super(bindingComponent, root, 1
            , (android.view.View) bindings[3]
            , (net.quamera.customer.databinding.ViewStafferImageBinding) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Registers imageLayout as a child binding so its changes come back through onFieldChange
        // with local id 0. It must run after super has assigned the field.
        setContainedBinding(this.imageLayout);
        setRootTag(root);
        // Sets 0x2 and invalidates the nested binding, so both have a pending pass after
        // construction.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the full-rebind bit. Assigning it replaces the whole word, dropping any
                // 0x1 left by the nested binding.
                mDirtyFlags = 0x2L;
        }
        // Also marks the nested binding dirty, so a full rebind of the item redoes the image part.
        imageLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // A pending pass in the nested binding counts as pending here even when this binding's own
        // flags are 0.
        if (imageLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Accepts every id and ignores the value; nothing in executeBindings reads a variable.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    /**
     * Passes the same lifecycle owner to the nested binding; nothing else in this class sets it
     * there.
     */
    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        imageLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is imageLayout, as registered by setContainedBinding; any other id reports
        // no change.
        switch (localFieldId) {
            case 0 :
                return onChangeImageLayout((net.quamera.customer.databinding.ViewStafferImageBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeImageLayout(net.quamera.customer.databinding.ViewStafferImageBinding ImageLayout, int fieldId) {
        // Only a whole-binding change, BR._all, sets bit 0x1 and asks for a rebind. Any other
        // fieldId from the nested binding returns false.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clears both bits before running the nested binding's pending work through
            // executeBindingsOn.
            mDirtyFlags = 0;
        }
        executeBindingsOn(imageLayout);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): imageLayout
        flag 1 (0x2L): null
    flag mapping end*/
}
