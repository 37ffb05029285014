/*
 * Holds the views of the user-reviews screen, which are a book button, an empty-state
 * LinearLayout, a header and a recycler view that updates on scroll, as final fields. It also
 * offers static inflate and bind entry points for R.layout.activity_user_reviews. Each overload
 * without a component argument adds the default component and calls the matching overload that
 * takes one. Those overloads call ViewDataBinding with this layout id, and the result is typed as
 * this abstract class.
 */
package net.quamera.customer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.quamera.customer.R;

/**
 * Binding for R.layout.activity_user_reviews: each field is the view of that id in the layout.
 */
public abstract class ActivityUserReviewsBinding extends ViewDataBinding {

    @NonNull
    public final net.quamera.customer.views.ActionButton book;

    @NonNull
    public final android.widget.LinearLayout emptyLayout;

    @NonNull
    public final net.quamera.customer.views.header.TextHeaderView header;

    @NonNull
    public final net.quamera.customer.views.UpdateOnScrollRecyclerView recyclerView;

    /**
     * Used only by subclasses; each view argument must be the view found under the matching id,
     * since the fields are final and can't be fixed later.
     */
    protected ActivityUserReviewsBinding(Object _bindingComponent, View _root, int _localFieldCount
            , net.quamera.customer.views.ActionButton book
            , android.widget.LinearLayout emptyLayout
            , net.quamera.customer.views.header.TextHeaderView header
            , net.quamera.customer.views.UpdateOnScrollRecyclerView recyclerView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.book = book;
        this.emptyLayout = emptyLayout;
        this.header = header;
        this.recyclerView = recyclerView;
    }

    @NonNull
    public static ActivityUserReviewsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Adds the default component; with attachToRoot true the inflated view also becomes a
        // child of root.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityUserReviewsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // A non-null root only supplies layout parameters when attachToRoot is false.
        return ViewDataBinding.<ActivityUserReviewsBinding>inflateInternal(inflater, R.layout.activity_user_reviews, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityUserReviewsBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with the default component to the parentless overload below.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityUserReviewsBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Passing null and false leaves the new root detached, so the caller must add
        // binding.getRoot() to a container itself.
        return ViewDataBinding.<ActivityUserReviewsBinding>inflateInternal(inflater, R.layout.activity_user_reviews, null, false, component);
    }

    public static ActivityUserReviewsBinding bind(@NonNull View view) {
        // Use this when the view was already inflated elsewhere; no new view is created.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityUserReviewsBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast succeeds only for a view that came from R.layout.activity_user_reviews.
        return (ActivityUserReviewsBinding)bind(component, view, R.layout.activity_user_reviews);
    }
}
