/*
 * Binds the view_donation_selection views by position and tracks only whether a rebind is pending.
 * mapBindings fills a seven-slot array from the root view using the static id table. The
 * constructor hands slots 1 to 6 to the base class and keeps the root LinearLayout privately. No
 * variables or observed fields exist, so executeBindings only clears the flag that invalidateAll
 * sets.
 */
package net.quamera.customer.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import net.quamera.customer.R;

public class ViewDonationSelectionBindingImpl extends ViewDonationSelectionBinding  {

    @Nullable
    private static final IncludedLayouts sIncludes = null;
    /**
     * Layouts take odd slots and amounts even ones. For example, secondDonationLayout is slot 3
     * and secondDonationAmount slot 4, passed as the fourth and third view arguments.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.firstDonationLayout, 1);
        sViewsWithIds.put(R.id.firstDonationAmount, 2);
        sViewsWithIds.put(R.id.secondDonationLayout, 3);
        sViewsWithIds.put(R.id.secondDonationAmount, 4);
        sViewsWithIds.put(R.id.thirdDonationLayout, 5);
        sViewsWithIds.put(R.id.thirdDonationAmount, 6);
    }
    /**
     * Holds the root LinearLayout from slot 0, which the base class does not expose as a field.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ViewDonationSelectionBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 7 is the root slot plus the six listed ids, reaching slot index 6.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ViewDonationSelectionBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each amount slot comes before its layout slot here, matching the base constructor's
        // text-then-layout parameter order.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , (android.widget.LinearLayout) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (android.widget.LinearLayout) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
            , (android.widget.LinearLayout) bindings[5]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the root tag once mapBindings has finished with it.
        this.mboundView0.setTag(null);
        // Tags the root with this binding for later lookup from the view.
        setRootTag(root);
        // Lowers the all-ones initial flag to 1 and requests the first rebind.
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
        // Returns true for any id while storing nothing.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // There are no expressions to apply, so a binding pass only resets the pending flag to
        // zero.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    /**
     * Nonzero means a rebind is pending.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
