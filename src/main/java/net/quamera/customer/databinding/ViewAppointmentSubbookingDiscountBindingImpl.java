/*
 * Concrete binding for the appointment subbooking discount row. mapBindings walks the root into an
 * eight-slot array: slot 0 holds the root LinearLayout and slots 1 to 7 hold the ids in
 * sViewsWithIds. The private constructor casts the slots into the superclass's alphabetical
 * arguments, then marks the binding dirty. No variables or observed fields exist, so a rebind only
 * clears the dirty flag.
 */
package net.quamera.customer.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import net.quamera.customer.R;

public class ViewAppointmentSubbookingDiscountBindingImpl extends ViewAppointmentSubbookingDiscountBinding {

  @Nullable
  private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Slot numbers differ from the constructor's argument order: R.id.regularPrice is slot 5 yet is
   * the fourth view argument, since the arguments are alphabetical (price, promotion,
   * promotionName, regularPrice).
   */
  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
  static {
    sViewsWithIds.put(R.id.serviceName, 1);
    sViewsWithIds.put(R.id.price, 2);
    sViewsWithIds.put(R.id.stafferName, 3);
    sViewsWithIds.put(R.id.time, 4);
    sViewsWithIds.put(R.id.regularPrice, 5);
    sViewsWithIds.put(R.id.promotionName, 6);
    sViewsWithIds.put(R.id.promotion, 7);
  }

  public ViewAppointmentSubbookingDiscountBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
  }
  private ViewAppointmentSubbookingDiscountBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
        , (android.widget.LinearLayout) bindings[0]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
        );
    // this.root is the field holding bindings[0], the same top view as the root parameter.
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
