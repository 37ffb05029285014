/*
 * Gives typed access to the image, its FrameLayout container and the tick view of the
 * view_staffer_image layout. The binding is created either by inflating that layout or by binding
 * a view already inflated from it. Every inflate overload reaches ViewDataBinding.inflateInternal
 * with R.layout.view_staffer_image, and every bind overload reaches ViewDataBinding.bind with the
 * same id. ViewStafferSimpleItemBinding also holds an instance of this type as its included
 * imageLayout, so changing these fields affects that binding too.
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
 * Binding for R.layout.view_staffer_image: each field is the view of that id in the layout.
 */
public abstract class ViewStafferImageBinding extends ViewDataBinding {

    @NonNull
    public final net.quamera.customer.views.RoundImageView image;

    @NonNull
    public final android.widget.FrameLayout imageLayout;

    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView tick;

    /**
     * Stores the three views the subclass located; the fields are final, so the binding never
     * points at other views later.
     */
    protected ViewStafferImageBinding(Object _bindingComponent, View _root, int _localFieldCount
            , net.quamera.customer.views.RoundImageView image
            , android.widget.FrameLayout imageLayout
            , androidx.appcompat.widget.AppCompatImageView tick
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.image = image;
        this.imageLayout = imageLayout;
        this.tick = tick;
    }

    /**
     * Uses the default binding component. attachToRoot decides whether the new root is added to
     * root or only takes layout parameters from it.
     */
    @NonNull
    public static ViewStafferImageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Explicit-component form that the three-argument overload delegates to.
     */
    @NonNull
    @Deprecated
    public static ViewStafferImageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ViewStafferImageBinding>inflateInternal(inflater, R.layout.view_staffer_image, root, attachToRoot, component);
    }

    /**
     * Inflates detached, with no parent and no attaching.
     */
    @NonNull
    public static ViewStafferImageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ViewStafferImageBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ViewStafferImageBinding>inflateInternal(inflater, R.layout.view_staffer_image, null, false, component);
    }

    /**
     * Binds to an existing view from this layout, using the default component.
     */
    public static ViewStafferImageBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Casts the base class's result, which comes back as a ViewDataBinding for this layout id.
     */
    @Deprecated
    public static ViewStafferImageBinding bind(@NonNull View view, @Nullable Object component) {
        return (ViewStafferImageBinding)bind(component, view, R.layout.view_staffer_image);
    }
}
