/*
 * Holds typed references to the eleven identified views of the tip and payment-method selector
 * layout. Among them are the tip selection view, the card detail and expiry texts, the total label
 * and amount, the confirm and add-card buttons, and the googlePay container. Instances come from
 * the static inflate or bind methods, which go through ViewDataBinding to the concrete subclass
 * for this layout. That subclass supplies every view through the protected constructor, and the
 * fields do not change afterwards.
 */
package net.quamera.customer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.quamera.customer.R;
import net.quamera.customer.views.ActionButton;
import net.quamera.customer.views.ClickableSpanTextView;
import net.quamera.customer.views.tips.TipSelectionView;

public abstract class ViewPosTipsAndPaymentMethodSelectorBinding extends ViewDataBinding {
    @NonNull
    public final ActionButton addCardButton;
    @NonNull
    public final AppCompatTextView cardDetails;
    @NonNull
    public final ClickableSpanTextView cardExpDate;
    @NonNull
    public final ActionButton confirmButton;
    @NonNull
    public final LinearLayout cutHeader;
    @NonNull
    public final RelativeLayout googlePay;
    /**
     * This root is a LinearLayout inside the layout with the id root. It is not the binding's root
     * view, which getRoot returns.
     */
    @NonNull
    public final LinearLayout root;
    @NonNull
    public final TipSelectionView tipSelection;
    @NonNull
    public final AppCompatTextView total;
    @NonNull
    public final AppCompatTextView totalLabel;
    @NonNull
    public final LinearLayout totalLayout;

    /**
     * The parameters follow the field names alphabetically, and the subclass must pass the views
     * in exactly this order. Several of them share a type (two ActionButtons, three
     * AppCompatTextViews, three LinearLayouts), so a swapped argument would still compile.
     */
    protected ViewPosTipsAndPaymentMethodSelectorBinding(Object _bindingComponent, View _root,
            int _localFieldCount, ActionButton addCardButton, AppCompatTextView cardDetails,
            ClickableSpanTextView cardExpDate, ActionButton confirmButton,
            LinearLayout cutHeader, RelativeLayout googlePay, LinearLayout root,
            TipSelectionView tipSelection, AppCompatTextView total, AppCompatTextView totalLabel,
            LinearLayout totalLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.addCardButton = addCardButton;
        this.cardDetails = cardDetails;
        this.cardExpDate = cardExpDate;
        this.confirmButton = confirmButton;
        this.cutHeader = cutHeader;
        this.googlePay = googlePay;
        this.root = root;
        this.tipSelection = tipSelection;
        this.total = total;
        this.totalLabel = totalLabel;
        this.totalLayout = totalLayout;
    }

    /**
     * Uses the default component. With attachToRoot false, the parent only supplies layout
     * parameters.
     */
    @NonNull
    public static ViewPosTipsAndPaymentMethodSelectorBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ViewPosTipsAndPaymentMethodSelectorBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable Object component) {
        return ViewDataBinding.<ViewPosTipsAndPaymentMethodSelectorBinding>inflateInternal(inflater, R.layout.view_pos_tips_and_payment_method_selector, root, attachToRoot, component);
    }

    /**
     * Inflates without a parent, which is the same as passing null and false to the four-argument
     * inflate.
     */
    @NonNull
    public static ViewPosTipsAndPaymentMethodSelectorBinding inflate(
            @NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ViewPosTipsAndPaymentMethodSelectorBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ViewPosTipsAndPaymentMethodSelectorBinding>inflateInternal(inflater, R.layout.view_pos_tips_and_payment_method_selector, null, false, component);
    }

    @NonNull
    public static ViewPosTipsAndPaymentMethodSelectorBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * view is expected to be the root of view_pos_tips_and_payment_method_selector, and the result
     * is cast to this type.
     */
    @NonNull
    @Deprecated
    public static ViewPosTipsAndPaymentMethodSelectorBinding bind(@NonNull View view,
            @Nullable Object component) {
        return (ViewPosTipsAndPaymentMethodSelectorBinding)bind(component, view, R.layout.view_pos_tips_and_payment_method_selector);
    }
}
