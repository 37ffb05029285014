/*
 * Gives typed access to the header and text views of the show-text layout, plus static ways to
 * obtain that binding. The three-argument and one-argument inflate methods fill in
 * DataBindingUtil.getDefaultComponent() and defer to deprecated overloads, which call
 * inflateInternal with R.layout.activity_show_text. bind(View) defers the same way to bind(View,
 * Object). A subclass supplies the already-found views to the protected constructor, which stores
 * them in the final fields.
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
 * Binding for R.layout.activity_show_text: each field is the view of that id in the layout.
 */
public abstract class ActivityShowTextBinding extends ViewDataBinding {

    @NonNull
    public final net.quamera.customer.views.header.TextHeaderView header;

    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView text;

    /**
     * The superclass receives _localFieldCount, the number of observable fields the subclass
     * watches; ActivityShowTextBindingImpl passes 0.
     */
    protected ActivityShowTextBinding(Object _bindingComponent, View _root, int _localFieldCount
            , net.quamera.customer.views.header.TextHeaderView header
            , androidx.appcompat.widget.AppCompatTextView text
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.header = header;
        this.text = text;
    }

    @NonNull
    public static ActivityShowTextBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityShowTextBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // When attachToRoot is true the inflated layout is added to root; otherwise root, if
        // given, only supplies layout parameters.
        return ViewDataBinding.<ActivityShowTextBinding>inflateInternal(inflater, R.layout.activity_show_text, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityShowTextBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityShowTextBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ActivityShowTextBinding>inflateInternal(inflater, R.layout.activity_show_text, null, false, component);
    }

    public static ActivityShowTextBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityShowTextBinding bind(@NonNull View view, @Nullable Object component) {
        // Returns the binding of a view inflated from activity_show_text, narrowed to this type.
        return (ActivityShowTextBinding)bind(component, view, R.layout.activity_show_text);
    }
}
