/*
 * Gives typed access to the three views of the use-local-number dialog layout: a description text,
 * an ok button and a useLocal text. Inflate overloads build the tree from the layout, and bind
 * overloads wrap one already inflated. Overloads without a component argument fall through to the
 * ones that take DataBindingUtil.getDefaultComponent().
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
 * Binding for R.layout.dialog_use_local_number: each field is the view of that id in the layout.
 */
public abstract class DialogUseLocalNumberBinding extends ViewDataBinding {

    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView description;

    @NonNull
    public final net.quamera.customer.views.ActionButton ok;

    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView useLocal;

    /**
     * Stores the views after ViewDataBinding has taken the component, root and observed-field
     * count. description and useLocal share a type, so swapping them at a call site would still
     * compile.
     */
    protected DialogUseLocalNumberBinding(Object _bindingComponent, View _root, int _localFieldCount
            , androidx.appcompat.widget.AppCompatTextView description
            , net.quamera.customer.views.ActionButton ok
            , androidx.appcompat.widget.AppCompatTextView useLocal
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.description = description;
        this.ok = ok;
        this.useLocal = useLocal;
    }

    /**
     * With attachToRoot false the parent only shapes the layout parameters, and the caller adds
     * the returned root itself.
     */
    @NonNull
    public static DialogUseLocalNumberBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static DialogUseLocalNumberBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<DialogUseLocalNumberBinding>inflateInternal(inflater, R.layout.dialog_use_local_number, root, attachToRoot, component);
    }

    /**
     * Routes to the two-argument overload, which passes a null parent, so the root comes back
     * detached.
     */
    @NonNull
    public static DialogUseLocalNumberBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static DialogUseLocalNumberBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<DialogUseLocalNumberBinding>inflateInternal(inflater, R.layout.dialog_use_local_number, null, false, component);
    }

    /**
     * Routes to the two-argument bind with the default component.
     */
    public static DialogUseLocalNumberBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static DialogUseLocalNumberBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast relies on the view being the root of dialog_use_local_number.
        return (DialogUseLocalNumberBinding)bind(component, view, R.layout.dialog_use_local_number);
    }
}
