/*
 * Concrete binding for the booking total and notes layout. In one pass it finds the root
 * LinearLayout and fourteen id-tagged children, casts each to its declared type and passes them to
 * the parent constructor. After construction the only state is a dirty flag: invalidateAll sets it
 * and requests a rebind, executeBindings clears it, and hasPendingBindings reports whether it is
 * non-zero. No view is updated during a rebind.
 */
package net.quamera.customer.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import net.quamera.customer.R;

public class ViewBookingTotalAndNotesBindingImpl extends ViewBookingTotalAndNotesBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Maps each view id to its slot in the bindings array, and the constructor below reads the
        // same slots, so a change on one side must be matched on the other. For example,
        // R.id.totalView goes to slot 3, and bindings[3] becomes totalView.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.traveling, 1);
        sViewsWithIds.put(R.id.totalLayout, 2);
        sViewsWithIds.put(R.id.totalView, 3);
        sViewsWithIds.put(R.id.additionalInfoLabel, 4);
        sViewsWithIds.put(R.id.familyAndFriendsMemberLayout, 5);
        sViewsWithIds.put(R.id.familyAndFriendsMemberPhoto, 6);
        sViewsWithIds.put(R.id.familyAndFriendsMemberTitle, 7);
        sViewsWithIds.put(R.id.familyAndFriendsMemberName, 8);
        sViewsWithIds.put(R.id.onlineServiceRedirect, 9);
        sViewsWithIds.put(R.id.travelingAddressLabel, 10);
        sViewsWithIds.put(R.id.travelingAddress, 11);
        sViewsWithIds.put(R.id.travelingAddressHint, 12);
        sViewsWithIds.put(R.id.customerNote, 13);
        sViewsWithIds.put(R.id.businessNote, 14);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ViewBookingTotalAndNotesBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 15 is one slot for the root plus the fourteen mapped ids; the highest slot is 14, used
        // for businessNote.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private ViewBookingTotalAndNotesBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent's alphabetical parameter order, not slot order, and the 0
        // means no observable fields are tracked.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (net.quamera.customer.views.InputWithLabelView) bindings[14]
            , (net.quamera.customer.views.InputWithLabelView) bindings[13]
            , (android.widget.LinearLayout) bindings[5]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
            , (net.quamera.customer.views.SimpleRoundImageView) bindings[6]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
            , (net.quamera.customer.views.BookingOnlineServiceRedirectView) bindings[9]
            , (android.widget.LinearLayout) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (net.quamera.customer.views.TravelingServiceView) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[11]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[12]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[10]
            );
        // invalidateAll below replaces this with 1, so a fresh binding always reports pending
        // bindings until its first executeBindings.
        this.mDirtyFlags = -1L;
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the root's plain tag before setRootTag records this binding on the root view.
        this.mboundView0.setTag(null);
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
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Runs under the same lock as invalidateAll and hasPendingBindings, so no thread can
            // see this 64-bit write half done.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
