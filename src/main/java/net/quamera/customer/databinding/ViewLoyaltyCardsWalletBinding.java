/*
 * Holds the two views of the loyalty cards wallet layout, a NoResultsView and a RecyclerView. It
 * offers static ways to get an instance, either by inflating R.layout.view_loyalty_cards_wallet or
 * by binding a root view already inflated from it. Each inflate or bind overload without a
 * component argument forwards to its deprecated twin, passing DataBindingUtil's default component.
 * Those twins call ViewDataBinding's inflateInternal or bind with this layout id.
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
 * Binding for R.layout.view_loyalty_cards_wallet: each field is the view of that id in the layout.
 */
public abstract class ViewLoyaltyCardsWalletBinding extends ViewDataBinding {

    @NonNull
    public final net.quamera.customer.views.NoResultsView emptyState;

    @NonNull
    public final androidx.recyclerview.widget.RecyclerView recycler;

    /**
     * Parameters come in name order, emptyState before recycler, so a subclass must pass the views
     * in that order. ViewLoyaltyCardsWalletBindingImpl passes slot 2 and then slot 1. The local
     * field count goes straight to ViewDataBinding.
     */
    protected ViewLoyaltyCardsWalletBinding(Object _bindingComponent, View _root, int _localFieldCount
            , net.quamera.customer.views.NoResultsView emptyState
            , androidx.recyclerview.widget.RecyclerView recycler
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.emptyState = emptyState;
        this.recycler = recycler;
    }

    @NonNull
    public static ViewLoyaltyCardsWalletBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ViewLoyaltyCardsWalletBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot true, the inflated layout is added to root. Otherwise root only
        // supplies layout parameters, as with LayoutInflater.
        return ViewDataBinding.<ViewLoyaltyCardsWalletBinding>inflateInternal(inflater, R.layout.view_loyalty_cards_wallet, root, attachToRoot, component);
    }

    @NonNull
    public static ViewLoyaltyCardsWalletBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ViewLoyaltyCardsWalletBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // No parent is given and attachToRoot is false, so the caller must add the returned root
        // view to a view group itself.
        return ViewDataBinding.<ViewLoyaltyCardsWalletBinding>inflateInternal(inflater, R.layout.view_loyalty_cards_wallet, null, false, component);
    }

    public static ViewLoyaltyCardsWalletBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ViewLoyaltyCardsWalletBinding bind(@NonNull View view, @Nullable Object component) {
        // Expects the root view of a view_loyalty_cards_wallet inflation, and casts the result to
        // this type.
        return (ViewLoyaltyCardsWalletBinding)bind(component, view, R.layout.view_loyalty_cards_wallet);
    }
}
