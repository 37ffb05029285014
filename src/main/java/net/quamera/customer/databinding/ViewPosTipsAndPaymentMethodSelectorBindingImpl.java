/*
 * Concrete binding for the tip and payment-method selector layout. Its public constructor has
 * mapBindings fill a twelve-slot array from the inflated tree: slot 0 for the outer LinearLayout
 * and slots 1 to 11 for the ids in sViewsWithIds. It then passes those views to the parent in the
 * parent's parameter order. There are no layout variables or observed fields, so the binding cycle
 * only toggles the dirty flag: invalidateAll sets it and asks for a rebind, and executeBindings
 * clears it.
 */
package net.quamera.customer.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import net.quamera.customer.R;

public class ViewPosTipsAndPaymentMethodSelectorBindingImpl extends ViewPosTipsAndPaymentMethodSelectorBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // The slot numbers follow the order below, and the bindings indexes in the constructor
        // must agree with them; for example, cutHeader is read from bindings[1].
        sViewsWithIds.put(R.id.cutHeader, 1);
        sViewsWithIds.put(R.id.root, 2);
        sViewsWithIds.put(R.id.tipSelection, 3);
        sViewsWithIds.put(R.id.cardDetails, 4);
        sViewsWithIds.put(R.id.cardExpDate, 5);
        sViewsWithIds.put(R.id.totalLayout, 6);
        sViewsWithIds.put(R.id.totalLabel, 7);
        sViewsWithIds.put(R.id.total, 8);
        sViewsWithIds.put(R.id.confirmButton, 9);
        sViewsWithIds.put(R.id.addCardButton, 10);
        sViewsWithIds.put(R.id.googlePay, 11);
    }
    @NonNull
    private final LinearLayout mboundView0;

    public ViewPosTipsAndPaymentMethodSelectorBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Twelve slots cover the root plus the eleven mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private ViewPosTipsAndPaymentMethodSelectorBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The order follows the parent's parameters: addCardButton comes first from slot 10, then
        // cardDetails from slot 4, and so on down to totalLayout from slot 6.
        super(bindingComponent, root, 0
            , (net.quamera.customer.views.ActionButton) bindings[10]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (net.quamera.customer.views.ClickableSpanTextView) bindings[5]
            , (net.quamera.customer.views.ActionButton) bindings[9]
            , (LinearLayout) bindings[1]
            , (android.widget.RelativeLayout) bindings[11]
            , (LinearLayout) bindings[2]
            , (net.quamera.customer.views.tips.TipSelectionView) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
            , (LinearLayout) bindings[6]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        // Drops the tag that identified the root during mapping; setRootTag then attaches this
        // binding to root.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0 is used.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reads the flag under the same lock that invalidateAll and executeBindings use, so it
        // sees their latest write.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true for any variableId without storing the value.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // There are no observed fields, so no case matches and no change triggers a rebind.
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
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
