/*
 * Builds the member binding: one walk of the inflated hierarchy fills a 24-slot array with the
 * root LinearLayout and 23 views with ids, and each of those is cast and passed to the abstract
 * parent. No variables or expressions are bound, so the only state is one dirty bit. invalidateAll
 * sets it and requests a rebind, executeBindings clears it, and hasPendingBindings reports it,
 * each under the instance lock.
 */
package net.quamera.customer.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import net.quamera.customer.R;

public class ActivityFamilyAndFriendsMemberBindingImpl extends ActivityFamilyAndFriendsMemberBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // The ids take slots 1 to 23 in the order they are put here; slot 0 is the root, so a new
        // id would need the next free slot, the array size raised, and a matching cast.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.header, 1);
        sViewsWithIds.put(R.id.photo, 2);
        sViewsWithIds.put(R.id.photoChange, 3);
        sViewsWithIds.put(R.id.name, 4);
        sViewsWithIds.put(R.id.relationship, 5);
        sViewsWithIds.put(R.id.phone, 6);
        sViewsWithIds.put(R.id.email, 7);
        sViewsWithIds.put(R.id.birthday, 8);
        sViewsWithIds.put(R.id.petType, 9);
        sViewsWithIds.put(R.id.breed, 10);
        sViewsWithIds.put(R.id.weight, 11);
        sViewsWithIds.put(R.id.make, 12);
        sViewsWithIds.put(R.id.model, 13);
        sViewsWithIds.put(R.id.year, 14);
        sViewsWithIds.put(R.id.registrationNumber, 15);
        sViewsWithIds.put(R.id.vinNumber, 16);
        sViewsWithIds.put(R.id.additionalInfo, 17);
        sViewsWithIds.put(R.id.additionalInfoWithImage, 18);
        sViewsWithIds.put(R.id.bookingAbility, 19);
        sViewsWithIds.put(R.id.bookingAbilityExtraText, 20);
        sViewsWithIds.put(R.id.showBookingsButton, 21);
        sViewsWithIds.put(R.id.firstButton, 22);
        sViewsWithIds.put(R.id.secondButton, 23);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout boundView0;

    public ActivityFamilyAndFriendsMemberBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 24 is the root slot plus the 23 id slots; an id missing from the map would leave its
        // slot null, and the parent's NonNull field would then hold null.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 24, sIncludes, sViewsWithIds));
    }
    private ActivityFamilyAndFriendsMemberBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts follow the parent's alphabetical parameters, not slot order: additionalInfo comes
        // first from slot 17, header from slot 1, photo from slot 2, and year last from slot 14.
        // Each cast type has to match the element in the layout, or a ClassCastException is thrown
        // at construction.
        super(bindingComponent, root, 0
            , (net.quamera.customer.views.InputWithLabelView) bindings[17]
            , (net.quamera.customer.views.InputWithLabelAndImageView) bindings[18]
            , (net.quamera.customer.views.InputWithLabelAndImageView) bindings[8]
            , (net.quamera.customer.views.InputWithLabelAndImageView) bindings[19]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[20]
            , (net.quamera.customer.views.InputWithLabelAndImageView) bindings[10]
            , (net.quamera.customer.views.InputWithLabelAndImageView) bindings[7]
            , (net.quamera.customer.views.ActionButton) bindings[22]
            , (net.quamera.customer.views.header.SimpleTextHeaderView) bindings[1]
            , (net.quamera.customer.views.InputWithLabelView) bindings[12]
            , (net.quamera.customer.views.InputWithLabelView) bindings[13]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (net.quamera.customer.views.InputWithLabelAndImageView) bindings[9]
            , (net.quamera.customer.views.InputWithLabelAndImageView) bindings[6]
            , (net.quamera.customer.views.SimpleRoundImageView) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (net.quamera.customer.views.InputWithLabelView) bindings[15]
            , (net.quamera.customer.views.InputWithLabelAndImageView) bindings[5]
            , (net.quamera.customer.views.ActionButton) bindings[23]
            , (net.quamera.customer.views.ActionButton) bindings[21]
            , (net.quamera.customer.views.InputWithLabelView) bindings[16]
            , (net.quamera.customer.views.InputWithLabelAndImageView) bindings[11]
            , (net.quamera.customer.views.InputWithLabelView) bindings[14]
            );
        this.boundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the tag that inflation placed on the root, then setRootTag stores this binding on
        // it so it can be found from the view.
        this.boundView0.setTag(null);
        setRootTag(root);
        // The first pass is requested at once, so hasPendingBindings is true until executeBindings
        // runs.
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
        // Nothing is kept; every variable id gets true.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Zero local fields are observed, so nothing can trigger a rebind from here.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // No view is written; a pass only resets the flag to zero.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
