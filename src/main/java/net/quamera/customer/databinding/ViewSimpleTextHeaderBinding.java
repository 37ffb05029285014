/*
 * Holds typed references to the three views of view_simple_text_header: the back image, the title
 * and the top LinearLayout. It offers static factories that create the binding. Overloads without
 * a component add DataBindingUtil.getDefaultComponent() and forward to the deprecated ones, which
 * pass this layout id to ViewDataBinding.inflateInternal or bind.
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
 * Binding for R.layout.view_simple_text_header: each field is the view of that id in the layout.
 */
public abstract class ViewSimpleTextHeaderBinding extends ViewDataBinding {

    @NonNull
    public final android.widget.ImageView back;

    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView title;

    /**
     * This field is the layout's top view, the same one getRoot() returns. The ViewGroup parameter
     * also named root in the inflate methods is the parent, not this view.
     */
    @NonNull
    public final android.widget.LinearLayout root;

    /**
     * Takes back, title and then root, though the constructor body assigns root first. The order
     * of these assignments has no effect.
     */
    protected ViewSimpleTextHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount
            , android.widget.ImageView back
            , androidx.appcompat.widget.AppCompatTextView title
            , android.widget.LinearLayout root
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.root = root;
        this.back = back;
        this.title = title;
    }

    @NonNull
    public static ViewSimpleTextHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ViewSimpleTextHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates R.layout.view_simple_text_header via DataBindingUtil and returns its binding,
        // typed by the explicit type argument.
        return ViewDataBinding.<ViewSimpleTextHeaderBinding>inflateInternal(inflater, R.layout.view_simple_text_header, root, attachToRoot, component);
    }

    @NonNull
    public static ViewSimpleTextHeaderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ViewSimpleTextHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates without a parent, so the caller attaches getRoot() itself.
        return ViewDataBinding.<ViewSimpleTextHeaderBinding>inflateInternal(inflater, R.layout.view_simple_text_header, null, false, component);
    }

    public static ViewSimpleTextHeaderBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ViewSimpleTextHeaderBinding bind(@NonNull View view, @Nullable Object component) {
        // The binding class is resolved by layout id, and the cast holds only for this layout's
        // views.
        return (ViewSimpleTextHeaderBinding)bind(component, view, R.layout.view_simple_text_header);
    }
}
