/*
 * Binds the booking header layout to typed view fields. A static table maps seven view ids to
 * slots in a binding array, and the public constructor fills that array from the inflated root.
 * The private constructor then passes the slots to the superclass and tags the root. The binding
 * declares no variables and observes no fields, so a rebind only clears the dirty flag that
 * invalidateAll sets.
 */
package net.quamera.customer.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import net.quamera.customer.R;
import net.quamera.customer.views.BookingStatusView;
import net.quamera.customer.views.BusinessDetailsView;
import net.quamera.customer.views.InterceptTouchMapView;
import net.quamera.customer.views.ReviewMarkView;

public class ViewUserBookingHeaderBindingImpl extends ViewUserBookingHeaderBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each id maps to the array index that the private constructor casts; index 0 is the root
        // LinearLayout, which has no id entry.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.bookingStatus, 1);
        sViewsWithIds.put(R.id.reviewTitle, 2);
        sViewsWithIds.put(R.id.reviewMark, 3);
        sViewsWithIds.put(R.id.mapLayout, 4);
        sViewsWithIds.put(R.id.map, 5);
        sViewsWithIds.put(R.id.mapPlaceholder, 6);
        sViewsWithIds.put(R.id.businessDetails, 7);
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;

    public ViewUserBookingHeaderBindingImpl(DataBindingComponent bindingComponent, @NonNull View root) {
        // 8 is the array size: the root at index 0 plus the seven id-mapped views at 1 through 7.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ViewUserBookingHeaderBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 means no observed local fields, which matches onFieldChange always returning
        // false.
        super(bindingComponent, root, 0
            , (BookingStatusView) bindings[1]
            , (BusinessDetailsView) bindings[7]
            , (InterceptTouchMapView) bindings[5]
            , (RelativeLayout) bindings[4]
            , (RelativeLayout) bindings[6]
            , (ReviewMarkView) bindings[3]
            , (AppCompatTextView) bindings[2]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        // The root's tag is cleared before setRootTag so that the binding can attach itself to the
        // root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks the binding dirty so the first pass runs executeBindings, which here only resets
        // the flag.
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
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            // Every variable id is reported as set even though nothing is stored, since this
            // binding has no variables.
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
