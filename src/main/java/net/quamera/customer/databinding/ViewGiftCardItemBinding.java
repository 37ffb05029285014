/*
 * Gives typed access to the twenty views of a gift card item. They cover a header, card name and
 * code, status, issue and validity dates, value, balance and redemption texts, business name and
 * address, a details block, footer texts and a book action. Callers create it through static
 * factories that inflate R.layout.view_gift_card_item or bind an existing root, and every path
 * ends in ViewDataBinding.inflateInternal or ViewDataBinding.bind with that id. When no component
 * is passed, DataBindingUtil.getDefaultComponent() is used. No variables are declared, so callers
 * fill and show or hide these views directly from their own code.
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
 * Binding for R.layout.view_gift_card_item: each field is the view of that id in the layout.
 */
public abstract class ViewGiftCardItemBinding extends ViewDataBinding {

    /**
     * A container rather than a text view. Changing its visibility shows or hides everything
     * inside it at once.
     */
    @NonNull
    public final android.widget.LinearLayout additionalInfoLayout;

    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView balance;

    /**
     * The app's ActionButton, so click handling goes through that view's API.
     */
    @NonNull
    public final net.quamera.customer.views.ActionButton book;

    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView businessAddress;

    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView businessName;

    /**
     * The second LinearLayout container, separate from additionalInfoLayout. Each can be shown or
     * hidden on its own.
     */
    @NonNull
    public final android.widget.LinearLayout buttonsLayout;

    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView cardCode;

    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView cardStatus;

    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView description;

    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView details;

    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView footer;

    /**
     * Typed as a text view even though its name suggests spacing. The field type is what the
     * layout declares.
     */
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView footerSpace;

    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView giftCardName;

    /**
     * Comes from the app's views.header package rather than AppCompat, unlike most fields here.
     */
    @NonNull
    public final net.quamera.customer.views.header.TextHeaderView header;

    /**
     * Also a text view despite its name. Callers reach it only through TextView methods unless
     * they cast.
     */
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView inactiveBackground;

    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView issued;

    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView redeemed;

    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView scanBarCode;

    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView validTill;

    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView value;

    /**
     * The twenty view parameters are in alphabetical field order. A subclass must pass each view
     * in exactly this position, because neighbouring parameters share a type and a swap would
     * compile without error.
     */
    protected ViewGiftCardItemBinding(Object _bindingComponent, View _root, int _localFieldCount
            , android.widget.LinearLayout additionalInfoLayout
            , androidx.appcompat.widget.AppCompatTextView balance
            , net.quamera.customer.views.ActionButton book
            , androidx.appcompat.widget.AppCompatTextView businessAddress
            , androidx.appcompat.widget.AppCompatTextView businessName
            , android.widget.LinearLayout buttonsLayout
            , androidx.appcompat.widget.AppCompatTextView cardCode
            , androidx.appcompat.widget.AppCompatTextView cardStatus
            , androidx.appcompat.widget.AppCompatTextView description
            , androidx.appcompat.widget.AppCompatTextView details
            , androidx.appcompat.widget.AppCompatTextView footer
            , androidx.appcompat.widget.AppCompatTextView footerSpace
            , androidx.appcompat.widget.AppCompatTextView giftCardName
            , net.quamera.customer.views.header.TextHeaderView header
            , androidx.appcompat.widget.AppCompatTextView inactiveBackground
            , androidx.appcompat.widget.AppCompatTextView issued
            , androidx.appcompat.widget.AppCompatTextView redeemed
            , androidx.appcompat.widget.AppCompatTextView scanBarCode
            , androidx.appcompat.widget.AppCompatTextView validTill
            , androidx.appcompat.widget.AppCompatTextView value
    ) {
        // Passes the local observed-field count to ViewDataBinding. The fields below are then set
        // once and are final.
        super(_bindingComponent, _root, _localFieldCount);
        this.additionalInfoLayout = additionalInfoLayout;
        this.balance = balance;
        this.book = book;
        this.businessAddress = businessAddress;
        this.businessName = businessName;
        this.buttonsLayout = buttonsLayout;
        this.cardCode = cardCode;
        this.cardStatus = cardStatus;
        this.description = description;
        this.details = details;
        this.footer = footer;
        this.footerSpace = footerSpace;
        this.giftCardName = giftCardName;
        this.header = header;
        this.inactiveBackground = inactiveBackground;
        this.issued = issued;
        this.redeemed = redeemed;
        this.scanBarCode = scanBarCode;
        this.validTill = validTill;
        this.value = value;
    }

    @NonNull
    public static ViewGiftCardItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Default-component overload. root and attachToRoot go to LayoutInflater unchanged.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ViewGiftCardItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates view_gift_card_item and builds its binding in one call. component is handed to
        // the binding for any adapters it uses.
        return ViewDataBinding.<ViewGiftCardItemBinding>inflateInternal(inflater, R.layout.view_gift_card_item, root, attachToRoot, component);
    }

    @NonNull
    public static ViewGiftCardItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ViewGiftCardItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // No parent and attachToRoot false, so the card view comes back unattached for the caller
        // to place.
        return ViewDataBinding.<ViewGiftCardItemBinding>inflateInternal(inflater, R.layout.view_gift_card_item, null, false, component);
    }

    public static ViewGiftCardItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ViewGiftCardItemBinding bind(@NonNull View view, @Nullable Object component) {
        // Casts the binding built for this layout id. view must be the root of
        // view_gift_card_item.
        return (ViewGiftCardItemBinding)bind(component, view, R.layout.view_gift_card_item);
    }
}
