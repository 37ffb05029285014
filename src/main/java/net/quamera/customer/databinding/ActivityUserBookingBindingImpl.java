/*
 * Supplies the concrete activity_user_booking binding: it resolves the layout's views into an
 * array and passes them to the superclass constructor. mapBindings fills 13 slots: slot 0 holds
 * the root LinearLayout, and slots 1 to 12 hold the views whose ids appear in sViewsWithIds. The
 * binding declares no variables or observed fields, so mDirtyFlags only records whether a full
 * rebind is pending, and executeBindings just clears it.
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

public class ActivityUserBookingBindingImpl extends ActivityUserBookingBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.header, 1);
        sViewsWithIds.put(R.id.recycler, 2);
        sViewsWithIds.put(R.id.buttonsLayout, 3);
        sViewsWithIds.put(R.id.nspDisclaimer, 4);
        sViewsWithIds.put(R.id.acceptLarge, 5);
        sViewsWithIds.put(R.id.quameraPay, 6);
        sViewsWithIds.put(R.id.reviewButton, 7);
        sViewsWithIds.put(R.id.bookAgain, 8);
        sViewsWithIds.put(R.id.cancel, 9);
        sViewsWithIds.put(R.id.accept, 10);
        sViewsWithIds.put(R.id.change, 11);
        sViewsWithIds.put(R.id.payToConfirm, 12);
    }
    /**
     * Starts with every bit set; the constructor's invalidateAll sets it to 1, and executeBindings
     * sets it to 0.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final LinearLayout mboundView0;

    public ActivityUserBookingBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 13 is the slot count: the root plus the twelve mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private ActivityUserBookingBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (net.quamera.customer.views.ActionButton) bindings[10]
            , (net.quamera.customer.views.ActionButton) bindings[5]
            , (net.quamera.customer.views.ActionButton) bindings[8]
            , (net.quamera.customer.views.ActionButton) bindings[6]
            , (android.widget.LinearLayout) bindings[3]
            , (net.quamera.customer.views.ActionButton) bindings[9]
            , (net.quamera.customer.views.ActionButton) bindings[11]
            , (net.quamera.customer.views.header.TextHeaderView) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (net.quamera.customer.views.ActionButton) bindings[12]
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            , (net.quamera.customer.views.ActionButton) bindings[7]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the root LinearLayout's tag before setRootTag attaches this binding to the root
        // view.
        this.mboundView0.setTag(null);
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
            // Right after construction this returns true, because invalidateAll left the flag at
            // 1, and it stays true until executeBindings runs.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true for any id and stores nothing.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed, since the local field count passed up is 0, so no change ever
        // triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
