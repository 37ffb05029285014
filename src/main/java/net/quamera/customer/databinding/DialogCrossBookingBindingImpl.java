/*
 * Completes the cross booking dialog binding by finding five id'd views and the RelativeLayout
 * root in one mapBindings walk and handing all six to the parent constructor. The root is stored
 * in the parent's root field rather than a private holder. As the layout has no variables or
 * observable fields, the dirty-bit methods only record that a rebind is pending and clear it once
 * it runs.
 */
package net.quamera.customer.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import net.quamera.customer.R;

public class DialogCrossBookingBindingImpl extends DialogCrossBookingBinding {

    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // content 1, close 2 and the categories 3 to 5, with the root at 0, give the six-slot
        // array requested below.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.content, 1);
        sViewsWithIds.put(R.id.close, 2);
        sViewsWithIds.put(R.id.categoryFirst, 3);
        sViewsWithIds.put(R.id.categorySecond, 4);
        sViewsWithIds.put(R.id.categoryThird, 5);
    }

    public DialogCrossBookingBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    /**
     * Category slots 3, 4, 5 come first because the parent expects its views in alphabetical
     * order.
     */
    private DialogCrossBookingBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (net.quamera.customer.views.CategoryItemView) bindings[3]
            , (net.quamera.customer.views.CategoryItemView) bindings[4]
            , (net.quamera.customer.views.CategoryItemView) bindings[5]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.RelativeLayout) bindings[0]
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

    /**
     * No variables exist for this layout; the id and value are ignored and true comes back for any
     * input.
     */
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
