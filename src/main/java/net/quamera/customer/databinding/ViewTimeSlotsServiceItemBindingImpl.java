/*
 * Casts the fourteen views of the service item layout into the base class fields and keeps a
 * one-bit dirty mask that executeBindings only clears, since no data is bound. The static table
 * gives each view with an id a slot from 1 to 13. mapBindings fills a 14-slot array with the root
 * in slot 0. The constructor then clears the root's tag, stores the binding on the root and
 * requests a first pass.
 */
package net.quamera.customer.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.compose.ui.platform.ComposeView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import net.quamera.customer.R;

public class ViewTimeSlotsServiceItemBindingImpl extends ViewTimeSlotsServiceItemBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.waitTimeLayout, 1);
        sViewsWithIds.put(R.id.waitTime, 2);
        sViewsWithIds.put(R.id.content, 3);
        sViewsWithIds.put(R.id.serviceName, 4);
        sViewsWithIds.put(R.id.peakTimeSlot, 5);
        sViewsWithIds.put(R.id.description, 6);
        sViewsWithIds.put(R.id.serviceCostBeforeDiscount, 7);
        sViewsWithIds.put(R.id.serviceCost, 8);
        sViewsWithIds.put(R.id.serviceHours, 9);
        sViewsWithIds.put(R.id.lowestPriceIn30Days, 10);
        sViewsWithIds.put(R.id.serviceDetails, 11);
        sViewsWithIds.put(R.id.delete, 12);
        sViewsWithIds.put(R.id.drag_drop, 13);
    }

    public ViewTimeSlotsServiceItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The size 14 must be one more than the highest slot in the table, because slot 0 holds
        // the root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private ViewTimeSlotsServiceItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow the base constructor's parameter order, not slot order. For example,
        // slot 3 (content) comes first and slot 0 (root) comes seventh.
        super(bindingComponent, root, 0
            , (LinearLayout) bindings[3]
            , (ImageView) bindings[12]
            , (AppCompatTextView) bindings[6]
            , (ImageView) bindings[13]
            , (TextView) bindings[10]
            , (ComposeView) bindings[5]
            , (LinearLayout) bindings[0]
            , (AppCompatTextView) bindings[8]
            , (AppCompatTextView) bindings[7]
            , (RecyclerView) bindings[11]
            , (AppCompatTextView) bindings[9]
            , (AppCompatTextView) bindings[4]
            , (AppCompatTextView) bindings[2]
            , (LinearLayout) bindings[1]
            );
        // Only the root's binding tag is cleared; the other views were found through the id table.
        this.root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets the single flag, so hasPendingBindings reports true until the next
                // executeBindings clears it.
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
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
