/*
 * Holds the five views of the dialog_expiration_date layout as public final fields and offers
 * static factories for the binding. The inflate overloads create a new tree from
 * R.layout.dialog_expiration_date through ViewDataBinding.inflateInternal. The bind overloads
 * return the binding attached to a view already inflated from that layout, and the forms without a
 * component argument pass DataBindingUtil's default component. Instances come only from
 * subclasses, since the class is abstract and its constructor protected.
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
 * Binding for R.layout.dialog_expiration_date: each field is the view of that id in the layout.
 */
public abstract class DialogExpirationDateBinding extends ViewDataBinding {

    @NonNull
    public final net.quamera.customer.views.ActionButton cancel;

    @NonNull
    public final net.quamera.customer.views.ValuePickerView month;

    @NonNull
    public final android.widget.LinearLayout root;

    @NonNull
    public final net.quamera.customer.views.ActionButton save;

    @NonNull
    public final net.quamera.customer.views.ValuePickerView year;

    /**
     * The parameters are in alphabetical order of field name, so a subclass must pass cancel,
     * month, root, save and year positionally in exactly that order.
     */
    protected DialogExpirationDateBinding(Object _bindingComponent, View _root, int _localFieldCount
            , net.quamera.customer.views.ActionButton cancel
            , net.quamera.customer.views.ValuePickerView month
            , android.widget.LinearLayout root
            , net.quamera.customer.views.ActionButton save
            , net.quamera.customer.views.ValuePickerView year
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cancel = cancel;
        this.month = month;
        this.root = root;
        this.save = save;
        this.year = year;
    }

    @NonNull
    public static DialogExpirationDateBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static DialogExpirationDateBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<DialogExpirationDateBinding>inflateInternal(inflater, R.layout.dialog_expiration_date, root, attachToRoot, component);
    }

    @NonNull
    public static DialogExpirationDateBinding inflate(@NonNull LayoutInflater inflater) {
        // Returns a tree with no parent, the same as inflate(inflater, null, false).
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static DialogExpirationDateBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<DialogExpirationDateBinding>inflateInternal(inflater, R.layout.dialog_expiration_date, null, false, component);
    }

    public static DialogExpirationDateBinding bind(@NonNull View view) {
        // view should be the root of a dialog_expiration_date tree, since the lookup uses that
        // layout id.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static DialogExpirationDateBinding bind(@NonNull View view, @Nullable Object component) {
        return (DialogExpirationDateBinding)bind(component, view, R.layout.dialog_expiration_date);
    }
}
