/*
 * Binds the fragment_user_bookings views by position and tracks only whether a rebind is pending.
 * mapBindings fills a four-slot array using the static id table. The constructor passes slots 1 to
 * 3 to the base class and keeps the root LinearLayout from slot 0 privately. No variables or
 * observed fields exist, so executeBindings only clears the flag that invalidateAll raises.
 */
package net.quamera.customer.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import net.quamera.customer.R;

public class FragmentUserBookingsBindingImpl extends FragmentUserBookingsBinding  {

    @Nullable
    private static final IncludedLayouts sIncludes = null;
    /**
     * Slot 0 is reserved for the root, so the ids start at 1; header is slot 1, optionSelectorView
     * 2 and viewPager 3.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.header, 1);
        sViewsWithIds.put(R.id.optionSelectorView, 2);
        sViewsWithIds.put(R.id.viewPager, 3);
    }
    /**
     * The root LinearLayout from slot 0; unlike the dialog bindings, the base class has no field
     * for it.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public FragmentUserBookingsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 4 is the root slot plus the three ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private FragmentUserBookingsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (net.quamera.customer.views.header.SimpleTextHeaderView) bindings[1]
            , (net.quamera.customer.views.OptionSelectorView) bindings[2]
            , (net.quamera.customer.views.SwipeableViewPager) bindings[3]
            );
        // Slot 0 is cast to LinearLayout; a root of another type would make this cast fail.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the tag that mapBindings read from the root.
        this.mboundView0.setTag(null);
        // Tags the root view with this binding so it can be found from the view.
        setRootTag(root);
        // Lowers the all-ones initial flag to 1 and asks for the first rebind.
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
        // No variable is stored; every id is reported as set.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Nothing is applied to the views; the pass only marks the binding clean.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    /**
     * Nonzero means a rebind is pending.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
