/*
 * Captures the business list item layout into the eighteen fields declared by
 * ViewBusinessListItemBinding. mapBindings fills an eighteen-slot array from the root
 * LinearLayout. The seventeen ids in the static table fill slots 1 to 17, and slot 0 holds the
 * root. The private constructor then casts each slot and passes it in the superclass's parameter
 * order, which differs from the slot order. A single dirty flag tracks pending work, and
 * executeBindings only clears it, since the layout binds no data.
 */
package net.quamera.customer.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import net.quamera.customer.R;

public class ViewBusinessListItemBindingImpl extends ViewBusinessListItemBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Each stored number is the array index the constructor reads, so explainSearchButton at
        // 17 becomes the bindings[17] cast; an index changed here must be changed there too.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.businessListItemImage, 1);
        sViewsWithIds.put(R.id.reviews, 2);
        sViewsWithIds.put(R.id.quameraAwardsBadge, 3);
        sViewsWithIds.put(R.id.myWorkLayout, 4);
        sViewsWithIds.put(R.id.myWorkFirst, 5);
        sViewsWithIds.put(R.id.myWorkSecond, 6);
        sViewsWithIds.put(R.id.myWorkThird, 7);
        sViewsWithIds.put(R.id.myWorkFourth, 8);
        sViewsWithIds.put(R.id.topBadges, 9);
        sViewsWithIds.put(R.id.businessListItemName, 10);
        sViewsWithIds.put(R.id.businessListItemAddress, 11);
        sViewsWithIds.put(R.id.bottomBadges, 12);
        sViewsWithIds.put(R.id.treatmentServiceLayout, 13);
        sViewsWithIds.put(R.id.treatmentServiceFirst, 14);
        sViewsWithIds.put(R.id.treatmentServiceSecond, 15);
        sViewsWithIds.put(R.id.treatmentServiceThird, 16);
        sViewsWithIds.put(R.id.explainSearchButton, 17);
    }

    public ViewBusinessListItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Size 18 is the root at index 0 plus the seventeen mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    private ViewBusinessListItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass parameter order, not index order: quameraAwardsBadge is
        // passed first from index 3, and the root is passed thirteenth from index 0.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (net.quamera.customer.views.businessdetails.BusinessBadgesView) bindings[12]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[11]
            , (net.quamera.customer.views.CoverImageView) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[10]
            , (net.quamera.customer.views.ActionButton) bindings[17]
            , (net.quamera.customer.views.SingleRoundCornerImageView) bindings[5]
            , (net.quamera.customer.views.SingleRoundCornerImageView) bindings[8]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[7]
            , (net.quamera.customer.views.ReviewRankAndCountView) bindings[2]
            , (android.widget.LinearLayout) bindings[0]
            , (net.quamera.customer.views.businessdetails.BusinessBadgesView) bindings[9]
            , (net.quamera.customer.views.ServiceListServiceItemView) bindings[14]
            , (android.widget.LinearLayout) bindings[13]
            , (net.quamera.customer.views.ServiceListServiceItemView) bindings[15]
            , (net.quamera.customer.views.ServiceListServiceItemView) bindings[16]
            );
        // root is bindings[0], the layout's root view; its plain tag is cleared before setRootTag
        // attaches this binding.
        this.root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // One bit represents all pending work because no variables exist.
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
        // Every id is accepted without being stored, as the layout declares no variables.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so this never asks for a rebind.
        return false;
    }
    @Override
    protected void executeBindings() {
        // Clearing the flag is the whole bind; none of the eighteen views is written to.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
