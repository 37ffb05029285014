/*
 * Concrete binding for activity_b_listing_claim. A static table maps view ids to array slots,
 * mapBindings fills a seven-slot array from the inflated tree, and the private constructor casts
 * each slot into the parent's fields. One long, mDirtyFlags, records whether a rebind is pending:
 * invalidateAll sets it and schedules a rebind, and executeBindings clears it. No variables or
 * observable fields are handled, so a rebind pass only resets the flag.
 */
package net.quamera.customer.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import net.quamera.customer.R;

public class ActivityBListingClaimBindingImpl extends ActivityBListingClaimBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // Slot 0 is kept for the root, so ids start at 1. For example, R.id.email maps to 3, and
    // bindings[3] becomes the email field.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.header, 1);
    sViewsWithIds.put(R.id.name, 2);
    sViewsWithIds.put(R.id.email, 3);
    sViewsWithIds.put(R.id.phone, 4);
    sViewsWithIds.put(R.id.terms, 5);
    sViewsWithIds.put(R.id.claim, 6);
  }
  // views
  @NonNull
  private final android.widget.LinearLayout mboundView0;
  // dirty flag
  private long mDirtyFlags = 0xffffffffffffffffL;

  public ActivityBListingClaimBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // The array has 7 slots: the root plus the six ids in sViewsWithIds.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }
  private ActivityBListingClaimBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Arguments follow the parent constructor's order, not slot order. A wrong index would fail
    // the cast or bind the wrong view. The 0 means no observable fields are tracked.
    super(bindingComponent, root, 0
        , (net.quamera.customer.views.ActionButton) bindings[6]
        , (net.quamera.customer.views.InputWithLabelAndImageView) bindings[3]
        , (net.quamera.customer.views.header.TextHeaderView) bindings[1]
        , (net.quamera.customer.views.InputWithLabelAndImageView) bindings[2]
        , (net.quamera.customer.views.InputWithLabelAndImageView) bindings[4]
        , (net.quamera.customer.views.ClickableSpanTextView) bindings[5]
        );
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    // Clears the marker tag that mapBindings used to recognise the root. setRootTag then records
    // this binding on the root view so it can be found from the view later.
    this.mboundView0.setTag(null);
    setRootTag(root);
    // Runs last, after every field is assigned, so the scheduled rebind sees a complete binding.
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
      // The flag starts as all ones, so this reports true even before the first invalidateAll. It
      // stays true until executeBindings sets the flag to 0.
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // Nothing is stored; every variable id gets true back.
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
