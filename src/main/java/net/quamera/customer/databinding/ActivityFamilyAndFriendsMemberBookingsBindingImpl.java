/*
 * Wires the views of the family and friends member bookings layout to the fields of its abstract
 * base binding, and binds no expressions. The constructor has mapBindings walk the inflated tree
 * into a five-slot array and casts each slot into the base constructor. It then tags the root and
 * marks the binding dirty. The next rebind runs executeBindings, which only clears the dirty flag,
 * so hasPendingBindings turns false after that pass.
 */
package net.quamera.customer.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import net.quamera.customer.R;

public class ActivityFamilyAndFriendsMemberBookingsBindingImpl extends ActivityFamilyAndFriendsMemberBookingsBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    @NonNull
    private final android.widget.LinearLayout mboundView0;

    static {
        sIncludes = null;
        // Maps each view id to its slot in the array that mapBindings fills. Slot 0 is kept for
        // the root view, so the ids start at 1.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.header, 1);
        sViewsWithIds.put(R.id.noResultsLayout, 2);
        sViewsWithIds.put(R.id.noResultsButton, 3);
        sViewsWithIds.put(R.id.bookingsRecyclerView, 4);
    }

    public ActivityFamilyAndFriendsMemberBookingsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots are the root plus the four ids above. A view whose id is not found leaves its
        // slot null.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private ActivityFamilyAndFriendsMemberBookingsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base constructor's parameter order, not slot order, so
        // bookingsRecyclerView at slot 4 comes first. The 0 means the binding observes no fields.
        super(bindingComponent, root, 0
                , (net.quamera.customer.views.BookingsRecyclerView) bindings[4]
                , (net.quamera.customer.views.header.SimpleTextHeaderView) bindings[1]
                , (net.quamera.customer.views.ActionButton) bindings[3]
                , (android.widget.LinearLayout) bindings[2]
        );
        // Java runs field initializers right after super returns, so by this body mDirtyFlags
        // already holds its all-ones value. The invalidateAll call below replaces it with 1.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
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
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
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
