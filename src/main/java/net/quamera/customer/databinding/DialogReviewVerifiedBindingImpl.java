/*
 * Concrete binding for the review popup, holding no variables or observed fields, so the update
 * cycle only moves a dirty flag. mapBindings fills a two-slot array, where the id map puts
 * popupView in slot 1 and the root goes in slot 0. invalidateAll marks the binding dirty and
 * requests a rebind, and executeBindings clears the mark. As a result, hasPendingBindings is true
 * from construction until the first execution.
 */
package net.quamera.customer.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import net.quamera.customer.R;

public class DialogReviewVerifiedBindingImpl extends DialogReviewVerifiedBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    private long mDirtyFlags;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        // Slot 1 must agree with the bindings[1] cast in the private constructor.
        sparseIntArray.put(R.id.popupView, 1);
    }

    public DialogReviewVerifiedBindingImpl(DataBindingComponent bindingComponent, @NonNull View view) {
        // A size of 2 covers the root and the single view mapped by id.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 2, sIncludes, sViewsWithIds));
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so a field change never triggers a rebind.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }

    private DialogReviewVerifiedBindingImpl(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // Slot 0 is the root and must be a FrameLayout, or the cast throws ClassCastException.
        super(bindingComponent, view, 0, (FrameLayout) bindings[0], (AppCompatTextView) bindings[1]);
        this.mDirtyFlags = -1L;
        // Removes the tag mapBindings read from the root, then setRootTag attaches this binding to
        // the root view so it can be found from there.
        this.popupContentLayout.setTag(null);
        setRootTag(view);
        invalidateAll();
    }
}
