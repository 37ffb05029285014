/*
 * Holds the views of the add-ons dialog as final fields, and offers static inflate and bind entry
 * points for R.layout.dialog_addons. The views are a list of add-ons, a close icon, a continue
 * button, three text views for duration, name and total, and a layout around the total. Overloads
 * without a component add the default component and call the overload that takes one. That
 * overload then calls ViewDataBinding with the layout id, and the result is typed as this abstract
 * class.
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
 * Binding for R.layout.dialog_addons: each field is the view of that id in the layout.
 */
public abstract class DialogAddonsBinding extends ViewDataBinding {

    /**
     * RecyclerView that holds the add-on rows; it needs an adapter set by the caller.
     */
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView addons;

    @NonNull
    public final android.widget.ImageView close;

    @NonNull
    public final net.quamera.customer.views.ActionButton continueButton;

    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView duration;

    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView name;

    /**
     * Text view inside totalLayout, going by the id order in the implementation's map; hiding
     * totalLayout hides it too.
     */
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView total;

    @NonNull
    public final android.widget.LinearLayout totalLayout;

    /**
     * Called by the subclass with views it has already cast; all seven are required because the
     * fields are final and non-null.
     */
    protected DialogAddonsBinding(Object _bindingComponent, View _root, int _localFieldCount
            , androidx.recyclerview.widget.RecyclerView addons
            , android.widget.ImageView close
            , net.quamera.customer.views.ActionButton continueButton
            , androidx.appcompat.widget.AppCompatTextView duration
            , androidx.appcompat.widget.AppCompatTextView name
            , androidx.appcompat.widget.AppCompatTextView total
            , android.widget.LinearLayout totalLayout
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.addons = addons;
        this.close = close;
        this.continueButton = continueButton;
        this.duration = duration;
        this.name = name;
        this.total = total;
        this.totalLayout = totalLayout;
    }

    @NonNull
    public static DialogAddonsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Adds the default component; with attachToRoot true the dialog's root is added to root.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static DialogAddonsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // root only gives layout parameters unless attachToRoot is true.
        return ViewDataBinding.<DialogAddonsBinding>inflateInternal(inflater, R.layout.dialog_addons, root, attachToRoot, component);
    }

    @NonNull
    public static DialogAddonsBinding inflate(@NonNull LayoutInflater inflater) {
        // Goes through the parentless component overload.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static DialogAddonsBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent, so the root view has no layout parameters until it is attached,
        // for example as a dialog's content.
        return ViewDataBinding.<DialogAddonsBinding>inflateInternal(inflater, R.layout.dialog_addons, null, false, component);
    }

    public static DialogAddonsBinding bind(@NonNull View view) {
        // Binds to a view already inflated from this layout instead of building a new one.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static DialogAddonsBinding bind(@NonNull View view, @Nullable Object component) {
        // Works only for a view from R.layout.dialog_addons; a view from another layout does not
        // give a DialogAddonsBinding.
        return (DialogAddonsBinding)bind(component, view, R.layout.dialog_addons);
    }
}
