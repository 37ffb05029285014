/*
 * Gives typed access to the three text views of the business gift card item layout: name, order
 * and value. Instances come from the static inflate methods, which inflate
 * R.layout.view_business_gift_card_item through ViewDataBinding.inflateInternal, or from bind,
 * which wraps a view tree already built from that layout. Each overload without a component passes
 * the default component from DataBindingUtil to its deprecated counterpart.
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
 * Binding for R.layout.view_business_gift_card_item: each field is the view of that id in the layout.
 */
public abstract class ViewBusinessGiftCardItemBinding extends ViewDataBinding {

    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView name;

    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView order;

    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView value;

    /**
     * The views arrive in the order name, order, value. A subclass must pass them in exactly that
     * order, because all three share one type and the compiler would not catch a swap.
     */
    protected ViewBusinessGiftCardItemBinding(Object _bindingComponent, View _root, int _localFieldCount
            , androidx.appcompat.widget.AppCompatTextView name
            , androidx.appcompat.widget.AppCompatTextView order
            , androidx.appcompat.widget.AppCompatTextView value
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.name = name;
        this.order = order;
        this.value = value;
    }

    @NonNull
    public static ViewBusinessGiftCardItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // root may be null; attachToRoot then has no parent to attach to, and the view is returned
        // on its own.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ViewBusinessGiftCardItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ViewBusinessGiftCardItemBinding>inflateInternal(inflater, R.layout.view_business_gift_card_item, root, attachToRoot, component);
    }

    @NonNull
    public static ViewBusinessGiftCardItemBinding inflate(@NonNull LayoutInflater inflater) {
        // This inflates with no parent, so the returned view is unattached until the caller adds
        // it to a container.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ViewBusinessGiftCardItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ViewBusinessGiftCardItemBinding>inflateInternal(inflater, R.layout.view_business_gift_card_item, null, false, component);
    }

    public static ViewBusinessGiftCardItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ViewBusinessGiftCardItemBinding bind(@NonNull View view, @Nullable Object component) {
        // The layout id tells the library which binding type to build for the view; the cast then
        // narrows the general return type to this class.
        return (ViewBusinessGiftCardItemBinding)bind(component, view, R.layout.view_business_gift_card_item);
    }
}
