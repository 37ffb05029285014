/*
 * Constructs the concrete binding for view_service_staffer_and_customer. The public constructor
 * has mapBindings collect the root and ten id'd views into an eleven-slot array guided by
 * sViewsWithIds, and the private constructor casts them into the parent's fields. No variables or
 * observed fields exist, so the remaining overrides only manage one dirty flag under the instance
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

public class ViewServiceStafferAndCustomerBindingImpl extends ViewServiceStafferAndCustomerBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // No included layouts, so mapBindings creates no child bindings.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot numbers follow the ids' order in this table, starting at 1 because slot 0 is the
        // root LinearLayout.
        sViewsWithIds.put(R.id.stafferOrCustomerChange, 1);
        sViewsWithIds.put(R.id.content, 2);
        sViewsWithIds.put(R.id.stafferLayout, 3);
        sViewsWithIds.put(R.id.stafferLabel, 4);
        sViewsWithIds.put(R.id.stafferPhoto, 5);
        sViewsWithIds.put(R.id.stafferName, 6);
        sViewsWithIds.put(R.id.stafferLayoutCustomerLayoutSpace, 7);
        sViewsWithIds.put(R.id.customerLayout, 8);
        sViewsWithIds.put(R.id.customerPhoto, 9);
        sViewsWithIds.put(R.id.customerName, 10);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ViewServiceStafferAndCustomerBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Eleven slots: the root plus ten ids. This count must grow with any added id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private ViewServiceStafferAndCustomerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are reordered to match the parent's parameters. For example, customerName was put
        // at 10, so bindings[10] is the third argument. The stafferOrCustomerChange view at slot 1
        // is the ninth. A class mismatch in the layout throws ClassCastException here.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[8]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[10]
            , (net.quamera.customer.views.RoundImageView) bindings[9]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.Space) bindings[7]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            , (net.quamera.customer.views.RoundImageView) bindings[5]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the marker tag left by inflation. setRootTag then stores this binding on root for
        // later bind calls.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Starts dirty, so the first scheduled pass runs executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0 is used, and it overwrites the all-ones starting value.
                mDirtyFlags = 0x1L;
        }
        // Schedules the pass for a later frame.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Nonzero flags mean executeBindings has not yet run since the last invalidation.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variables are declared, so any id is accepted and the value is unused.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no observed fields, change notifications never trigger a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Resetting under the lock pairs with the locked read in hasPendingBindings.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
