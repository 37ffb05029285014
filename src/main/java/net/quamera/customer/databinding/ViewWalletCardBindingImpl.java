/*
 * Binds a fourteen-view card layout to typed view fields. sViewsWithIds gives each view ID a slot,
 * mapBindings fills an array of views from the root, and the constructor casts each slot into the
 * matching parent field. Nothing is bound to variables or observed fields, so the invalidateAll,
 * requestRebind and executeBindings cycle only sets and clears one flag. Building the binding
 * schedules one such pass.
 */
package net.quamera.customer.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import net.quamera.customer.R;

public class ViewWalletCardBindingImpl extends ViewWalletCardBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Each slot number here must equal the bindings index cast in the private constructor. For
        // example, stampsView at 13 becomes the ComposeView. Slot 0 is kept for the root
        // RelativeLayout.
        sViewsWithIds.put(R.id.backgroundImage, 1);
        sViewsWithIds.put(R.id.cardType, 2);
        sViewsWithIds.put(R.id.statusBadge, 3);
        sViewsWithIds.put(R.id.additionalInfoDescription, 4);
        sViewsWithIds.put(R.id.additionalInfo, 5);
        sViewsWithIds.put(R.id.basicLayout, 6);
        sViewsWithIds.put(R.id.rewardName, 7);
        sViewsWithIds.put(R.id.rewardDescription, 8);
        sViewsWithIds.put(R.id.businessLogo, 9);
        sViewsWithIds.put(R.id.businessName, 10);
        sViewsWithIds.put(R.id.detailsLayout, 11);
        sViewsWithIds.put(R.id.stampHeader, 12);
        sViewsWithIds.put(R.id.stampsView, 13);
    }

    private long mDirtyFlags = 0xffffffffffffffffL;

    public ViewWalletCardBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 14 covers slots 1 to 13 from sViewsWithIds plus the root at slot 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private ViewWalletCardBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.RelativeLayout) bindings[6]
            , (net.quamera.customer.views.RoundImageView) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[2]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[7]
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.TextView) bindings[12]
            , (androidx.compose.ui.platform.ComposeView) bindings[13]
            , (android.widget.TextView) bindings[3]
            );
        // The root's plain tag is cleared, then setRootTag records this binding on the root view
        // so the binding can later be looked up from that view.
        this.root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // One bit is enough because nothing is bound. hasPendingBindings reports true
                // until executeBindings resets the field to zero.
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
        // Every variable ID is accepted and ignored: true is returned without storing the value.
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
            mDirtyFlags = 0;
        }
    }
}
