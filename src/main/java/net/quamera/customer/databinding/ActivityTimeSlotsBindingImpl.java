/*
 * Finds the fourteen mapped views of the time-slots layout and hands them to the superclass,
 * keeping only a one-bit dirty state because the layout binds no data. mapBindings fills a 15-slot
 * array, with the root LinearLayout at slot 0 and the ids of sViewsWithIds at slots 1 to 14. The
 * private constructor casts each slot into the matching superclass parameter. invalidateAll sets
 * mDirtyFlags, hasPendingBindings tests it and executeBindings clears it, each under the instance
 * lock.
 */
package net.quamera.customer.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import net.quamera.customer.BR;
import net.quamera.customer.R;

public class ActivityTimeSlotsBindingImpl extends ActivityTimeSlotsBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // These slot numbers, not the order of the superclass parameters, decide which view a
        // field receives. R.id.backButton fills slot 6 and is cast as the first argument, while
        // R.id.total fills slot 2 and is the last.
        sViewsWithIds.put(R.id.confirmButton, 1);
        sViewsWithIds.put(R.id.total, 2);
        sViewsWithIds.put(R.id.duration, 3);
        sViewsWithIds.put(R.id.servicesRecyclerView, 4);
        sViewsWithIds.put(R.id.header, 5);
        sViewsWithIds.put(R.id.backButton, 6);
        sViewsWithIds.put(R.id.snackBarView, 7);
        sViewsWithIds.put(R.id.newNoAvailabilityView, 8);
        sViewsWithIds.put(R.id.timeslotsPartnerObligation, 9);
        // mainLayout has its own slot, 10, so it is a different view from the root at slot 0 even
        // though both are LinearLayouts.
        sViewsWithIds.put(R.id.mainLayout, 10);
        sViewsWithIds.put(R.id.summaryLayout, 11);
        sViewsWithIds.put(R.id.emptyLayout, 12);
        sViewsWithIds.put(R.id.emptyTitle, 13);
        sViewsWithIds.put(R.id.emptyDescription, 14);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityTimeSlotsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 15 is the array length: one root slot plus fourteen ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private ActivityTimeSlotsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[6]
            , (net.quamera.customer.views.ActionButton) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[14]
            , (android.widget.LinearLayout) bindings[12]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[13]
            , (net.quamera.customer.views.header.TextHeaderView) bindings[5]
            , (android.widget.LinearLayout) bindings[10]
            , (androidx.compose.ui.platform.ComposeView) bindings[8]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            , (androidx.compose.ui.platform.ComposeView) bindings[7]
            , (android.widget.LinearLayout) bindings[11]
            , (net.quamera.customer.views.ClickableSpanTextView) bindings[9]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            );
        // The root stays in a private field; it has no id in sViewsWithIds and no field in the
        // superclass.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Placed after every assignment, so the first rebind request sees a fully built binding.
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
        // The constructor passed 0 as the local field count, so no observable fields are
        // registered, and this returns false for any field.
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
