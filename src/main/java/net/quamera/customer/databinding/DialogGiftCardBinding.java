/*
 * Holds the eight views of the dialog_gift_card layout as non-null public fields and provides the
 * static inflate and bind factories. inflate creates a fresh tree from R.layout.dialog_gift_card
 * through ViewDataBinding.inflateInternal. bind returns the binding for an existing tree built
 * from that layout. The component-free overloads supply DataBindingUtil's default component and
 * forward to the deprecated forms, so both paths end in the same two calls.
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
 * Binding for R.layout.dialog_gift_card: each field is the view of that id in the layout.
 */
public abstract class DialogGiftCardBinding extends ViewDataBinding {

    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView balance;

    @NonNull
    public final net.quamera.customer.views.ActionButton book;

    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView businessAddress;

    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView businessName;

    @NonNull
    public final android.widget.ImageView close;

    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView giftCardCode;

    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView giftCardName;

    @NonNull
    public final net.quamera.customer.views.header.TextHeaderView header;

    /**
     * Takes eight views in field-name order, balance through header. A subclass passes them
     * positionally, so two of the five AppCompatTextViews given in the wrong order would land in
     * the wrong fields without any error.
     */
    protected DialogGiftCardBinding(Object _bindingComponent, View _root, int _localFieldCount
            , androidx.appcompat.widget.AppCompatTextView balance
            , net.quamera.customer.views.ActionButton book
            , androidx.appcompat.widget.AppCompatTextView businessAddress
            , androidx.appcompat.widget.AppCompatTextView businessName
            , android.widget.ImageView close
            , androidx.appcompat.widget.AppCompatTextView giftCardCode
            , androidx.appcompat.widget.AppCompatTextView giftCardName
            , net.quamera.customer.views.header.TextHeaderView header
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.balance = balance;
        this.book = book;
        this.businessAddress = businessAddress;
        this.businessName = businessName;
        this.close = close;
        this.giftCardCode = giftCardCode;
        this.giftCardName = giftCardName;
        this.header = header;
    }

    @NonNull
    public static DialogGiftCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Passes root and attachToRoot unchanged; when attachToRoot is true, the new tree is added
        // to root.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static DialogGiftCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<DialogGiftCardBinding>inflateInternal(inflater, R.layout.dialog_gift_card, root, attachToRoot, component);
    }

    @NonNull
    public static DialogGiftCardBinding inflate(@NonNull LayoutInflater inflater) {
        // Equivalent to inflating with a null parent and attachToRoot false.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static DialogGiftCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // The deprecated component parameter is typed Object and is passed straight to
        // inflateInternal.
        return ViewDataBinding.<DialogGiftCardBinding>inflateInternal(inflater, R.layout.dialog_gift_card, null, false, component);
    }

    public static DialogGiftCardBinding bind(@NonNull View view) {
        // Finds the binding through the dialog_gift_card layout id, so view should be that
        // layout's root.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static DialogGiftCardBinding bind(@NonNull View view, @Nullable Object component) {
        return (DialogGiftCardBinding)bind(component, view, R.layout.dialog_gift_card);
    }
}
