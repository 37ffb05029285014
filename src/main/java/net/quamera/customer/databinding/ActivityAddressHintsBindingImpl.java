/*
 * Binds the address hints layout: mapBindings uses a static id table to collect ten views and the
 * root into an 11-slot array, and the constructor passes the ten views to the superclass while
 * keeping the root LinearLayout. With no variables or observed fields, executeBindings only clears
 * the dirty flag.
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

public class ActivityAddressHintsBindingImpl extends ActivityAddressHintsBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot index per layout id; for example R.id.hintsList maps to 7, so the ListView reaches
        // the superclass as bindings[7].
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.addAddress, 1);
        sViewsWithIds.put(R.id.addAddressLayout, 2);
        sViewsWithIds.put(R.id.emptyLayout, 3);
        sViewsWithIds.put(R.id.enter, 4);
        sViewsWithIds.put(R.id.enterAddressDescription, 5);
        sViewsWithIds.put(R.id.header, 6);
        sViewsWithIds.put(R.id.hintsList, 7);
        sViewsWithIds.put(R.id.search, 8);
        sViewsWithIds.put(R.id.splashLayout, 9);
        sViewsWithIds.put(R.id.yourLocation, 10);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityAddressHintsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 11 is the array size: slot 0 for the root, which has no entry in sViewsWithIds, plus
        // slots 1–10 from the table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private ActivityAddressHintsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[3]
            , (net.quamera.customer.views.ActionButton) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            , (net.quamera.customer.views.header.TextHeaderView) bindings[6]
            , (android.widget.ListView) bindings[7]
            , (net.quamera.customer.views.SearchView) bindings[8]
            , (android.widget.LinearLayout) bindings[9]
            , (net.quamera.customer.views.CurrentLocationView) bindings[10]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Schedules the first rebind; until executeBindings runs, hasPendingBindings reports true.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is this layout's only flag; the field starts as all ones, so the binding
                // already reads as dirty before this call.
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
     * Returns true for any variable id and stores nothing, since no variable fields exist here.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    /**
     * No observable fields are registered, so a field change never asks for a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * With no expressions to evaluate, running the bindings only clears the flags, after which
     * hasPendingBindings turns false.
     */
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
