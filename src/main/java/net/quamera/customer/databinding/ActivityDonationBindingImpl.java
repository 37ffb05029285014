/*
 * Builds the donation binding by mapping the layout's views into a 15-slot array and passing them
 * to the parent constructor. Slot 0 holds the root LinearLayout, and slots 1 to 14 come from the
 * id table built in the static block. The layout has no variables or observable fields, so the
 * dirty flag only records whether a rebind is pending, and executeBindings() just clears it.
 */
package net.quamera.customer.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import net.quamera.customer.R;

public class ActivityDonationBindingImpl extends ActivityDonationBinding  {

    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each id maps to its slot in the bindings array; slot numbers must stay unique and below
        // the 15 passed to mapBindings.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.header, 1);
        sViewsWithIds.put(R.id.businessName, 2);
        sViewsWithIds.put(R.id.businessAddress, 3);
        sViewsWithIds.put(R.id.title, 4);
        sViewsWithIds.put(R.id.description, 5);
        sViewsWithIds.put(R.id.terms, 6);
        sViewsWithIds.put(R.id.root, 7);
        sViewsWithIds.put(R.id.donationSelection, 8);
        sViewsWithIds.put(R.id.cardDetails, 9);
        sViewsWithIds.put(R.id.cardExpDate, 10);
        sViewsWithIds.put(R.id.total, 11);
        sViewsWithIds.put(R.id.pay, 12);
        sViewsWithIds.put(R.id.addCardButton, 13);
        sViewsWithIds.put(R.id.googlePay, 14);
    }
    // views
    @NonNull
    private final LinearLayout rootContainer;

    public ActivityDonationBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // 15 is the array size: slot 0 for the root plus the 14 ids above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private ActivityDonationBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent's parameter order, not slot order. For example, R.id.pay is
        // slot 12, so bindings[12] goes in tenth place, matching the pay parameter; the leading 0
        // is the local field count.
        super(bindingComponent, root, 0
            , (net.quamera.customer.views.ActionButton) bindings[13]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[9]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[10]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            , (net.quamera.customer.views.DonationSelectionView) bindings[8]
            , (android.widget.RelativeLayout) bindings[14]
            , (net.quamera.customer.views.header.TextHeaderView) bindings[1]
            , (net.quamera.customer.views.ActionButton) bindings[12]
            , (android.widget.LinearLayout) bindings[7]
            , (net.quamera.customer.views.ClickableSpanTextView) bindings[6]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[11]
            );
        // Slot 0 is the top-level container itself, kept apart from the root field in slot 7.
        this.rootContainer = (android.widget.LinearLayout) bindings[0];
        this.rootContainer.setTag(null);
        // Associates this binding with the root view, so the binding can later be found from that
        // view.
        setRootTag(root);
        // Runs last, so a rebind is requested only after every field has been assigned.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x1 is the only flag; setting it marks a full rebind as pending until
                // executeBindings() clears it.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // The same lock guards the flag in invalidateAll() and executeBindings(), so this check
        // sees a consistent value.
        synchronized(this) {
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
        // The parent was given 0 local fields, so no field change is tracked here and false is
        // always returned.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Nothing is bound, so clearing the flag is the whole job; hasPendingBindings()
            // returns false afterwards.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
