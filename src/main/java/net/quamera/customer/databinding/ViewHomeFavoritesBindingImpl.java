/*
 * Finds the twelve named views of the home favorites layout and passes them up to the parent's
 * fields, keeping the root in its own field. mapBindings fills an array with the root at slot 0
 * and each id in sViewsWithIds at its mapped slot. The private constructor casts each entry to its
 * field type. No variables are declared, so a rebind only clears the dirty flag.
 */
package net.quamera.customer.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import net.quamera.customer.R;

public class ViewHomeFavoritesBindingImpl extends ViewHomeFavoritesBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots 1 to 12 follow the order here. mapBindings gets 13 so that slot 0 can hold the
        // root RelativeLayout.
        sViewsWithIds.put(R.id.homeGradient, 1);
        sViewsWithIds.put(R.id.header, 2);
        sViewsWithIds.put(R.id.search, 3);
        sViewsWithIds.put(R.id.categoriesRecyclerView, 4);
        sViewsWithIds.put(R.id.favoritesDivider, 5);
        sViewsWithIds.put(R.id.labelContainer, 6);
        sViewsWithIds.put(R.id.favoritesLabel, 7);
        sViewsWithIds.put(R.id.infoButton, 8);
        sViewsWithIds.put(R.id.favoritesVisitedRecyclerView, 9);
        sViewsWithIds.put(R.id.upcomingAppointmentDivider, 10);
        sViewsWithIds.put(R.id.upcomingAppointment, 11);
        sViewsWithIds.put(R.id.bottomSpace, 12);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public ViewHomeFavoritesBindingImpl(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root's tree once and returns the filled array, which the private
        // constructor consumes.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private ViewHomeFavoritesBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments are in the parent's parameter order, not slot order. For example, bottomSpace
        // comes first from slot 12, the categories list comes from slot 4 and the favorites list
        // from slot 9.
        super(bindingComponent, root, 0
            , (android.widget.Space) bindings[12]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            , (android.view.View) bindings[5]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
            , (androidx.recyclerview.widget.RecyclerView) bindings[9]
            , (net.quamera.customer.views.MyQuameraHeaderView) bindings[2]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.LinearLayout) bindings[6]
            , (net.quamera.customer.views.HomeSearchView) bindings[3]
            , (net.quamera.customer.views.HomeUpcomingAppointmentView) bindings[11]
            , (android.view.View) bindings[10]
            );
        // The parent has no root field, so slot 0 is kept here for the tag clearing below.
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Leaves a pending rebind, which for this layout only resets mDirtyFlags.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0 is the single flag in use. It replaces the all-ones start value.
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
        // Accepts any variable id and ignores the value, because the layout declares no variables.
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
            // Clearing the flags is the whole rebind, since no view depends on a variable.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
