/*
 * Builds the invitation pop-up binding by locating its root LinearLayout and five views with ids
 * in one walk of the hierarchy, then passing them to the abstract parent. No expressions or
 * variables are bound, so one dirty bit is the only state. That bit is set by invalidateAll, which
 * also requests a rebind, is cleared by executeBindings, and is read by hasPendingBindings, each
 * under the instance lock.
 */
package net.quamera.customer.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import net.quamera.customer.R;

public class ActivityFamilyAndFriendsInvitationPopUpBindingImpl extends ActivityFamilyAndFriendsInvitationPopUpBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot 0 is kept for the root, so the five ids get slots 1 to 5 in the order they are put
        // here.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.title, 1);
        sViewsWithIds.put(R.id.description, 2);
        sViewsWithIds.put(R.id.learnMoreButton, 3);
        sViewsWithIds.put(R.id.declineButton, 4);
        sViewsWithIds.put(R.id.acceptButton, 5);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout boundView0;

    public ActivityFamilyAndFriendsInvitationPopUpBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots: the root at 0 plus the five ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ActivityFamilyAndFriendsInvitationPopUpBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow the parent's alphabetical parameters, so the slots come in the order 5,
        // 4, 2, 3, 1: acceptButton is slot 5, declineButton slot 4, description slot 2,
        // learnMoreButton slot 3, title slot 1.
        super(bindingComponent, root, 0
            , (net.quamera.customer.views.ActionButton) bindings[5]
            , (net.quamera.customer.views.ActionButton) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , (net.quamera.customer.views.ActionButton) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            );
        this.boundView0 = (android.widget.LinearLayout) bindings[0];
        // Removes the tag that inflation set on the root, and setRootTag then records this binding
        // on it for later lookup from the view.
        this.boundView0.setTag(null);
        setRootTag(root);
        // Requests the first pass right away, so a binding counts as pending from construction on.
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
        // Nothing is stored; every id gets true.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed, so no change is ever reported.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // No view is updated; the pass only resets the flag, so hasPendingBindings returns
            // false until the binding is invalidated again.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
