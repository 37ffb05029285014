/*
 * Builds the concrete binding for view_business_reviews. mapBindings walks the root view once and
 * fills an eight-slot array, with slot 0 holding the root LinearLayout and slots 1 to 7 holding
 * the views found by the ids in sViewsWithIds. The layout declares no variables or expressions, so
 * a rebind only clears the single dirty bit that invalidateAll sets.
 */
package net.quamera.customer.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import net.quamera.customer.R;

public class ViewBusinessReviewsBindingImpl extends ViewBusinessReviewsBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Maps each view id to its array slot, and the private constructor reads the same slot
        // numbers, so both sides must change together; for example R.id.addReview goes to slot 6,
        // and bindings[6] is passed as the addReview argument.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.recyclerView, 1);
        sViewsWithIds.put(R.id.emptyLayout, 2);
        sViewsWithIds.put(R.id.addReviewLayout, 3);
        sViewsWithIds.put(R.id.lastVisitLayout, 4);
        sViewsWithIds.put(R.id.lastVisit, 5);
        sViewsWithIds.put(R.id.addReview, 6);
        sViewsWithIds.put(R.id.book, 7);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ViewBusinessReviewsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 8 is the slot count: the root plus the seven mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ViewBusinessReviewsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means no observable objects are watched, which matches
        // onFieldChange returning false.
        super(bindingComponent, root, 0
            , (net.quamera.customer.views.ActionButton) bindings[6]
            , (android.widget.LinearLayout) bindings[3]
            , (net.quamera.customer.views.ActionButton) bindings[7]
            , (android.widget.LinearLayout) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            , (android.widget.LinearLayout) bindings[4]
            , (net.quamera.customer.views.UpdateOnScrollRecyclerView) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the tag that mapBindings read from the root; setRootTag then stores this binding
        // on the root view so it can be looked up from that view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks the binding dirty so that a first pass runs executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // requestRebind arranges a later executeBindings pass instead of writing to views here.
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
        return false;
    }

    @Override
    protected void executeBindings() {
        // Only resets the dirty flags, because there are no expressions to write into the views;
        // after this, hasPendingBindings reports false.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    /**
     * Starts with all bits set, but the constructor's invalidateAll replaces this with 0x1; every
     * read and write of it happens inside synchronized(this).
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
