/*
 * Concrete binding for the photo source dialog, with no variables or observed fields, so the
 * binding cycle only sets and clears a dirty flag. mapBindings fills a four-slot array from the
 * view tree, using sViewsWithIds to place the content, photo and library views. The private
 * constructor hands these to the superclass with the root from slot 0. invalidateAll sets the flag
 * and requests a rebind, and executeBindings later resets it to zero.
 */
package net.quamera.customer.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import net.quamera.customer.R;
import net.quamera.customer.views.ActionButton;

public class DialogPhotoSourcePickerBindingImpl extends DialogPhotoSourcePickerBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    private long mDirtyFlags;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        // Slot 1 is content, 2 is photo and 3 is library; the private constructor reads slots 3
        // and 2 in that order to fit the superclass's library-then-photo parameters.
        sparseIntArray.put(R.id.content, 1);
        sViewsWithIds.put(R.id.photo, 2);
        sViewsWithIds.put(R.id.library, 3);
    }

    public DialogPhotoSourcePickerBindingImpl(DataBindingComponent bindingComponent, @NonNull View view) {
        // A size of 4 holds the root in slot 0 plus the three views mapped by id.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 4, sIncludes, sViewsWithIds));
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
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variable is stored; any id is accepted and reported as handled.
        return true;
    }

    private DialogPhotoSourcePickerBindingImpl(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, 0, (LinearLayout) bindings[1], (ActionButton) bindings[3], (ActionButton) bindings[2], (RelativeLayout) bindings[0]);
        this.mDirtyFlags = -1L;
        // Clears the tag that mapBindings used on the root, then records this binding on the root
        // view for later lookup.
        this.root.setTag(null);
        setRootTag(view);
        // Called last, so the rebind it requests sees every field already set.
        invalidateAll();
    }
}
