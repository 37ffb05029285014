/*
 * Exposes the two views of the activity_business_review_photos_swipe layout, a close image and an
 * UpdateOnScrollRecyclerView, as final fields, and offers static ways to obtain a binding. Every
 * inflate overload ends in ViewDataBinding.inflateInternal with that layout id, and bind wraps an
 * existing view. The overloads without a component fill in DataBindingUtil.getDefaultComponent().
 */
package net.quamera.customer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.quamera.customer.R;
import net.quamera.customer.views.UpdateOnScrollRecyclerView;

public abstract class ActivityBusinessReviewPhotosSwipeBinding extends ViewDataBinding {
    @NonNull
    public final ImageView close;
    @NonNull
    public final UpdateOnScrollRecyclerView recyclerView;

    /**
     * Subclasses pass in views they have already located; the fields are set once here and never
     * change afterwards.
     */
    protected ActivityBusinessReviewPhotosSwipeBinding(Object _bindingComponent, View _root,
        int _localFieldCount, ImageView close, UpdateOnScrollRecyclerView recyclerView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.close = close;
        this.recyclerView = recyclerView;
    }

    @NonNull
    public static ActivityBusinessReviewPhotosSwipeBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        // Forwards the caller's parent and attach choice unchanged, adding only the default
        // component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityBusinessReviewPhotosSwipeBinding inflate(
        @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
        @Nullable Object component) {
        return ViewDataBinding.<ActivityBusinessReviewPhotosSwipeBinding>inflateInternal(inflater, R.layout.activity_business_review_photos_swipe, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityBusinessReviewPhotosSwipeBinding inflate(
        @NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityBusinessReviewPhotosSwipeBinding inflate(
        @NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and without attaching, so the returned root has no parent until
        // the caller adds it.
        return ViewDataBinding.<ActivityBusinessReviewPhotosSwipeBinding>inflateInternal(inflater, R.layout.activity_business_review_photos_swipe, null, false, component);
    }

    public static ActivityBusinessReviewPhotosSwipeBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityBusinessReviewPhotosSwipeBinding bind(@NonNull View view,
        @Nullable Object component) {
        // The layout id identifies which binding the view belongs to, and the result is cast to
        // this type.
        return (ActivityBusinessReviewPhotosSwipeBinding)bind(component, view, R.layout.activity_business_review_photos_swipe);
    }
}
