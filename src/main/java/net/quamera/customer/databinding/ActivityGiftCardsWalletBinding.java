/*
 * Declares typed handles for the wallet layout's emptyState text, giftCards list and header, and
 * the static factories that produce them. inflate builds a tree from
 * R.layout.activity_gift_cards_wallet and bind wraps an existing one. Both reach ViewDataBinding
 * helpers that create the concrete subclass, which sets the final fields through the protected
 * constructor.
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
 * Binding for R.layout.activity_gift_cards_wallet: each field is the view of that id in the layout.
 */
public abstract class ActivityGiftCardsWalletBinding extends ViewDataBinding {

    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView emptyState;

    @NonNull
    public final androidx.recyclerview.widget.RecyclerView giftCards;

    @NonNull
    public final net.quamera.customer.views.header.TextHeaderView header;

    /**
     * Views arrive in alphabetical field order, already cast; the subclass is responsible for
     * matching each one to the right slot.
     */
    protected ActivityGiftCardsWalletBinding(Object _bindingComponent, View _root, int _localFieldCount
            , androidx.appcompat.widget.AppCompatTextView emptyState
            , androidx.recyclerview.widget.RecyclerView giftCards
            , net.quamera.customer.views.header.TextHeaderView header
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.emptyState = emptyState;
        this.giftCards = giftCards;
        this.header = header;
    }

    @NonNull
    public static ActivityGiftCardsWalletBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityGiftCardsWalletBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ActivityGiftCardsWalletBinding>inflateInternal(inflater, R.layout.activity_gift_cards_wallet, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityGiftCardsWalletBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityGiftCardsWalletBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ActivityGiftCardsWalletBinding>inflateInternal(inflater, R.layout.activity_gift_cards_wallet, null, false, component);
    }

    /**
     * Wraps a view inflated from this layout, using the default component.
     */
    public static ActivityGiftCardsWalletBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityGiftCardsWalletBinding bind(@NonNull View view, @Nullable Object component) {
        return (ActivityGiftCardsWalletBinding)bind(component, view, R.layout.activity_gift_cards_wallet);
    }
}
