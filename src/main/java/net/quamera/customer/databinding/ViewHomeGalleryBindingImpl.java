/*
 * Finds the thirteen named views of the home gallery layout, plus its root, and passes all
 * fourteen to the parent's fields. mapBindings places the root at slot 0 and each id in
 * sViewsWithIds at its mapped slot. The private constructor casts each slot to its field type in
 * the parent's parameter order. No variables are declared, so a rebind only clears the dirty flag.
 */
package net.quamera.customer.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import net.quamera.customer.R;

public class ViewHomeGalleryBindingImpl extends ViewHomeGalleryBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots 1 to 13 follow this order. mapBindings is asked for 14 so that slot 0 can take the
        // root.
        sViewsWithIds.put(R.id.topDivider, 1);
        sViewsWithIds.put(R.id.titlePlaceholder, 2);
        sViewsWithIds.put(R.id.galleryPlaceholderLayout, 3);
        sViewsWithIds.put(R.id.business1PlaceholderLayout, 4);
        sViewsWithIds.put(R.id.business1CoverPlaceholder, 5);
        sViewsWithIds.put(R.id.business1NamePlaceholder, 6);
        sViewsWithIds.put(R.id.business1AddressPlaceholder, 7);
        sViewsWithIds.put(R.id.business2PlaceholderLayout, 8);
        sViewsWithIds.put(R.id.business2CoverPlaceholder, 9);
        sViewsWithIds.put(R.id.business2NamePlaceholder, 10);
        sViewsWithIds.put(R.id.business2AddressPlaceholder, 11);
        sViewsWithIds.put(R.id.label, 12);
        sViewsWithIds.put(R.id.recyclerView, 13);
    }

    public ViewHomeGalleryBindingImpl(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The size must exceed the largest slot, here 13, or mapBindings could not store
        // recyclerView.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private ViewHomeGalleryBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The order is the parent's, not the slots'. business1AddressPlaceholder comes first from
        // slot 7, and the last two arguments are titlePlaceholder from slot 2 and topDivider from
        // slot 1. Among the many plain View arguments, a swapped pair would still compile.
        super(bindingComponent, root, 0
            , (android.view.View) bindings[7]
            , (android.view.View) bindings[5]
            , (android.view.View) bindings[6]
            , (android.widget.LinearLayout) bindings[4]
            , (android.view.View) bindings[11]
            , (android.view.View) bindings[9]
            , (android.view.View) bindings[10]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.LinearLayout) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[12]
            , (androidx.recyclerview.widget.RecyclerView) bindings[13]
            , (android.widget.LinearLayout) bindings[0]
            , (android.view.View) bindings[2]
            , (android.view.View) bindings[1]
            );
        // this.root is the parent's LinearLayout field from slot 0. The same view is passed to
        // setRootTag as the constructor parameter.
        this.root.setTag(null);
        setRootTag(root);
        // Leaves a pending rebind, so hasPendingBindings is true until executeBindings clears the
        // flags.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0 is the only flag used, and it replaces the all-ones start value.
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
        // Reports every id as set while storing nothing, because the layout has no variables.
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
            // Resetting to zero is all a rebind does here.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
