/*
 * Gives typed access to the views of the activity_business_images_swipe layout. The binding is
 * created either by inflating that layout or by wrapping a view already inflated from it. Each
 * inflate and bind overload without a component argument fetches DataBindingUtil's default
 * component and forwards to the deprecated overload that takes one. That overload passes the
 * layout id to ViewDataBinding. Only a subclass can call the constructor, and it supplies the five
 * views it located.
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
 * Binding for R.layout.activity_business_images_swipe: each field is the view of that id in the layout.
 */
public abstract class ActivityBusinessImagesSwipeBinding extends ViewDataBinding {

    @NonNull
    public final android.widget.ImageView close;

    @NonNull
    public final net.quamera.customer.views.PhotosCounterView counter;

    @NonNull
    public final net.quamera.customer.views.InspirationExtrasView extras;

    /**
     * Declared as a plain View, so anything beyond View methods needs a cast by the caller.
     */
    @NonNull
    public final android.view.View recyclerView;

    @NonNull
    public final net.quamera.customer.views.ActionButton report;

    protected ActivityBusinessImagesSwipeBinding(Object _bindingComponent, View _root, int _localFieldCount
            , android.widget.ImageView close
            , net.quamera.customer.views.PhotosCounterView counter
            , net.quamera.customer.views.InspirationExtrasView extras
            , android.view.View recyclerView
            , net.quamera.customer.views.ActionButton report
    ) {
        // The super call has to come first, after which each view field is assigned exactly once
        // and stays fixed for the binding's lifetime.
        super(_bindingComponent, _root, _localFieldCount);
        this.close = close;
        this.counter = counter;
        this.extras = extras;
        this.recyclerView = recyclerView;
        this.report = report;
    }

    @NonNull
    public static ActivityBusinessImagesSwipeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // With a null root the inflater has no parent to attach to, so attachToRoot then has no
        // effect.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityBusinessImagesSwipeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Returns the binding built for this layout id, typed as this abstract class.
        return ViewDataBinding.<ActivityBusinessImagesSwipeBinding>inflateInternal(inflater, R.layout.activity_business_images_swipe, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityBusinessImagesSwipeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityBusinessImagesSwipeBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and attachToRoot false, so the caller must add the returned root
        // view to a hierarchy itself.
        return ViewDataBinding.<ActivityBusinessImagesSwipeBinding>inflateInternal(inflater, R.layout.activity_business_images_swipe, null, false, component);
    }

    public static ActivityBusinessImagesSwipeBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityBusinessImagesSwipeBinding bind(@NonNull View view, @Nullable Object component) {
        // The view is expected to be the root of an inflated activity_business_images_swipe
        // layout, since the cast assumes the binding found for it has this type.
        return (ActivityBusinessImagesSwipeBinding)bind(component, view, R.layout.activity_business_images_swipe);
    }
}
