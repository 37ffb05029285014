/*
 * Connects the reinvite layout's seven identified views to the base class fields and tracks
 * whether a rebind is pending, with no variables or expressions. mapBindings fills an eight-slot
 * array, and the private constructor casts the slots in the base's parameter order. setRootTag
 * then links the binding to the root view, and invalidateAll requests the first pass. In that pass
 * executeBindings only clears mDirtyFlags.
 */
package net.quamera.customer.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import net.quamera.customer.R;

public class ActivityFamilyAndFriendsMemberReinviteBindingImpl extends ActivityFamilyAndFriendsMemberReinviteBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    @NonNull
    private final android.widget.LinearLayout mboundView0;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.header, 1);
        sViewsWithIds.put(R.id.photo, 2);
        sViewsWithIds.put(R.id.name, 3);
        sViewsWithIds.put(R.id.phone, 4);
        sViewsWithIds.put(R.id.email, 5);
        sViewsWithIds.put(R.id.cancelButton, 6);
        sViewsWithIds.put(R.id.reinviteButton, 7);
    }

    public ActivityFamilyAndFriendsMemberReinviteBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Eight slots: the LinearLayout root at 0 plus the seven ids mapped above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private ActivityFamilyAndFriendsMemberReinviteBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Example: cancelButton comes first in the base parameters and sits at slot 6, while
        // reinviteButton comes last at slot 7. So the indices read 6, 5, 1, 3, 4, 2, 7 rather than
        // slot order.
        super(bindingComponent, root, 0
                , (net.quamera.customer.views.ActionButton) bindings[6]
                , (net.quamera.customer.views.InputWithLabelView) bindings[5]
                , (net.quamera.customer.views.header.SimpleTextHeaderView) bindings[1]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
                , (net.quamera.customer.views.PhoneWithPrefixInputView) bindings[4]
                , (net.quamera.customer.views.SimpleRoundImageView) bindings[2]
                , (net.quamera.customer.views.ActionButton) bindings[7]
        );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the root's plain tag. setRootTag then attaches this binding to the root so it can
        // be looked up from the view.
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
        // Reads under the same lock that invalidateAll and executeBindings use to write the flag.
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // No variables exist here, so any variableId is reported as set and ignored.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
