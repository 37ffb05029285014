/*
 * Concrete binding for activity_status. mapBindings walks the inflated tree into a nine-slot
 * array: the RelativeLayout root at slot 0 and eight mapped ids at slots 1 to 8. The private
 * constructor casts those slots into the parent's fields. mDirtyFlags tracks whether a rebind is
 * pending: invalidateAll sets it and executeBindings zeroes it, and no variable or observable
 * field ever changes anything else.
 */
package net.quamera.customer.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import net.quamera.customer.R;

public class ActivityStatusBindingImpl extends ActivityStatusBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Slots run from image at 1 to progress at 8. For example, R.id.oval maps to 6, which the
    // constructor casts to TransparentOvalView.
    sViewsWithIds.put(R.id.image, 1);
    sViewsWithIds.put(R.id.title, 2);
    sViewsWithIds.put(R.id.description, 3);
    sViewsWithIds.put(R.id.extra, 4);
    sViewsWithIds.put(R.id.confirm, 5);
    sViewsWithIds.put(R.id.oval, 6);
    sViewsWithIds.put(R.id.dot, 7);
    sViewsWithIds.put(R.id.progress, 8);
  }
  // dirty flag
  private long mDirtyFlags = 0xffffffffffffffffL;

  public ActivityStatusBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // The array has 9 slots: the root plus the eight ids in the table.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
  }
  private ActivityStatusBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Argument order is the parent's parameter order. For example, confirm comes first but reads
    // slot 5, and root reads slot 0. A slot holding a different view type would throw on the cast.
    super(bindingComponent, root, 0
        , (net.quamera.customer.views.ActionButton) bindings[5]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
        , (android.view.View) bindings[7]
        , (net.quamera.customer.views.ActionButton) bindings[4]
        , (android.widget.ImageView) bindings[1]
        , (net.quamera.customer.views.TransparentOvalView) bindings[6]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
        , (android.widget.RelativeLayout) bindings[0]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
        );
    // this.root is the RelativeLayout field; the root passed to setRootTag is the constructor's
    // View parameter.
    this.root.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Narrowing the flag from all ones to 1 still leaves it nonzero, so hasPendingBindings
        // stays true until the scheduled rebind runs.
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
      // Clearing the flag is the whole rebind, since nothing is bound to data.
      mDirtyFlags = 0;
    }
  }
}
