/*
 * Concrete binding for the form download dialog layout. mapBindings fills a four-slot array: the
 * root RelativeLayout at 0, plus content, pdf and email at the indices in sViewsWithIds. The
 * private constructor distributes these to the superclass. No variables are bound, so each rebind
 * only resets mDirtyFlags.
 */
package net.quamera.customer.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import net.quamera.customer.R;

public class DialogCustomFormDownloadBindingImpl extends DialogCustomFormDownloadBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.content, 1);
    sViewsWithIds.put(R.id.pdf, 2);
    sViewsWithIds.put(R.id.email, 3);
  }
  // dirty flag
  private long mDirtyFlags = 0xffffffffffffffffL;

  public DialogCustomFormDownloadBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }
  private DialogCustomFormDownloadBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // The superclass takes email before pdf, so bindings[3] (email) comes ahead of bindings[2]
    // (pdf) here. Swapping them would wire each button field to the other view.
    super(bindingComponent, root, 0
        , (android.widget.LinearLayout) bindings[1]
        , (net.quamera.customer.views.ActionButton) bindings[3]
        , (net.quamera.customer.views.ActionButton) bindings[2]
        , (android.widget.RelativeLayout) bindings[0]
        );
    this.root.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Replacing the initial all-ones value with 1 still counts as pending, until
        // executeBindings sets it to 0.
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
}
