/*
 * Binds the dialog_donation_hint views by position and tracks only whether a rebind is pending.
 * mapBindings fills an eight-slot array using the static id-to-slot table. The private constructor
 * casts the slots into the base class fields. invalidateAll raises a dirty flag that
 * executeBindings simply clears, since no variables or observed fields exist.
 */
package net.quamera.customer.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import net.quamera.customer.R;

public class DialogDonationHintBindingImpl extends DialogDonationHintBinding  {

    @Nullable
    private static final IncludedLayouts sIncludes = null;
    /**
     * Slot 0 holds the root view. For example, R.id.later maps to slot 6 and R.id.ok to slot 7,
     * and the constructor passes them to the later and ok parameters in that order.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.content, 1);
        sViewsWithIds.put(R.id.scrollView, 2);
        sViewsWithIds.put(R.id.close, 3);
        sViewsWithIds.put(R.id.title, 4);
        sViewsWithIds.put(R.id.description, 5);
        sViewsWithIds.put(R.id.later, 6);
        sViewsWithIds.put(R.id.ok, 7);
    }

    public DialogDonationHintBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 8 covers the root slot plus the seven listed ids, up to slot index 7.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private DialogDonationHintBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts are ordered to match the base constructor's parameters rather than slot
        // numbers. The 0 means no observable fields.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[3]
            , (android.widget.LinearLayout) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            , (net.quamera.customer.views.ActionButton) bindings[6]
            , (net.quamera.customer.views.ActionButton) bindings[7]
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.ScrollView) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            );
        // this.root is the RelativeLayout from slot 0; its tag is cleared after mapBindings has
        // used it.
        this.root.setTag(null);
        // Tags the root with this binding so it can be looked up from the view later.
        setRootTag(root);
        // Replaces the all-ones initial flag with 1 and requests a first rebind.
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
        // Accepts any id without storing anything.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // There is nothing to apply to the views, so a binding pass only clears the pending flag.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    /**
     * Nonzero means a rebind is pending.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
