/*
 * Typed holder for the twelve id-bearing views of R.layout.activity_loyalty_card_details, plus
 * static factories that either inflate that layout or wrap a view that already exists. Each
 * factory without a component argument forwards to its deprecated twin, passing
 * DataBindingUtil.getDefaultComponent(); that twin calls into ViewDataBinding to build the
 * binding. The concrete subclass supplies the views through the protected constructor. The fields
 * are final and set once, so a holder stays tied to the views of a single inflation.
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
 * Binding for R.layout.activity_loyalty_card_details: each field is the view of that id in the layout.
 */
public abstract class ActivityLoyaltyCardDetailsBinding extends ViewDataBinding {

    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView businessAddress;

    @NonNull
    public final net.quamera.customer.views.RoundImageView businessLogo;

    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView businessName;

    @NonNull
    public final net.quamera.customer.views.WalletCardView card;

    @NonNull
    public final net.quamera.customer.views.ItemWithValueView collected;

    @NonNull
    public final net.quamera.customer.views.header.SimpleTextHeaderView header;

    @NonNull
    public final net.quamera.customer.views.ItemWithValueView issueDate;

    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView reward;

    @NonNull
    public final net.quamera.customer.views.ItemWithValueView rewardExpirationDate;

    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView rules;

    @NonNull
    public final net.quamera.customer.views.ItemWithValueView stampDeadline;

    @NonNull
    public final net.quamera.customer.views.ClickableSpanTextView terms;

    /**
     * Views arrive in alphabetical field order, not layout order, and are assigned by position. A
     * subclass must keep that order exactly. A swap between views of the same type, such as
     * collected and issueDate (both ItemWithValueView), would still compile but would point each
     * field at the wrong view. _localFieldCount goes to the base class as the number of observable
     * fields it tracks.
     */
    protected ActivityLoyaltyCardDetailsBinding(Object _bindingComponent, View _root, int _localFieldCount
            , androidx.appcompat.widget.AppCompatTextView businessAddress
            , net.quamera.customer.views.RoundImageView businessLogo
            , androidx.appcompat.widget.AppCompatTextView businessName
            , net.quamera.customer.views.WalletCardView card
            , net.quamera.customer.views.ItemWithValueView collected
            , net.quamera.customer.views.header.SimpleTextHeaderView header
            , net.quamera.customer.views.ItemWithValueView issueDate
            , androidx.appcompat.widget.AppCompatTextView reward
            , net.quamera.customer.views.ItemWithValueView rewardExpirationDate
            , androidx.appcompat.widget.AppCompatTextView rules
            , net.quamera.customer.views.ItemWithValueView stampDeadline
            , net.quamera.customer.views.ClickableSpanTextView terms
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.businessAddress = businessAddress;
        this.businessLogo = businessLogo;
        this.businessName = businessName;
        this.card = card;
        this.collected = collected;
        this.header = header;
        this.issueDate = issueDate;
        this.reward = reward;
        this.rewardExpirationDate = rewardExpirationDate;
        this.rules = rules;
        this.stampDeadline = stampDeadline;
        this.terms = terms;
    }

    @NonNull
    public static ActivityLoyaltyCardDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // The default component is whatever was set through DataBindingUtil.setDefaultComponent,
        // and may be null when none was set.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityLoyaltyCardDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates through DataBindingUtil and casts the result to this type. When
        // attachToRoot is true the new tree is added to root; in either case a non-null root
        // provides the parent for the layout's root layout_ attributes.
        return ViewDataBinding.<ActivityLoyaltyCardDetailsBinding>inflateInternal(inflater, R.layout.activity_loyalty_card_details, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityLoyaltyCardDetailsBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root's layout_ attributes are not turned into
        // LayoutParams until the caller adds the view somewhere.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityLoyaltyCardDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Same as the four-argument form with a null parent and attachToRoot false.
        return ViewDataBinding.<ActivityLoyaltyCardDetailsBinding>inflateInternal(inflater, R.layout.activity_loyalty_card_details, null, false, component);
    }

    public static ActivityLoyaltyCardDetailsBinding bind(@NonNull View view) {
        // Wraps a view already inflated from this layout rather than inflating a new one.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityLoyaltyCardDetailsBinding bind(@NonNull View view, @Nullable Object component) {
        // The layout id tells ViewDataBinding which binding to build for the view, and the cast
        // expects that binding to be of this type.
        return (ActivityLoyaltyCardDetailsBinding)bind(component, view, R.layout.activity_loyalty_card_details);
    }
}
