/*
 * Holds the views of the birthday dialog as final fields. They are three ValuePickerViews,
 * labelled first, second and year, a ComposeView for an adult alert, cancel and save buttons, and
 * a LinearLayout whose id is root. The class also offers static inflate and bind entry points for
 * R.layout.dialog_birthday. Overloads without a component add the default component and call the
 * overload that takes one, which passes the layout id to ViewDataBinding. The result is typed as
 * this abstract class, with every field set once in the constructor.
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
 * Binding for R.layout.dialog_birthday: each field is the view of that id in the layout.
 */
public abstract class DialogBirthdayBinding extends ViewDataBinding {

    /**
     * A ComposeView shows nothing until content is set on it.
     */
    @NonNull
    public final androidx.compose.ui.platform.ComposeView adultAlert;

    @NonNull
    public final net.quamera.customer.views.ActionButton cancel;

    @NonNull
    public final net.quamera.customer.views.ValuePickerView firstPicker;

    /**
     * The view with id root; it is kept apart from the _root view that the constructor gets from
     * inflation.
     */
    @NonNull
    public final android.widget.LinearLayout root;

    @NonNull
    public final net.quamera.customer.views.ActionButton save;

    @NonNull
    public final net.quamera.customer.views.ValuePickerView secondPicker;

    @NonNull
    public final net.quamera.customer.views.ValuePickerView yearPicker;

    /**
     * Only a subclass calls this; the seven views must come in this parameter order, which is
     * alphabetical by field name, not the order the views appear in the layout.
     */
    protected DialogBirthdayBinding(Object _bindingComponent, View _root, int _localFieldCount
            , androidx.compose.ui.platform.ComposeView adultAlert
            , net.quamera.customer.views.ActionButton cancel
            , net.quamera.customer.views.ValuePickerView firstPicker
            , android.widget.LinearLayout root
            , net.quamera.customer.views.ActionButton save
            , net.quamera.customer.views.ValuePickerView secondPicker
            , net.quamera.customer.views.ValuePickerView yearPicker
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.adultAlert = adultAlert;
        this.cancel = cancel;
        this.firstPicker = firstPicker;
        this.root = root;
        this.save = save;
        this.secondPicker = secondPicker;
        this.yearPicker = yearPicker;
    }

    @NonNull
    public static DialogBirthdayBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Adds the default component; attachToRoot decides whether the new view is added to root.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static DialogBirthdayBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The layout id here picks which binding class is built, so it must stay
        // R.layout.dialog_birthday.
        return ViewDataBinding.<DialogBirthdayBinding>inflateInternal(inflater, R.layout.dialog_birthday, root, attachToRoot, component);
    }

    @NonNull
    public static DialogBirthdayBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates to the parentless overload with the default component.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static DialogBirthdayBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent, so the root gets no container layout parameters until the
        // caller attaches it.
        return ViewDataBinding.<DialogBirthdayBinding>inflateInternal(inflater, R.layout.dialog_birthday, null, false, component);
    }

    public static DialogBirthdayBinding bind(@NonNull View view) {
        // Binds to a view that is already inflated, without inflating again.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static DialogBirthdayBinding bind(@NonNull View view, @Nullable Object component) {
        // Works only for a view inflated from R.layout.dialog_birthday; the cast relies on that.
        return (DialogBirthdayBinding)bind(component, view, R.layout.dialog_birthday);
    }
}
