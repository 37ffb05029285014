/*
 * Holds typed references to the five identified views of a single receipt line: two name lines, a
 * discount text, and a cost text inside an amount-and-cost row. The inflate overloads, with or
 * without a parent, and the bind overloads all reach ViewDataBinding with this layout's resource
 * id. The concrete subclass produced there fills the final fields once, through the protected
 * constructor.
 */
package net.quamera.customer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.quamera.customer.R;

public abstract class ViewPosTransactionReceiptItemBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout amountAndCostLayout;
    @NonNull
    public final AppCompatTextView cost;
    @NonNull
    public final AppCompatTextView discount;
    @NonNull
    public final AppCompatTextView nameLine1;
    @NonNull
    public final AppCompatTextView nameLine2;

    /**
     * The four text views share one type, so the subclass must keep this exact argument order. A
     * swap would compile but bind the field to the wrong view.
     */
    protected ViewPosTransactionReceiptItemBinding(Object _bindingComponent, View _root,
            int _localFieldCount, LinearLayout amountAndCostLayout, AppCompatTextView cost,
            AppCompatTextView discount, AppCompatTextView nameLine1, AppCompatTextView nameLine2) {
        super(_bindingComponent, _root, _localFieldCount);
        this.amountAndCostLayout = amountAndCostLayout;
        this.cost = cost;
        this.discount = discount;
        this.nameLine1 = nameLine1;
        this.nameLine2 = nameLine2;
    }

    /**
     * Uses the default component. root supplies layout parameters, and attachToRoot true also adds
     * the view to it.
     */
    @NonNull
    public static ViewPosTransactionReceiptItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ViewPosTransactionReceiptItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable Object component) {
        return ViewDataBinding.<ViewPosTransactionReceiptItemBinding>inflateInternal(inflater, R.layout.view_pos_transaction_receipt_item, root, attachToRoot, component);
    }

    /**
     * No parent, so the view gets no layout parameters from a container.
     */
    @NonNull
    public static ViewPosTransactionReceiptItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ViewPosTransactionReceiptItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        return ViewDataBinding.<ViewPosTransactionReceiptItemBinding>inflateInternal(inflater, R.layout.view_pos_transaction_receipt_item, null, false, component);
    }

    @NonNull
    public static ViewPosTransactionReceiptItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * view is expected to be this layout's root, and the bound result is cast to this type.
     */
    @NonNull
    @Deprecated
    public static ViewPosTransactionReceiptItemBinding bind(@NonNull View view,
            @Nullable Object component) {
        return (ViewPosTransactionReceiptItemBinding)bind(component, view, R.layout.view_pos_transaction_receipt_item);
    }
}
