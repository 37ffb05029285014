/*
 * Maps the scroll item layout's root and six tagged views into a seven-slot array. Each view is
 * cast to its type and passed to the superclass in the order of its constructor's parameters.
 * There are no variables or observed fields. So invalidateAll, hasPendingBindings and
 * executeBindings only set, test and clear one dirty flag under this object's lock.
 */
package net.quamera.customer.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import net.quamera.customer.R;

public class ViewBusinessListItemScrollBindingImpl extends ViewBusinessListItemScrollBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Slots follow the put order, 1 to 6, with slot 0 left for the root. For example, the
        // details layout in slot 3 is the third view argument in the constructor, and badges in
        // slot 6 is the first.
        sViewsWithIds.put(R.id.businessListItemImage, 1);
        sViewsWithIds.put(R.id.reviews, 2);
        sViewsWithIds.put(R.id.businessListItemDetailsLayout, 3);
        sViewsWithIds.put(R.id.businessListItemName, 4);
        sViewsWithIds.put(R.id.businessListItemAddress, 5);
        sViewsWithIds.put(R.id.badges, 6);
    }

    public ViewBusinessListItemScrollBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ViewBusinessListItemScrollBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (net.quamera.customer.views.businessdetails.BusinessBadgesView) bindings[6]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            , (android.widget.LinearLayout) bindings[3]
            , (net.quamera.customer.views.CoverImageView) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (net.quamera.customer.views.ReviewRankAndCountView) bindings[2]
            , (android.widget.RelativeLayout) bindings[0]
            );
        // Clearing the root's plain tag and then calling setRootTag lets the library find this
        // binding from its root view. invalidateAll comes last, so the pass is pending once the
        // object is complete.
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
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
