/*
 * Binding for the business gift cards layout, exposing the list of cards and the text view shown
 * in its place. The static inflate methods inflate R.layout.view_business_gift_cards through
 * ViewDataBinding.inflateInternal; bind attaches to a view tree already built from that layout.
 * The overloads without a component fill in DataBindingUtil.getDefaultComponent() and forward to
 * the deprecated overloads, so each path ends in one of the two base-class calls.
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
 * Binding for R.layout.view_business_gift_cards: each field is the view of that id in the layout.
 */
public abstract class ViewBusinessGiftCardsBinding extends ViewDataBinding {

    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView emptyState;

    @NonNull
    public final net.quamera.customer.views.UpdateOnScrollRecyclerView giftCards;

    /**
     * Takes emptyState before giftCards. A subclass must keep this order; the two have different
     * types, so a swap would fail to compile rather than fail at run time.
     */
    protected ViewBusinessGiftCardsBinding(Object _bindingComponent, View _root, int _localFieldCount
            , androidx.appcompat.widget.AppCompatTextView emptyState
            , net.quamera.customer.views.UpdateOnScrollRecyclerView giftCards
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.emptyState = emptyState;
        this.giftCards = giftCards;
    }

    @NonNull
    public static ViewBusinessGiftCardsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates with the default component; root and attachToRoot behave as in LayoutInflater,
        // so root may be null.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ViewBusinessGiftCardsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ViewBusinessGiftCardsBinding>inflateInternal(inflater, R.layout.view_business_gift_cards, root, attachToRoot, component);
    }

    @NonNull
    public static ViewBusinessGiftCardsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ViewBusinessGiftCardsBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // No parent is given: the view is created detached, and any layout parameters must come
        // from whatever container it is added to later.
        return ViewDataBinding.<ViewBusinessGiftCardsBinding>inflateInternal(inflater, R.layout.view_business_gift_cards, null, false, component);
    }

    public static ViewBusinessGiftCardsBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ViewBusinessGiftCardsBinding bind(@NonNull View view, @Nullable Object component) {
        // The layout id selects which binding class the library creates for the view, and the cast
        // narrows the result to this type.
        return (ViewBusinessGiftCardsBinding)bind(component, view, R.layout.view_business_gift_cards);
    }
}
