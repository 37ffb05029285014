/*
 * Declares typed handles for sixteen views of the gift card template details layout, fifteen text
 * views plus a header view, and the static factories that create them. inflate builds the tree
 * from R.layout.activity_gift_card_template_details and bind wraps one that already exists. Both
 * reach ViewDataBinding helpers that instantiate the concrete subclass, which passes its views
 * into the protected constructor so each final field is assigned once. Overloads without a
 * component argument fall back to DataBindingUtil's default component.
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
 * Binding for R.layout.activity_gift_card_template_details: each field is the view of that id in the layout.
 */
public abstract class ActivityGiftCardTemplateDetailsBinding extends ViewDataBinding {

    /**
     * Fields appear alphabetically by id; each holds the view whose id has the same name and never
     * changes after construction.
     */
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView businessAddress;

    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView businessName;

    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView description;

    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView expiresAfter;

    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView forFriend;

    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView forFriendDescription;

    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView forFriendText;

    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView forMe;

    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView forMeText;

    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView giftCard;

    /**
     * header is the one field typed TextHeaderView rather than AppCompatTextView.
     */
    @NonNull
    public final net.quamera.customer.views.header.TextHeaderView header;

    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView name;

    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView order;

    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView paymentDetails;

    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView price;

    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView value;

    /**
     * Parameter order matches the field order, and the subclass must supply views in exactly this
     * order. Fifteen parameters share the AppCompatTextView type, so swapping two of them would
     * still compile and would put the wrong view in each field.
     */
    protected ActivityGiftCardTemplateDetailsBinding(Object _bindingComponent, View _root, int _localFieldCount
            , androidx.appcompat.widget.AppCompatTextView businessAddress
            , androidx.appcompat.widget.AppCompatTextView businessName
            , androidx.appcompat.widget.AppCompatTextView description
            , androidx.appcompat.widget.AppCompatTextView expiresAfter
            , androidx.appcompat.widget.AppCompatTextView forFriend
            , androidx.appcompat.widget.AppCompatTextView forFriendDescription
            , androidx.appcompat.widget.AppCompatTextView forFriendText
            , androidx.appcompat.widget.AppCompatTextView forMe
            , androidx.appcompat.widget.AppCompatTextView forMeText
            , androidx.appcompat.widget.AppCompatTextView giftCard
            , net.quamera.customer.views.header.TextHeaderView header
            , androidx.appcompat.widget.AppCompatTextView name
            , androidx.appcompat.widget.AppCompatTextView order
            , androidx.appcompat.widget.AppCompatTextView paymentDetails
            , androidx.appcompat.widget.AppCompatTextView price
            , androidx.appcompat.widget.AppCompatTextView value
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.businessAddress = businessAddress;
        this.businessName = businessName;
        this.description = description;
        this.expiresAfter = expiresAfter;
        this.forFriend = forFriend;
        this.forFriendDescription = forFriendDescription;
        this.forFriendText = forFriendText;
        this.forMe = forMe;
        this.forMeText = forMeText;
        this.giftCard = giftCard;
        this.header = header;
        this.name = name;
        this.order = order;
        this.paymentDetails = paymentDetails;
        this.price = price;
        this.value = value;
    }

    @NonNull
    public static ActivityGiftCardTemplateDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityGiftCardTemplateDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The component is typed as Object and passed on unchanged; inflateInternal inflates this
        // layout and returns the binding built for it.
        return ViewDataBinding.<ActivityGiftCardTemplateDetailsBinding>inflateInternal(inflater, R.layout.activity_gift_card_template_details, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityGiftCardTemplateDetailsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityGiftCardTemplateDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ActivityGiftCardTemplateDetailsBinding>inflateInternal(inflater, R.layout.activity_gift_card_template_details, null, false, component);
    }

    public static ActivityGiftCardTemplateDetailsBinding bind(@NonNull View view) {
        // For a tree already inflated from this layout; uses the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityGiftCardTemplateDetailsBinding bind(@NonNull View view, @Nullable Object component) {
        // The helper is given this layout's id so it can build the matching binding; the cast
        // relies on that binding being of this type.
        return (ActivityGiftCardTemplateDetailsBinding)bind(component, view, R.layout.activity_gift_card_template_details);
    }
}
