/*
 * Fills DialogBookingUsedBeforeBinding's twelve view fields from an inflated view tree.
 * mapBindings walks the root and puts each view whose id is in sViewsWithIds into a 13-slot array.
 * The private constructor casts the slots into the parent's fields. The remaining methods keep a
 * one-bit dirty flag with no expressions to evaluate.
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

public class DialogBookingUsedBeforeBindingImpl extends DialogBookingUsedBeforeBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // The twelve ids take slots 1 to 12 in the same order as the parent's constructor
        // parameters, so each cast below reads bindings[n] with n rising by one.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.book, 1);
        sViewsWithIds.put(R.id.content, 2);
        sViewsWithIds.put(R.id.error, 3);
        sViewsWithIds.put(R.id.no, 4);
        sViewsWithIds.put(R.id.privacyAgreement, 5);
        sViewsWithIds.put(R.id.privacyAgreementCheckBox, 6);
        sViewsWithIds.put(R.id.privacyAgreementLayout, 7);
        sViewsWithIds.put(R.id.privacyDescription, 8);
        sViewsWithIds.put(R.id.radioGroup, 9);
        sViewsWithIds.put(R.id.root, 10);
        sViewsWithIds.put(R.id.title, 11);
        sViewsWithIds.put(R.id.yes, 12);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public DialogBookingUsedBeforeBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Slot 0 is the top LinearLayout, so the array needs 13 slots for 12 ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private DialogBookingUsedBeforeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A wrong slot number here throws ClassCastException when the view types differ; for
        // example, bindings[6] must be the AppCompatCheckBox registered as
        // privacyAgreementCheckBox. Views of the same type, such as the two radio buttons at 4 and
        // 12, would be swapped without any error.
        super(bindingComponent, root, 0
            , (net.quamera.customer.views.ActionButton) bindings[1]
            , (android.widget.LinearLayout) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (androidx.appcompat.widget.AppCompatRadioButton) bindings[4]
            , (net.quamera.customer.views.ClickableSpanTextView) bindings[5]
            , (androidx.appcompat.widget.AppCompatCheckBox) bindings[6]
            , (android.widget.LinearLayout) bindings[7]
            , (net.quamera.customer.views.ClickableSpanTextView) bindings[8]
            , (android.widget.RadioGroup) bindings[9]
            , (android.widget.RelativeLayout) bindings[10]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[11]
            , (androidx.appcompat.widget.AppCompatRadioButton) bindings[12]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // setRootTag stores this binding on the root view, which is how the static bind(View)
        // lookups find it later.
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
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false: the binding observes nothing, which matches the 0 local-field count passed
        // to super.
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
