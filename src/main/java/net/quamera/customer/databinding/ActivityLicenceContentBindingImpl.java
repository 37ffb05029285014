/*
 * Concrete binding for the licence content layout. The public constructor lets mapBindings fill a
 * three-slot array: the root LinearLayout at index 0, header at 1 and licence at 2. The private
 * constructor hands these to the superclass fields and then calls invalidateAll. The layout has no
 * variables, so executeBindings only clears the dirty flag and writes to no view.
 */
package net.quamera.customer.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import net.quamera.customer.R;
import net.quamera.customer.views.header.TextHeaderView;

public class ActivityLicenceContentBindingImpl extends ActivityLicenceContentBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.header, 1);
    sViewsWithIds.put(R.id.licence, 2);
  }
  // views
  @NonNull
  private final LinearLayout rootLayout;
  // dirty flag
  private long mDirtyFlags = 0xffffffffffffffffL;

  public ActivityLicenceContentBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }
  private ActivityLicenceContentBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
        , (TextHeaderView) bindings[1]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
        );
    this.rootLayout = (LinearLayout) bindings[0];
    this.rootLayout.setTag(null);
    // The root's own tag was cleared just before; setRootTag now registers this binding on the
    // root view, and invalidateAll then schedules a first pass through requestRebind.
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
    // Accepts any variable id and ignores the value, since this class holds no variable fields to
    // store it in.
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
