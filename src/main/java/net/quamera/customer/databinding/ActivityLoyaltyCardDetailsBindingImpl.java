/*
 * Fills ActivityLoyaltyCardDetailsBinding from an inflated tree. A static table gives each of
 * twelve view ids a slot, and mapBindings collects the views into a 13-slot array with the root
 * LinearLayout at slot 0. The private constructor then casts each slot into the parent's
 * alphabetical parameter order. The layout has no variables or observable fields, so the only
 * binding state is the mDirtyFlags word: invalidateAll raises it and executeBindings clears it,
 * both under the object's monitor.
 */
package net.quamera.customer.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import net.quamera.customer.BR;
import net.quamera.customer.R;

public class ActivityLoyaltyCardDetailsBindingImpl extends ActivityLoyaltyCardDetailsBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots follow layout order from 1 to 12. Adding an id view means adding an entry here,
        // raising the 13 passed to mapBindings, and adding a cast below.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.header, 1);
        sViewsWithIds.put(R.id.terms, 2);
        sViewsWithIds.put(R.id.card, 3);
        sViewsWithIds.put(R.id.businessLogo, 4);
        sViewsWithIds.put(R.id.businessName, 5);
        sViewsWithIds.put(R.id.businessAddress, 6);
        sViewsWithIds.put(R.id.reward, 7);
        sViewsWithIds.put(R.id.rules, 8);
        sViewsWithIds.put(R.id.collected, 9);
        sViewsWithIds.put(R.id.issueDate, 10);
        sViewsWithIds.put(R.id.stampDeadline, 11);
        sViewsWithIds.put(R.id.rewardExpirationDate, 12);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityLoyaltyCardDetailsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The 13 is the twelve id views plus the root at slot 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private ActivityLoyaltyCardDetailsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Remap example: businessAddress sits in slot 6 of the table but is the first view
        // argument, because the parent lists its parameters alphabetically. terms, in slot 2,
        // comes last.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
            , (net.quamera.customer.views.RoundImageView) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            , (net.quamera.customer.views.WalletCardView) bindings[3]
            , (net.quamera.customer.views.ItemWithValueView) bindings[9]
            , (net.quamera.customer.views.header.SimpleTextHeaderView) bindings[1]
            , (net.quamera.customer.views.ItemWithValueView) bindings[10]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
            , (net.quamera.customer.views.ItemWithValueView) bindings[12]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
            , (net.quamera.customer.views.ItemWithValueView) bindings[11]
            , (net.quamera.customer.views.ClickableSpanTextView) bindings[2]
            );
        // The root is reached through slot 0. Its tag is cleared after mapping, and setRootTag
        // links this binding to root for later lookup from the view.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Leaves mDirtyFlags at 0x1, so hasPendingBindings reports true until the first
        // executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // requestRebind schedules the pass that ends in executeBindings.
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
        // No variables exist here; the value is dropped and true is returned for every id.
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
            // Resetting to 0 is the whole pass; no view receives a value.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
