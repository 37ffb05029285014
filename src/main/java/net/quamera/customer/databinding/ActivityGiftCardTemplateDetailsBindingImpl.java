/*
 * Binds the gift card template details layout. The static table assigns slots to sixteen view ids,
 * and mapBindings collects those views plus the root into a seventeen-slot array. The private
 * constructor then passes them to the parent in field order. A single dirty bit is set by
 * invalidateAll and cleared by executeBindings; with no variables and no observed fields, there is
 * nothing else to bind.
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

public class ActivityGiftCardTemplateDetailsBindingImpl extends ActivityGiftCardTemplateDetailsBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots follow this listing order, not field order: forFriendText is 1 and value is 16,
        // leaving 0 for the root LinearLayout.
        sViewsWithIds.put(R.id.forFriendText, 1);
        sViewsWithIds.put(R.id.forFriend, 2);
        sViewsWithIds.put(R.id.forMeText, 3);
        sViewsWithIds.put(R.id.forMe, 4);
        sViewsWithIds.put(R.id.forFriendDescription, 5);
        sViewsWithIds.put(R.id.businessName, 6);
        sViewsWithIds.put(R.id.businessAddress, 7);
        sViewsWithIds.put(R.id.paymentDetails, 8);
        sViewsWithIds.put(R.id.order, 9);
        sViewsWithIds.put(R.id.description, 10);
        sViewsWithIds.put(R.id.header, 11);
        sViewsWithIds.put(R.id.giftCard, 12);
        sViewsWithIds.put(R.id.name, 13);
        sViewsWithIds.put(R.id.expiresAfter, 14);
        sViewsWithIds.put(R.id.price, 15);
        sViewsWithIds.put(R.id.value, 16);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityGiftCardTemplateDetailsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 17 is the sixteen ids plus the root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private ActivityGiftCardTemplateDetailsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments go in the parent's alphabetical field order, so each index is looked up from
        // the table. For example, businessAddress is slot 7, businessName is 6, description is 10,
        // and header, the only TextHeaderView, is 11. Changing the table without changing these
        // indices would put the wrong text view in a field.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[10]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[14]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[12]
            , (net.quamera.customer.views.header.TextHeaderView) bindings[11]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[13]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[9]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[15]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[16]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Removes the layout's tag from the root; setRootTag then stores this binding on it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets the pending flag and requests a rebind, so the first bind pass is scheduled once
        // construction finishes.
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
            // Any nonzero flag value, including the all-ones start value, counts as pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // Stores nothing and reports success for any id.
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
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
