/*
 * Fills the dialog_meet_me_again binding from an inflated view tree and tracks whether a rebind is
 * pending. The public constructor runs mapBindings once over the root, placing each view that has
 * an id in the slot sViewsWithIds gives it. The private constructor casts those slots into the
 * parent's ten fields. With no layout variables, setVariable and onFieldChange do no work, and
 * executeBindings only clears mDirtyFlags.
 */
package net.quamera.customer.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import net.quamera.customer.R;
import net.quamera.customer.views.ActionButton;

public class DialogMeetMeAgainBindingImpl extends DialogMeetMeAgainBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 1 to 9 hold the views with ids and slot 0 holds the root, hence 10 slots in
        // mapBindings. For example, book maps to 9 and is read back as bindings[9].
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.content, 1);
        sViewsWithIds.put(R.id.title, 2);
        sViewsWithIds.put(R.id.description, 3);
        sViewsWithIds.put(R.id.bookingBox, 4);
        sViewsWithIds.put(R.id.serviceName, 5);
        sViewsWithIds.put(R.id.servicePrice, 6);
        sViewsWithIds.put(R.id.business, 7);
        sViewsWithIds.put(R.id.dismiss, 8);
        sViewsWithIds.put(R.id.book, 9);
    }
    /**
     * -1 sets every bit, so the binding counts as pending from construction. invalidateAll then
     * sets it to 1, and executeBindings sets it to 0.
     */
    private long mDirtyFlags = -1L;
    public DialogMeetMeAgainBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private DialogMeetMeAgainBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ActionButton) bindings[9]
            , (androidx.cardview.widget.CardView) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
            , (android.widget.LinearLayout) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (ActionButton) bindings[8]
            , (android.widget.RelativeLayout) bindings[0]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            );
        this.root.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and calls requestRebind, so hasPendingBindings reports true
        // until executeBindings runs.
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
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
