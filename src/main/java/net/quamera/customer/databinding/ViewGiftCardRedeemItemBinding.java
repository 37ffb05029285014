/*
 * Base binding for the redeem item layout: it holds the date and value text views and offers
 * static entry points that either inflate the layout or attach to a view that already exists. The
 * three-argument and one-argument inflate overloads pass the default DataBindingUtil component to
 * the deprecated overloads, which hand R.layout.view_gift_card_redeem_item to inflateInternal. The
 * two bind methods follow the same path into ViewDataBinding.bind.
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
 * Binding for R.layout.view_gift_card_redeem_item: each field is the view of that id in the layout.
 */
public abstract class ViewGiftCardRedeemItemBinding extends ViewDataBinding {

    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView date;

    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView value;

    /**
     * The views arrive already located: the implementation passes slot 2 as date and slot 1 as
     * value, and both are final once assigned.
     */
    protected ViewGiftCardRedeemItemBinding(Object _bindingComponent, View _root, int _localFieldCount
            , androidx.appcompat.widget.AppCompatTextView date
            , androidx.appcompat.widget.AppCompatTextView value
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.date = date;
        this.value = value;
    }

    @NonNull
    public static ViewGiftCardRedeemItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ViewGiftCardRedeemItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // When attachToRoot is false, LayoutInflater uses root only for layout parameters and does
        // not add the new view to it.
        return ViewDataBinding.<ViewGiftCardRedeemItemBinding>inflateInternal(inflater, R.layout.view_gift_card_redeem_item, root, attachToRoot, component);
    }

    @NonNull
    public static ViewGiftCardRedeemItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ViewGiftCardRedeemItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and without attaching, so the new root view gets no layout
        // parameters from a container.
        return ViewDataBinding.<ViewGiftCardRedeemItemBinding>inflateInternal(inflater, R.layout.view_gift_card_redeem_item, null, false, component);
    }

    public static ViewGiftCardRedeemItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ViewGiftCardRedeemItemBinding bind(@NonNull View view, @Nullable Object component) {
        // The result is cast to this type, so the view is expected to be the root of
        // R.layout.view_gift_card_redeem_item.
        return (ViewGiftCardRedeemItemBinding)bind(component, view, R.layout.view_gift_card_redeem_item);
    }
}
