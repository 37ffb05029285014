/*
 * Wires the six views of the business item layout into the superclass. mapBindings collects the
 * root and five id-tagged views into a six-slot array, and each is cast to its type and passed in
 * constructor order. The rest of the class keeps one dirty flag under this object's lock. There
 * are no variables or observed fields, so a binding pass only clears that flag.
 */
package net.quamera.customer.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import net.quamera.customer.R;

public class ViewBusinessItemBindingImpl extends ViewBusinessItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Slot 0 is the root, so these five ids use slots 1 to 5 and the array size is 6. For
        // example, badges in slot 5 is the first view argument in the constructor, and the root in
        // slot 0 is the last.
        sViewsWithIds.put(R.id.businessListItemImage, 1);
        sViewsWithIds.put(R.id.reviews, 2);
        sViewsWithIds.put(R.id.businessListItemName, 3);
        sViewsWithIds.put(R.id.businessListItemAddress, 4);
        sViewsWithIds.put(R.id.badges, 5);
    }

    public ViewBusinessItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ViewBusinessItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (net.quamera.customer.views.businessdetails.BusinessBadgesView) bindings[5]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (net.quamera.customer.views.CoverImageView) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (net.quamera.customer.views.ReviewRankAndCountView) bindings[2]
            , (android.widget.LinearLayout) bindings[0]
            );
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
