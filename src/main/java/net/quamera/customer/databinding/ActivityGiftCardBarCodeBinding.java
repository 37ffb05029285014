/*
 * Gives typed access to the views of the activity_gift_card_bar_code layout. These are a header,
 * an image view for the barcode, and two text views for the card code and the copy action. The
 * binding is obtained by inflating the layout or by wrapping a view already inflated from it.
 * Overloads without a component fetch DataBindingUtil's default component and forward to the
 * deprecated overloads, which hand the layout id to ViewDataBinding and cast the result. The
 * protected constructor receives the four views from a subclass and stores them in final fields.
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
 * Binding for R.layout.activity_gift_card_bar_code: each field is the view of that id in the layout.
 */
public abstract class ActivityGiftCardBarCodeBinding extends ViewDataBinding {

    /**
     * An AppCompat text view, so the AppCompat text features apply to it.
     */
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView copyCardNumber;

    /**
     * An AppCompat image view; setting its image is left to the caller.
     */
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView giftCardBarcode;

    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView giftCardCode;

    @NonNull
    public final net.quamera.customer.views.header.TextHeaderView header;

    protected ActivityGiftCardBarCodeBinding(Object _bindingComponent, View _root, int _localFieldCount
            , androidx.appcompat.widget.AppCompatTextView copyCardNumber
            , androidx.appcompat.widget.AppCompatImageView giftCardBarcode
            , androidx.appcompat.widget.AppCompatTextView giftCardCode
            , net.quamera.customer.views.header.TextHeaderView header
    ) {
        // The super call precedes the field assignments, as Java requires, and each field is
        // assigned once.
        super(_bindingComponent, _root, _localFieldCount);
        this.copyCardNumber = copyCardNumber;
        this.giftCardBarcode = giftCardBarcode;
        this.giftCardCode = giftCardCode;
        this.header = header;
    }

    @NonNull
    public static ActivityGiftCardBarCodeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Supplies the default component so callers of this overload need not pass one.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityGiftCardBarCodeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates by layout id; with attachToRoot true and a non-null root, the tree is added to
        // root.
        return ViewDataBinding.<ActivityGiftCardBarCodeBinding>inflateInternal(inflater, R.layout.activity_gift_card_bar_code, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityGiftCardBarCodeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityGiftCardBarCodeBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and without attaching, so the caller adds the returned root view
        // itself.
        return ViewDataBinding.<ActivityGiftCardBarCodeBinding>inflateInternal(inflater, R.layout.activity_gift_card_bar_code, null, false, component);
    }

    public static ActivityGiftCardBarCodeBinding bind(@NonNull View view) {
        // Wraps an already inflated view using the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityGiftCardBarCodeBinding bind(@NonNull View view, @Nullable Object component) {
        // The view should be the root of an inflated activity_gift_card_bar_code layout for the
        // cast to hold.
        return (ActivityGiftCardBarCodeBinding)bind(component, view, R.layout.activity_gift_card_bar_code);
    }
}
