/*
 * Concrete binding for dialog_go_to_production. mapBindings collects four views, root at slot 0
 * and three mapped ids at slots 1 to 3, and the private constructor casts them into the parent's
 * fields. mDirtyFlags marks a pending rebind: invalidateAll sets it and schedules a pass, and
 * executeBindings clears it, with no variables or observable fields to apply.
 */
package net.quamera.customer.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import net.quamera.customer.R;

public class DialogGoToProductionBindingImpl extends DialogGoToProductionBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // content is slot 1, close 2 and production 3. The constructor's casts must use the same
    // indices.
    sViewsWithIds.put(R.id.content, 1);
    sViewsWithIds.put(R.id.close, 2);
    sViewsWithIds.put(R.id.production, 3);
  }
  // dirty flag
  private long mDirtyFlags = 0xffffffffffffffffL;

  public DialogGoToProductionBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // The array has 4 slots: the root plus three ids.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }
  private DialogGoToProductionBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // close is passed first from slot 2 as a plain View, and root is passed last from slot 0.
    super(bindingComponent, root, 0
        , (android.view.View) bindings[2]
        , (android.widget.LinearLayout) bindings[1]
        , (net.quamera.customer.views.ActionButton) bindings[3]
        , (android.widget.RelativeLayout) bindings[0]
        );
    // Uses the root field, not the View parameter of the same name, to clear the marker tag left
    // for mapBindings.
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
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // No variable is stored; true comes back for any id.
    boolean variableSet = true;
      return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
}
