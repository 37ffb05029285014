/*
 * Binds the dialog_hint layout, which has no variables or observed fields, by placing views into
 * array slots through an id table and casting each slot into the parent's fields. Slot 0 holds the
 * root, and the ten ids in sViewsWithIds fill slots 1 to 10, so the array needs 11 slots.
 * mDirtyFlags is the only mutable state and is guarded by synchronized(this). invalidateAll sets
 * it to 1, executeBindings resets it to 0, and hasPendingBindings reports whether it is nonzero.
 */
package net.quamera.customer.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import net.quamera.customer.R;

public class DialogHintBindingImpl extends DialogHintBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    // Maps each view id to its slot in the array built by mapBindings. The constructor reads the
    // root from slot 0, so the numbering here starts at 1.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.content, 1);
    sViewsWithIds.put(R.id.scrollView, 2);
    sViewsWithIds.put(R.id.topImage, 3);
    sViewsWithIds.put(R.id.title, 4);
    sViewsWithIds.put(R.id.hint, 5);
    sViewsWithIds.put(R.id.bottomImage, 6);
    sViewsWithIds.put(R.id.searchLayout, 7);
    sViewsWithIds.put(R.id.searchEditText, 8);
    sViewsWithIds.put(R.id.searchView, 9);
    sViewsWithIds.put(R.id.ok, 10);
  }

  public DialogHintBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // mapBindings fills an 11-element array using sViewsWithIds, and the private constructor then
    // reads the views from it.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
  }
  private DialogHintBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Each slot is cast to the type of the parameter it fills. For example, slot 6, the
    // bottomImage id, becomes an ImageView. The 0 means the binding observes no local fields.
    super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[6]
        , (android.widget.LinearLayout) bindings[1]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
        , (net.quamera.customer.views.ActionButton) bindings[10]
        , (android.widget.RelativeLayout) bindings[0]
        , (android.widget.ScrollView) bindings[2]
        , (androidx.appcompat.widget.AppCompatEditText) bindings[8]
        , (android.widget.LinearLayout) bindings[7]
        , (net.quamera.customer.views.ActionButton) bindings[9]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
        , (android.widget.ImageView) bindings[3]
        );
    // Clears any tag on the root field's view, then stores this binding as the tag of the passed
    // root view.
    this.root.setTag(null);
    setRootTag(root);
    // Marks the binding dirty so that a first binding pass is requested right after construction.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // A single bit is enough because there is nothing finer to invalidate. requestRebind runs
        // outside the lock.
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
    // Accepts every id and returns true without storing anything, because this layout has no
    // variables.
    boolean variableSet = true;
      return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No fields are observed, so no change ever asks for a rebind.
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      // There is nothing to bind, so this only clears the flag. hasPendingBindings then returns
      // false until invalidateAll is called again.
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
