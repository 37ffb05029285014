/*
 * Concrete account details binding. It maps view ids to array slots, passes the views it finds to
 * the abstract parent and keeps a single dirty flag. No binding variables are handled: setVariable
 * keeps nothing, onFieldChange ignores every change and executeBindings only clears the flag.
 * invalidateAll and hasPendingBindings set and read that flag under the object's monitor.
 */
package net.quamera.customer.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import net.quamera.customer.R;

public class ActivityAccountDetailsBindingImpl extends ActivityAccountDetailsBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each id maps to a slot in the array that mapBindings fills. Slot 0 is read as the
        // LinearLayout mboundView0, and slots 1 to 13 must match the casts in the private
        // constructor; for example, R.id.header is slot 1 and is cast to TextHeaderView.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.header, 1);
        sViewsWithIds.put(R.id.accountName, 2);
        sViewsWithIds.put(R.id.accountEmail, 3);
        sViewsWithIds.put(R.id.changeEmailButton, 4);
        sViewsWithIds.put(R.id.accountPhone, 5);
        sViewsWithIds.put(R.id.changePhoneButton, 6);
        sViewsWithIds.put(R.id.accountBirthday, 7);
        sViewsWithIds.put(R.id.accountWoman, 8);
        sViewsWithIds.put(R.id.accountMan, 9);
        sViewsWithIds.put(R.id.accountNoGender, 10);
        sViewsWithIds.put(R.id.favouriteCategories, 11);
        sViewsWithIds.put(R.id.deleteAccount, 12);
        sViewsWithIds.put(R.id.saveButton, 13);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityAccountDetailsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 14 is the array size: slot 0 plus the thirteen registered ids. A smaller value would
        // leave no room for saveButton at index 13.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private ActivityAccountDetailsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent constructor's alphabetical parameter order, not slot order,
        // so accountBirthday comes from slot 7 and header from slot 1. The 0 means no observable
        // fields are tracked.
        super(bindingComponent, root, 0
            , (net.quamera.customer.views.InputWithLabelAndImageView) bindings[7]
            , (net.quamera.customer.views.InputWithLabelAndImageView) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[9]
            , (net.quamera.customer.views.InputWithLabelAndImageView) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[10]
            , (net.quamera.customer.views.InputWithLabelAndImageView) bindings[5]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
            , (androidx.compose.ui.platform.ComposeView) bindings[12]
            , (androidx.compose.ui.platform.ComposeView) bindings[11]
            , (net.quamera.customer.views.header.TextHeaderView) bindings[1]
            , (net.quamera.customer.views.ActionButton) bindings[13]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // The tag on mboundView0 is cleared before setRootTag tags root, so root carries the
        // binding's tag.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets the flag to 1 and schedules a rebind, so hasPendingBindings reports true until
        // executeBindings runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0 is ever set, because there is nothing finer to invalidate.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero value counts as pending, including the initial all-ones value.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Reports success for any variableId and ignores the value; no field records it.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With zero tracked fields, no change notification alters the dirty flag.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing under the lock pairs with hasPendingBindings, which reads the flag under
            // the same monitor.
            mDirtyFlags = 0;
        }
        return;
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
