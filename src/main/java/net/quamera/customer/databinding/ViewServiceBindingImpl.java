/*
 * Locates all eleven id-bearing views of an inflated service layout and hands them to the parent
 * constructor, while binding no data. mapBindings fills a twelve-slot array in which each view id
 * has a fixed slot and the root takes slot 0. The constructor reorders those slots into the
 * parent's parameter order, moves the root's tag over to this binding and schedules one rebind.
 * That rebind only clears the dirty flag, which hasPendingBindings reads under the instance lock.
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

public class ViewServiceBindingImpl extends ViewServiceBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots follow the order below, topDivider 1 through waitTime 11; with slot 0 for the root
        // that makes the twelve slots requested.
        sViewsWithIds.put(R.id.topDivider, 1);
        sViewsWithIds.put(R.id.content, 2);
        sViewsWithIds.put(R.id.serviceName, 3);
        sViewsWithIds.put(R.id.stafferName, 4);
        sViewsWithIds.put(R.id.stafferPhoto, 5);
        sViewsWithIds.put(R.id.stafferLabel, 6);
        sViewsWithIds.put(R.id.priceAndDurationLayout, 7);
        sViewsWithIds.put(R.id.price, 8);
        sViewsWithIds.put(R.id.duration, 9);
        sViewsWithIds.put(R.id.waitTimeLayout, 10);
        sViewsWithIds.put(R.id.waitTime, 11);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ViewServiceBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private ViewServiceBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are passed in the parent's alphabetical order, for example content from slot 2,
        // then duration from 9 and price from 8. Swapping two same-typed entries would assign a
        // text view to the wrong field without any cast error.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[9]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
            , (android.widget.LinearLayout) bindings[7]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (net.quamera.customer.views.RoundImageView) bindings[5]
            , (android.view.View) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[11]
            , (android.widget.LinearLayout) bindings[10]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the root's plain tag before setRootTag, which may store this binding in that tag.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets bit 0 and schedules a rebind, so the binding reports pending work until
        // executeBindings runs.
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
        // Every id is reported as set and nothing is kept, so variables never change these views.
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
            // Only the flag is reset; view contents here are set by callers, not by this method.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
