/*
 * Binds the image crop layout's seven identified views into the base class fields and sets nothing
 * on them, so its rebind pass is empty. The constructor collects views through mapBindings, casts
 * slots 1 to 7 into the base constructor and takes the RelativeLayout root from slot 0. It then
 * tags that root and requests a first rebind, whose only effect is to zero mDirtyFlags.
 */
package net.quamera.customer.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import net.quamera.customer.R;

public class ActivityImageCropBindingImpl extends ActivityImageCropBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    static {
        sIncludes = null;
        // Example: R.id.uCropView gets slot 2, so bindings[2] becomes the CropView passed as the
        // base's last argument.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.header, 1);
        sViewsWithIds.put(R.id.uCropView, 2);
        sViewsWithIds.put(R.id.bottomLayout, 3);
        sViewsWithIds.put(R.id.bottomText, 4);
        sViewsWithIds.put(R.id.buttonsLayout, 5);
        sViewsWithIds.put(R.id.retakeButton, 6);
        sViewsWithIds.put(R.id.confirmButton, 7);
    }

    public ActivityImageCropBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Eight slots: the root plus the seven ids above. An id absent from the inflated tree
        // leaves a null in its slot.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private ActivityImageCropBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (android.widget.LinearLayout) bindings[3]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
                , (android.widget.LinearLayout) bindings[5]
                , (net.quamera.customer.views.ActionButton) bindings[7]
                , (net.quamera.customer.views.header.TextHeaderView) bindings[1]
                , (net.quamera.customer.views.ActionButton) bindings[6]
                , (net.quamera.customer.views.CropView) bindings[2]
        );
        // The root at slot 0 is a RelativeLayout. This cast throws if the layout's root changes
        // type.
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Leaves mDirtyFlags at 1 until the scheduled pass runs executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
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
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Only resets the flag. hasPendingBindings then returns false until invalidateAll sets
            // it again.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
