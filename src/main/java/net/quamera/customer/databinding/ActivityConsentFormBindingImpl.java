/*
 * Concrete binding for activity_consent_form. mapBindings collects four views into an array, with
 * the root at slot 0 and the ids from sViewsWithIds at slots 1 to 3. The private constructor casts
 * those slots into the parent's fields. mDirtyFlags marks a pending rebind: invalidateAll sets it
 * and executeBindings clears it, and with no variables or observable fields a rebind does nothing
 * else.
 */
package net.quamera.customer.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import net.quamera.customer.R;

public class ActivityConsentFormBindingImpl extends ActivityConsentFormBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // header is slot 1, consentForm 2 and photo 3. These indices must match the casts in the
    // private constructor.
    sViewsWithIds.put(R.id.header, 1);
    sViewsWithIds.put(R.id.consentForm, 2);
    sViewsWithIds.put(R.id.photo, 3);
  }
  // dirty flag
  private long mDirtyFlags = 0xffffffffffffffffL;

  public ActivityConsentFormBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // The array has 4 slots: the root plus three mapped ids.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }
  private ActivityConsentFormBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
        , (androidx.recyclerview.widget.RecyclerView) bindings[2]
        , (net.quamera.customer.views.header.TextHeaderView) bindings[1]
        , (android.widget.ImageView) bindings[3]
        , (android.widget.LinearLayout) bindings[0]
        );
    // this.root is the LinearLayout field taken from slot 0, while the bare root on the next line
    // is the View parameter. Clearing the tag removes the marker that mapBindings relied on.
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
      // True from construction, because the flag starts as all ones, until executeBindings sets it
      // to 0.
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
      mDirtyFlags = 0;
    }
  }
}
