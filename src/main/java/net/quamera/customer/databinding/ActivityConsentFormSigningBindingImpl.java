/*
 * Concrete binding for activity_consent_form_signing. mapBindings fills a four-slot array from the
 * view tree, with the root LinearLayout at slot 0 kept in a private field. The private constructor
 * casts slots 1 to 3 into the parent's fields. mDirtyFlags marks a pending rebind: invalidateAll
 * sets it and schedules one, and executeBindings only clears it, because no variables or
 * observable fields are bound.
 */
package net.quamera.customer.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import net.quamera.customer.R;

public class ActivityConsentFormSigningBindingImpl extends ActivityConsentFormSigningBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Ids start at slot 1 because slot 0 holds the root. signature takes 2 and save takes 3.
    sViewsWithIds.put(R.id.header, 1);
    sViewsWithIds.put(R.id.signature, 2);
    sViewsWithIds.put(R.id.save, 3);
  }
  // views
  @NonNull
  private final android.widget.LinearLayout mboundView0;
  // dirty flag
  private long mDirtyFlags = 0xffffffffffffffffL;

  public ActivityConsentFormSigningBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // The array has 4 slots: the root plus three mapped ids.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }
  private ActivityConsentFormSigningBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // save is the second argument but comes from slot 3, and signature from slot 2. Argument order
    // follows the parent constructor, not the slot numbers.
    super(bindingComponent, root, 0
        , (net.quamera.customer.views.header.TextHeaderView) bindings[1]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
        , (net.quamera.customer.views.customforms.SignatureBoxView) bindings[2]
        );
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    // Removes the marker tag that mapBindings used to spot the root. setRootTag then attaches this
    // binding to that view.
    this.mboundView0.setTag(null);
    setRootTag(root);
    // Called after all fields are set, so the scheduled rebind runs on a fully built binding.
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
    // No variable is kept; any id returns true.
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
