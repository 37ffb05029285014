/*
 * Binds the booking deposit footer layout by looking up its title, cancellation fee block,
 * prepayment block, divider and tips-and-payment selector once from the inflated root and handing
 * them to the base binding. It binds no variables or watched fields, so a rebind only sets and
 * then clears one dirty bit.
 */
package net.quamera.customer.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import net.quamera.customer.R;
import net.quamera.customer.views.ClickableSpanTextView;
import net.quamera.customer.views.PosTipsAndPaymentMethodSelectorView;

public class ViewBookingDepositFooterBindingImpl extends ViewBookingDepositFooterBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the bindings array. Slot 0 is the root LinearLayout, and 13
     * is the highest slot, which is why mapBindings is asked for 14 entries.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.title, 1);
        sViewsWithIds.put(R.id.cancellationFeeLayout, 2);
        sViewsWithIds.put(R.id.cancellationFeeDescription, 3);
        sViewsWithIds.put(R.id.cancellationFeeSummaryLayout, 4);
        sViewsWithIds.put(R.id.cancellationFeeLabel, 5);
        sViewsWithIds.put(R.id.cancellationFeeValue, 6);
        sViewsWithIds.put(R.id.prepaymentDivider, 7);
        sViewsWithIds.put(R.id.prepaymentLayout, 8);
        sViewsWithIds.put(R.id.prepaymentDescription, 9);
        sViewsWithIds.put(R.id.prepaymentSummaryLayout, 10);
        sViewsWithIds.put(R.id.PrepaymentValueLabel, 11);
        sViewsWithIds.put(R.id.prepaymentValue, 12);
        sViewsWithIds.put(R.id.tipsAndPayments, 13);
    }

    @NonNull
    private final LinearLayout mboundView0;
    /**
     * Starts with every bit set, so hasPendingBindings reports true even before invalidateAll
     * runs.
     */
    private long mDirtyFlags = -1;

    public ViewBookingDepositFooterBindingImpl(DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }

    private ViewBookingDepositFooterBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 means no local fields are watched, which is why onFieldChange just returns false.
        // Views go in the base constructor's order rather than slot order, so slot 11 comes first.
        super(bindingComponent, root, 0,
                (androidx.appcompat.widget.AppCompatTextView) bindings[11],
                (ClickableSpanTextView) bindings[3],
                (androidx.appcompat.widget.AppCompatTextView) bindings[5],
                (android.widget.LinearLayout) bindings[2],
                (android.widget.LinearLayout) bindings[4],
                (androidx.appcompat.widget.AppCompatTextView) bindings[6],
                (ClickableSpanTextView) bindings[9],
                (android.view.View) bindings[7],
                (android.widget.LinearLayout) bindings[8],
                (android.widget.LinearLayout) bindings[10],
                (androidx.appcompat.widget.AppCompatTextView) bindings[12],
                (PosTipsAndPaymentMethodSelectorView) bindings[13],
                (androidx.appcompat.widget.AppCompatTextView) bindings[1]
        );
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the layout tag on the root now that mapBindings has read it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Schedules the first binding pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x1 is the only dirty bit this binding uses.
            mDirtyFlags = 0x1L;
        }
        // Posts the rebind instead of running it now; executeBindings clears the flag later.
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
    public boolean setVariable(int variableId, Object variable) {
        // Stores nothing and returns true for any variable id.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // There are no values to push to the views, so a pass only marks the binding clean.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
