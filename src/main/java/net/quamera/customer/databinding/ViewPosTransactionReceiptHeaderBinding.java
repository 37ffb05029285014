/*
 * Gives typed access to the eight identified views of the receipt header layout. These are the
 * business name and address texts, a divider, an info row with the receipt id, transaction id and
 * date texts, and the cut row. The static inflate and bind methods pass this layout's resource id
 * to ViewDataBinding, which builds the concrete subclass. That subclass supplies every view once,
 * through the protected constructor.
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

public abstract class ViewPosTransactionReceiptHeaderBinding extends ViewDataBinding {
    @NonNull
    public final AppCompatTextView businessAddress;
    @NonNull
    public final AppCompatTextView businessName;
    @NonNull
    public final LinearLayout cut;
    @NonNull
    public final AppCompatTextView date;
    @NonNull
    public final LinearLayout headerDivider;
    @NonNull
    public final AppCompatTextView receiptId;
    @NonNull
    public final LinearLayout receiptInfoLayout;
    @NonNull
    public final AppCompatTextView transactionId;

    /**
     * The views arrive in alphabetical field order, which differs from their order in the layout.
     * Five of them share AppCompatTextView and three share LinearLayout, so a misordered argument
     * would still compile.
     */
    protected ViewPosTransactionReceiptHeaderBinding(Object _bindingComponent, View _root,
            int _localFieldCount, AppCompatTextView businessAddress,
            AppCompatTextView businessName, LinearLayout cut, AppCompatTextView date,
            LinearLayout headerDivider, AppCompatTextView receiptId,
            LinearLayout receiptInfoLayout, AppCompatTextView transactionId) {
        super(_bindingComponent, _root, _localFieldCount);
        this.businessAddress = businessAddress;
        this.businessName = businessName;
        this.cut = cut;
        this.date = date;
        this.headerDivider = headerDivider;
        this.receiptId = receiptId;
        this.receiptInfoLayout = receiptInfoLayout;
        this.transactionId = transactionId;
    }

    /**
     * Inflates with the default component; with attachToRoot true, the view is added to root
     * immediately.
     */
    @NonNull
    public static ViewPosTransactionReceiptHeaderBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ViewPosTransactionReceiptHeaderBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable Object component) {
        return ViewDataBinding.<ViewPosTransactionReceiptHeaderBinding>inflateInternal(inflater, R.layout.view_pos_transaction_receipt_header, root, attachToRoot, component);
    }

    /**
     * No parent: a null root and attachToRoot false are passed on.
     */
    @NonNull
    public static ViewPosTransactionReceiptHeaderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ViewPosTransactionReceiptHeaderBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        return ViewDataBinding.<ViewPosTransactionReceiptHeaderBinding>inflateInternal(inflater, R.layout.view_pos_transaction_receipt_header, null, false, component);
    }

    @NonNull
    public static ViewPosTransactionReceiptHeaderBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ViewPosTransactionReceiptHeaderBinding bind(@NonNull View view,
            @Nullable Object component) {
        // Casts whatever ViewDataBinding.bind returns for view_pos_transaction_receipt_header.
        return (ViewPosTransactionReceiptHeaderBinding)bind(component, view, R.layout.view_pos_transaction_receipt_header);
    }
}
