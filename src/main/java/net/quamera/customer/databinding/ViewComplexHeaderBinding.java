/*
 * Declares the binding type for view_complex_header. It exposes a back image in its own
 * FrameLayout, a right image in its own FrameLayout, a title text view and the root LinearLayout,
 * along with static factories. The inflate overloads reach ViewDataBinding.inflateInternal, and
 * the bind overloads reach ViewDataBinding.bind, both passing R.layout.view_complex_header.
 * Missing components are replaced by DataBindingUtil.getDefaultComponent(). Unlike the other
 * header-less bindings, the root view itself is a public field here, which the subclass fills from
 * slot 0.
 */
package net.quamera.customer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.quamera.customer.R;

public abstract class ViewComplexHeaderBinding extends ViewDataBinding {

    /**
     * Filled from slot 2, the image nested inside backLayout in slot 1.
     */
    public final ImageView back;

    public final FrameLayout backLayout;

    /**
     * Filled from slot 5, the image nested inside rightImageLayout in slot 4.
     */
    public final ImageView rightImage;

    public final FrameLayout rightImageLayout;

    /**
     * The subclass fills this from slot 0, the mapped root view, so it holds the layout's root as
     * a LinearLayout.
     */
    public final LinearLayout root;

    public final AppCompatTextView title;

    /**
     * The LinearLayout parameter named root is separate from _root, the plain View the base class
     * keeps.
     */
    protected ViewComplexHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView back, FrameLayout backLayout, ImageView rightImage, FrameLayout rightImageLayout, LinearLayout root, AppCompatTextView title) {
        super(_bindingComponent, _root, _localFieldCount);
        this.back = back;
        this.backLayout = backLayout;
        this.rightImage = rightImage;
        this.rightImageLayout = rightImageLayout;
        this.root = root;
        this.title = title;
    }

    @NonNull
    public static ViewComplexHeaderBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToParent) {
        // Delegates with the default component, so this overload and the deprecated one behave the
        // same.
        return inflate(inflater, root, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ViewComplexHeaderBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToParent, @Nullable Object component) {
        return ViewDataBinding.<ViewComplexHeaderBinding>inflateInternal(inflater, R.layout.view_complex_header, root, attachToParent, component);
    }

    @NonNull
    public static ViewComplexHeaderBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses no parent, so the header is returned detached and without container layout params.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ViewComplexHeaderBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        return ViewDataBinding.<ViewComplexHeaderBinding>inflateInternal(inflater, R.layout.view_complex_header, null, false, component);
    }

    public static ViewComplexHeaderBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ViewComplexHeaderBinding bind(@NonNull View view, @Nullable Object component) {
        // Casts the library's binding for view_complex_header on this view back to this type.
        return (ViewComplexHeaderBinding)bind(component, view, R.layout.view_complex_header);
    }
}
