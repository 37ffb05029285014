/*
 * Builds the explore map binding from a single mapBindings walk: seven views found by id plus the
 * coordinator root at slot 0, cast and passed to the abstract parent. The root is kept in the
 * parent's public root field rather than a private holder. No variables or observable fields
 * exist, so the rebind cycle only sets and clears one dirty bit.
 */
package net.quamera.customer.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import net.quamera.customer.R;

public class ActivityExploreMapBindingImpl extends ActivityExploreMapBinding {

    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Seven ids take slots 1 to 7; with the root at slot 0 the array must hold 8, the size
        // passed below. Adding an id means raising that count.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.exploreMap, 1);
        sViewsWithIds.put(R.id.businessDetailsMapPlaceholder, 2);
        sViewsWithIds.put(R.id.backButton, 3);
        sViewsWithIds.put(R.id.enableLocationBadge, 4);
        sViewsWithIds.put(R.id.bottomLayout, 5);
        sViewsWithIds.put(R.id.touchInterceptLinearLayout, 6);
        sViewsWithIds.put(R.id.exploreMapRecyclerView, 7);
    }

    public ActivityExploreMapBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ActivityExploreMapBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[3]
            , (androidx.core.widget.NestedScrollView) bindings[5]
            , (android.widget.RelativeLayout) bindings[2]
            , (androidx.compose.ui.platform.ComposeView) bindings[4]
            , (com.google.android.gms.maps.MapView) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[7]
            , (net.quamera.customer.views.TouchInterceptCoordinatorLayout) bindings[0]
            , (android.widget.LinearLayout) bindings[6]
            );
        // this.root is the coordinator field taken from bindings[0]; the bare root passed to
        // setRootTag is the constructor's View parameter, and the two differ only by the this
        // qualifier.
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

    /**
     * With nothing to bind, running the pending rebind just clears the dirty bit so
     * hasPendingBindings returns false.
     */
    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
