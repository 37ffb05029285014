/*
 * Concrete binding for the profile photo edit dialog. mapBindings walks the root into a four-slot
 * array: slot 0 is the root RelativeLayout and slots 1 to 3 are the views with ids content, change
 * and remove. The private constructor reorders those slots into the superclass's alphabetical
 * arguments and marks the binding dirty, so a first rebind is scheduled.
 */
package net.quamera.customer.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import net.quamera.customer.R;

public class DialogUserProfilePhotoEditBindingImpl extends DialogUserProfilePhotoEditBinding {

  @Nullable
  private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
  static {
    sViewsWithIds.put(R.id.content, 1);
    sViewsWithIds.put(R.id.change, 2);
    sViewsWithIds.put(R.id.remove, 3);
  }

  public DialogUserProfilePhotoEditBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }
  private DialogUserProfilePhotoEditBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The order is change from slot 2, content from slot 1, remove from slot 3 and root from slot
    // 0, matching sViewsWithIds.
    super(bindingComponent, root, 0
        , (net.quamera.customer.views.ActionButton) bindings[2]
        , (android.widget.LinearLayout) bindings[1]
        , (net.quamera.customer.views.ActionButton) bindings[3]
        , (android.widget.RelativeLayout) bindings[0]
        );
    // this.root is the field and root is the constructor argument; both name the same top view
    // here.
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

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // Nothing is stored; every variableId is reported as set.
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
