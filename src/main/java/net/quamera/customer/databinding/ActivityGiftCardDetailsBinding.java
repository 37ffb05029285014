/*
 * Gives typed access to the two views of the activity_gift_card_details layout, a RecyclerView for
 * the card details and a text header. The binding is created by inflating that layout or by
 * wrapping a view already inflated from it. The overloads without a component look up
 * DataBindingUtil's default component and forward to the deprecated ones. Those pass the layout id
 * to ViewDataBinding and cast the result to this class. A subclass supplies both views through the
 * protected constructor, which stores them in final fields.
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
 * Binding for R.layout.activity_gift_card_details: each field is the view of that id in the layout.
 */
public abstract class ActivityGiftCardDetailsBinding extends ViewDataBinding {

    /**
     * A RecyclerView, so the caller sets its adapter and layout manager.
     */
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView giftCardDetails;

    @NonNull
    public final net.quamera.customer.views.header.TextHeaderView header;

    protected ActivityGiftCardDetailsBinding(Object _bindingComponent, View _root, int _localFieldCount
            , androidx.recyclerview.widget.RecyclerView giftCardDetails
            , net.quamera.customer.views.header.TextHeaderView header
    ) {
        // The local field count is forwarded unchanged to the parent before the two fields are
        // assigned.
        super(_bindingComponent, _root, _localFieldCount);
        this.giftCardDetails = giftCardDetails;
        this.header = header;
    }

    @NonNull
    public static ActivityGiftCardDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default component; if root is null, attachToRoot has nothing to attach to.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityGiftCardDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates by layout id and returns the binding typed as this abstract class.
        return ViewDataBinding.<ActivityGiftCardDetailsBinding>inflateInternal(inflater, R.layout.activity_gift_card_details, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityGiftCardDetailsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityGiftCardDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates without a parent, so the returned root still has to be added to a hierarchy.
        return ViewDataBinding.<ActivityGiftCardDetailsBinding>inflateInternal(inflater, R.layout.activity_gift_card_details, null, false, component);
    }

    public static ActivityGiftCardDetailsBinding bind(@NonNull View view) {
        // Wraps an existing view using the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityGiftCardDetailsBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast assumes the view is the root of an inflated activity_gift_card_details layout.
        return (ActivityGiftCardDetailsBinding)bind(component, view, R.layout.activity_gift_card_details);
    }
}
