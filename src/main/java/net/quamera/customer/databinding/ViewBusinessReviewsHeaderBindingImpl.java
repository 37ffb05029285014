/*
 * Creates the concrete binding for view_business_reviews_header. mapBindings scans the root once
 * into a thirteen-slot array, with slot 0 holding the root LinearLayout and slots 1 to 12 holding
 * the ids in sViewsWithIds, and each slot is then cast to its field. The layout has no variables
 * or expressions, so invalidateAll sets one dirty bit, requestRebind schedules a pass, and
 * executeBindings only clears that bit.
 */
package net.quamera.customer.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import net.quamera.customer.R;

public class ViewBusinessReviewsHeaderBindingImpl extends ViewBusinessReviewsHeaderBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slot numbers here must match the indexes cast in the private constructor; for example
        // R.id.reviewNumPerRank is slot 12, so bindings[12] is cast to ReviewNumPerRankView and
        // passed as reviewNumPerRank.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.rank, 1);
        sViewsWithIds.put(R.id.mark, 2);
        sViewsWithIds.put(R.id.count, 3);
        sViewsWithIds.put(R.id.divider, 4);
        sViewsWithIds.put(R.id.externalReviewsLayout, 5);
        sViewsWithIds.put(R.id.googleRankLayout, 6);
        sViewsWithIds.put(R.id.googleRank, 7);
        sViewsWithIds.put(R.id.googleCount, 8);
        sViewsWithIds.put(R.id.yelpRankLayout, 9);
        sViewsWithIds.put(R.id.yelpRank, 10);
        sViewsWithIds.put(R.id.yelpCount, 11);
        sViewsWithIds.put(R.id.reviewNumPerRank, 12);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ViewBusinessReviewsHeaderBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 13 slots: the root at index 0 plus the twelve mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private ViewBusinessReviewsHeaderBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass parameter order, not slot order, so count comes first
        // from bindings[3] and yelpRankLayout comes last from bindings[9]; the 0 means no
        // observable fields are tracked.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (android.view.View) bindings[4]
            , (android.widget.LinearLayout) bindings[5]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
            , (android.widget.LinearLayout) bindings[6]
            , (net.quamera.customer.views.ReviewMarkView) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            , (net.quamera.customer.views.ReviewNumPerRankView) bindings[12]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[11]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[10]
            , (android.widget.LinearLayout) bindings[9]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the tag that mapBindings used on the root; setRootTag then attaches this binding
        // to the root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets the dirty bit so that a first binding pass is scheduled.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The write is synchronized because hasPendingBindings and executeBindings read and reset
        // the same field.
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
        // Accepts any variableId and reports success without storing a value.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing observable is registered, so a field change never triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // There are no expressions to apply, so the pass just clears the pending state.
            mDirtyFlags = 0;
        }
    }
    /**
     * Starts with every bit set; the constructor's invalidateAll lowers it to 0x1 before any pass
     * runs.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
