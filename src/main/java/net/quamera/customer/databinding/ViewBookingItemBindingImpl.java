/*
 * Binds the nine views of a booking list item layout. The constructor maps the tagged views into
 * the slots of an array, passes them to the superclass and marks the binding dirty. This binding
 * has no variables and no observed fields. So invalidateAll, hasPendingBindings and
 * executeBindings only set, test and clear one dirty flag, always under this object's lock.
 */
package net.quamera.customer.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import net.quamera.customer.R;

public class ViewBookingItemBindingImpl extends ViewBookingItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Each id maps to a slot in the array that mapBindings fills. Slot 0 holds the root, so
        // these eight ids take slots 1 to 8 and the array size is 9. For example, the view tagged
        // actionButton lands in bindings[7] and is cast to ActionButton in the constructor below.
        sViewsWithIds.put(R.id.status, 1);
        sViewsWithIds.put(R.id.serviceName, 2);
        sViewsWithIds.put(R.id.serviceMore, 3);
        sViewsWithIds.put(R.id.staffer, 4);
        sViewsWithIds.put(R.id.businessName, 5);
        sViewsWithIds.put(R.id.familyAndFriendsMember, 6);
        sViewsWithIds.put(R.id.actionButton, 7);
        sViewsWithIds.put(R.id.calendarTile, 8);
    }

    public ViewBookingItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ViewBookingItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (net.quamera.customer.views.ActionButton) bindings[7]
            , (net.quamera.customer.views.PhotoWithTextView) bindings[5]
            , (net.quamera.customer.views.CalendarTileView) bindings[8]
            , (net.quamera.customer.views.PhotoWithTextView) bindings[6]
            , (android.widget.LinearLayout) bindings[0]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (net.quamera.customer.views.BookingStatusView) bindings[1]
            );
        // Clears the root view's plain tag, then setRootTag links this binding to the root so the
        // library can find it from the view. invalidateAll runs last, so one binding pass is
        // pending once the object is fully built.
        this.root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * The all-ones initial value of the flag is overwritten with 1 here during construction.
     * hasPendingBindings then reports true until executeBindings sets the flag back to 0.
     */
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
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
