/*
 * Typed holder for the four id views of R.layout.activity_loyalty_cards: an empty-state text, a
 * header, a ViewPager and an OptionSelectorView. Static factories either inflate that layout or
 * wrap an existing view. The forms without a component pass DataBindingUtil.getDefaultComponent()
 * to their deprecated twins, which reach ViewDataBinding. A concrete subclass supplies the views
 * once through the protected constructor, and the final fields keep them for the holder's life.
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
 * Binding for R.layout.activity_loyalty_cards: each field is the view of that id in the layout.
 */
public abstract class ActivityLoyaltyCardsBinding extends ViewDataBinding {

    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView emptyStateGeneral;

    @NonNull
    public final net.quamera.customer.views.header.SimpleTextHeaderView header;

    @NonNull
    public final androidx.viewpager.widget.ViewPager statusPager;

    @NonNull
    public final net.quamera.customer.views.OptionSelectorView statusSelector;

    /**
     * Arguments are matched by position in alphabetical order: emptyStateGeneral, header,
     * statusPager, statusSelector. A subclass passing them in layout order would fail its casts or
     * bind the wrong views. _localFieldCount sizes the base class's tracking of observable fields.
     */
    protected ActivityLoyaltyCardsBinding(Object _bindingComponent, View _root, int _localFieldCount
            , androidx.appcompat.widget.AppCompatTextView emptyStateGeneral
            , net.quamera.customer.views.header.SimpleTextHeaderView header
            , androidx.viewpager.widget.ViewPager statusPager
            , net.quamera.customer.views.OptionSelectorView statusSelector
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.emptyStateGeneral = emptyStateGeneral;
        this.header = header;
        this.statusPager = statusPager;
        this.statusSelector = statusSelector;
    }

    @NonNull
    public static ActivityLoyaltyCardsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // The default component may be null when none was set through DataBindingUtil.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityLoyaltyCardsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates the layout and casts the result to this type. A non-null root
        // gives the layout root a parent for its layout_ attributes, and attachToRoot decides
        // whether the new tree is added to it.
        return ViewDataBinding.<ActivityLoyaltyCardsBinding>inflateInternal(inflater, R.layout.activity_loyalty_cards, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityLoyaltyCardsBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so layout_ attributes on the layout root are not applied at
        // this point.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityLoyaltyCardsBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Equivalent to the four-argument form with a null parent and attachToRoot false.
        return ViewDataBinding.<ActivityLoyaltyCardsBinding>inflateInternal(inflater, R.layout.activity_loyalty_cards, null, false, component);
    }

    public static ActivityLoyaltyCardsBinding bind(@NonNull View view) {
        // Wraps an already inflated view instead of inflating a new tree.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityLoyaltyCardsBinding bind(@NonNull View view, @Nullable Object component) {
        // The layout id selects which binding ViewDataBinding builds, and the cast expects it to
        // be this type.
        return (ActivityLoyaltyCardsBinding)bind(component, view, R.layout.activity_loyalty_cards);
    }
}
