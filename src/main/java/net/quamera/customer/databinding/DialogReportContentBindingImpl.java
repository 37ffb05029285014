/*
 * Supplies the concrete dialog_report_content binding by resolving the layout's views into a
 * 13-slot array and passing them to the superclass constructor. Slot 0 is the root RelativeLayout,
 * which doubles as the root field, so no separate root reference is kept; slots 1 to 12 come from
 * sViewsWithIds. With no variables or observed fields, mDirtyFlags only records a pending full
 * rebind, which executeBindings clears without touching any view.
 */
package net.quamera.customer.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import net.quamera.customer.R;

public class DialogReportContentBindingImpl extends DialogReportContentBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.content, 1);
        sViewsWithIds.put(R.id.radioGroup, 2);
        sViewsWithIds.put(R.id.sexual, 3);
        sViewsWithIds.put(R.id.violent, 4);
        sViewsWithIds.put(R.id.hateful, 5);
        sViewsWithIds.put(R.id.harmful, 6);
        sViewsWithIds.put(R.id.child, 7);
        sViewsWithIds.put(R.id.infringes, 8);
        sViewsWithIds.put(R.id.terrorism, 9);
        sViewsWithIds.put(R.id.spam, 10);
        sViewsWithIds.put(R.id.cancel, 11);
        sViewsWithIds.put(R.id.report, 12);
    }
    /**
     * -1 sets every bit; invalidateAll in the constructor replaces it with 1.
     */
    private long mDirtyFlags = -1L;

    public DialogReportContentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private DialogReportContentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // bindings[0], the layout's root view, is passed as the root field.
        super(bindingComponent, root, 0
            , (net.quamera.customer.views.ActionButton) bindings[11]
            , (androidx.appcompat.widget.AppCompatRadioButton) bindings[7]
            , (android.widget.LinearLayout) bindings[1]
            , (androidx.appcompat.widget.AppCompatRadioButton) bindings[6]
            , (androidx.appcompat.widget.AppCompatRadioButton) bindings[5]
            , (androidx.appcompat.widget.AppCompatRadioButton) bindings[8]
            , (android.widget.RadioGroup) bindings[2]
            , (net.quamera.customer.views.ActionButton) bindings[12]
            , (android.widget.RelativeLayout) bindings[0]
            , (androidx.appcompat.widget.AppCompatRadioButton) bindings[3]
            , (androidx.appcompat.widget.AppCompatRadioButton) bindings[10]
            , (androidx.appcompat.widget.AppCompatRadioButton) bindings[9]
            , (androidx.appcompat.widget.AppCompatRadioButton) bindings[4]
            );
        // this.root is the RelativeLayout field, while setRootTag takes the constructor's View
        // parameter of the same name.
        this.root.setTag(null);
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
            // True from construction until executeBindings clears the flag.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Accepts any variable id by returning true; nothing is stored.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so field changes never request a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
