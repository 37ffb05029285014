/*
 * Concrete binding for the consent popup layout. mapBindings collects five views, the root at
 * index 0 plus the four ids in sViewsWithIds, and the private constructor routes each slot to the
 * matching superclass field. The layout has no variables, so invalidateAll sets the dirty flag and
 * executeBindings clears it with no view updates in between.
 */
package net.quamera.customer.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import net.quamera.customer.R;

public class DialogConsentPopupBindingImpl extends DialogConsentPopupBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.content, 1);
    sViewsWithIds.put(R.id.consent_popup_description, 2);
    sViewsWithIds.put(R.id.discard, 3);
    sViewsWithIds.put(R.id.continueButton, 4);
  }
  // dirty flag
  private long mDirtyFlags = 0xffffffffffffffffL;

  public DialogConsentPopupBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }
  private DialogConsentPopupBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Slots are passed in superclass parameter order, not index order: bindings[2] becomes
    // consentPopupDescription, bindings[1] content, bindings[4] continueButton, bindings[3]
    // discard and bindings[0] root.
    super(bindingComponent, root, 0
        , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
        , (android.widget.LinearLayout) bindings[1]
        , (net.quamera.customer.views.ActionButton) bindings[4]
        , (net.quamera.customer.views.ActionButton) bindings[3]
        , (android.widget.RelativeLayout) bindings[0]
        );
    // this.root here is the superclass field set from bindings[0], not the root parameter. Its tag
    // is cleared before setRootTag registers this binding on the root view.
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
}
