/*
 * Fills the edit layout's binding with its twenty-one identified views and keeps the standard
 * rebind bookkeeping, though there are no variables or expressions to evaluate. Construction has
 * mapBindings collect the views into a twenty-two-slot array and casts them in the base
 * constructor's order. It then tags the root and calls invalidateAll. mDirtyFlags, guarded by
 * synchronized (this), records whether a rebind is pending, and executeBindings only resets it.
 */
package net.quamera.customer.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import net.quamera.customer.R;

public class ActivityFamilyAndFriendsMemberEditBindingImpl extends ActivityFamilyAndFriendsMemberEditBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    @NonNull
    private final android.widget.LinearLayout mboundView0;

    static {
        sIncludes = null;
        // Slot numbers run in table order, from header at 1 to saveButton at 21. The constructor
        // below reads each view back by these numbers, so renumbering an entry here means changing
        // its index there too.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.header, 1);
        sViewsWithIds.put(R.id.scrollView, 2);
        sViewsWithIds.put(R.id.addFromContactBookButton, 3);
        sViewsWithIds.put(R.id.relationInputButton, 4);
        sViewsWithIds.put(R.id.firstNameInput, 5);
        sViewsWithIds.put(R.id.lastNameInput, 6);
        sViewsWithIds.put(R.id.birthdayNameInputButton, 7);
        sViewsWithIds.put(R.id.petTypeInput, 8);
        sViewsWithIds.put(R.id.breedInput, 9);
        sViewsWithIds.put(R.id.weightDecimalInput, 10);
        sViewsWithIds.put(R.id.makeInput, 11);
        sViewsWithIds.put(R.id.modelInput, 12);
        sViewsWithIds.put(R.id.yearInput, 13);
        sViewsWithIds.put(R.id.registrationNumberInput, 14);
        sViewsWithIds.put(R.id.vinNumberInput, 15);
        sViewsWithIds.put(R.id.additionalInfoInput, 16);
        sViewsWithIds.put(R.id.sendInviteLayout, 17);
        sViewsWithIds.put(R.id.sendInviteSwitch, 18);
        sViewsWithIds.put(R.id.phoneNumberInput, 19);
        sViewsWithIds.put(R.id.emailInput, 20);
        sViewsWithIds.put(R.id.saveButton, 21);
    }

    public ActivityFamilyAndFriendsMemberEditBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 22 is the root at slot 0 plus the twenty-one ids. The array must be one larger than the
        // highest slot used.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
    }

    private ActivityFamilyAndFriendsMemberEditBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Example: R.id.addFromContactBookButton maps to slot 3, so bindings[3] is cast to
        // ActionButton and passed first, matching the base's first view parameter. saveButton at
        // slot 21 is the other ActionButton. The order here is the base's parameter order, not
        // slot order.
        super(bindingComponent, root, 0
                , (net.quamera.customer.views.ActionButton) bindings[3]
                , (net.quamera.customer.views.InputWithLabelView) bindings[16]
                , (net.quamera.customer.views.InputWithLabelView) bindings[7]
                , (net.quamera.customer.views.InputWithLabelView) bindings[9]
                , (net.quamera.customer.views.InputWithLabelView) bindings[20]
                , (net.quamera.customer.views.InputWithLabelView) bindings[5]
                , (net.quamera.customer.views.header.SimpleTextHeaderView) bindings[1]
                , (net.quamera.customer.views.InputWithLabelView) bindings[6]
                , (net.quamera.customer.views.InputWithLabelView) bindings[11]
                , (net.quamera.customer.views.InputWithLabelView) bindings[12]
                , (net.quamera.customer.views.InputWithLabelView) bindings[8]
                , (net.quamera.customer.views.PhoneWithPrefixInputView) bindings[19]
                , (net.quamera.customer.views.InputWithLabelView) bindings[14]
                , (net.quamera.customer.views.InputWithLabelView) bindings[4]
                , (net.quamera.customer.views.ActionButton) bindings[21]
                , (android.widget.ScrollView) bindings[2]
                , (android.widget.LinearLayout) bindings[17]
                , (net.quamera.customer.views.CustomSwitchView) bindings[18]
                , (net.quamera.customer.views.InputWithLabelView) bindings[15]
                , (net.quamera.customer.views.DecimalInputView) bindings[10]
                , (net.quamera.customer.views.InputWithLabelView) bindings[13]
        );
        // Slot 0 is the root. This cast throws ClassCastException if the layout's root is not a
        // LinearLayout.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets the flag to 1 and schedules the first executeBindings pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Any nonzero value means a rebind is pending, and bit 1 is the only bit this binding
            // uses.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // The binding has no variable fields, so every id is accepted and nothing is stored.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Locks on this, the same lock used by invalidateAll and hasPendingBindings, so a
        // concurrent invalidate is never half seen.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
