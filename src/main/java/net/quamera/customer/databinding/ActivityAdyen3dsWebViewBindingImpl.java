/*
 * Concrete binding for the web view layout, which has no variables or observed fields, so its
 * update cycle only tracks a dirty flag. The public constructor has ViewDataBinding.mapBindings
 * gather the layout's views into an array, with sViewsWithIds placing the view whose id is webView
 * in slot 1. The private constructor takes the root and the WebView from that array.
 * hasPendingBindings reports true from construction or invalidateAll until executeBindings clears
 * the flag.
 */
package net.quamera.customer.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import net.quamera.customer.R;

public class ActivityAdyen3dsWebViewBindingImpl extends ActivityAdyen3dsWebViewBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    private long mDirtyFlags;
    @NonNull
    private final LinearLayout mboundView0;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        // Slot 1 must match the bindings[1] cast in the private constructor, or the cast picks up
        // the wrong view.
        sparseIntArray.put(R.id.webView, 1);
    }

    public ActivityAdyen3dsWebViewBindingImpl(DataBindingComponent bindingComponent, @NonNull View view) {
        // A size of 2 covers slot 0 for the root and slot 1 for the WebView.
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
        // No observable fields are registered, so no change is ever reported.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }

    private ActivityAdyen3dsWebViewBindingImpl(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, 0, (WebView) bindings[1]);
        this.mDirtyFlags = -1L;
        LinearLayout linearLayout = (LinearLayout) bindings[0];
        this.mboundView0 = linearLayout;
        // Clears the tag that mapBindings read from the root; setRootTag then records this binding
        // on the root view so it can be looked up from it later.
        linearLayout.setTag(null);
        setRootTag(view);
        // Runs only after every field is set, so the first rebind sees a complete binding.
        invalidateAll();
    }
}
