/*
 * Builds the intro pop-up binding: while it is constructed it walks the inflated hierarchy once,
 * picks out the root ScrollView and the three views that have ids, and hands them to the abstract
 * parent. No expressions are bound, so the single dirty bit only records whether a rebind is
 * pending. invalidateAll sets that bit and requests a rebind, executeBindings clears it, and
 * hasPendingBindings reads it, each of them under the instance lock.
 */
package net.quamera.customer.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import net.quamera.customer.R;

public class ActivityFamilyAndFriendsIntroPopUpBindingImpl extends ActivityFamilyAndFriendsIntroPopUpBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the bindings array; slot 0 belongs to the root, so the
        // three ids take slots 1 to 3.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.close, 1);
        sViewsWithIds.put(R.id.swipe, 2);
        sViewsWithIds.put(R.id.button, 3);
    }
    // views
    @NonNull
    private final android.widget.ScrollView boundView0;

    public ActivityFamilyAndFriendsIntroPopUpBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The size 4 is the root plus three id slots; mapBindings returns an array of that length
        // holding the views it finds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ActivityFamilyAndFriendsIntroPopUpBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero means no observed fields. The casts follow the parent constructor's parameter
        // order, not slot order: button comes from slot 3, close from slot 1, swipe from slot 2.
        super(bindingComponent, root, 0
            , (net.quamera.customer.views.ActionButton) bindings[3]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[2]
            );
        this.boundView0 = (android.widget.ScrollView) bindings[0];
        // Clears the tag that inflation left on the root, and setRootTag then stores this binding
        // on the root so it can be looked up from the view later.
        this.boundView0.setTag(null);
        setRootTag(root);
        // Marks the binding dirty at once, so executeBindings runs one pass after construction.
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
        // With zero local fields there is nothing observed, so no change ever marks the binding
        // dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Nothing is written to the views, so a pass only clears the flag, and
            // hasPendingBindings stays false until the next invalidateAll.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
