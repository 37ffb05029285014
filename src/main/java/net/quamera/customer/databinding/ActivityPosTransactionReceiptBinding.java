/*
 * Gives typed access to the four identified views of the receipt activity layout: a header, a
 * call-for-payment container with its own recycler, and the receipt recycler. Callers get an
 * instance from a static inflate method, or from bind on a view that is already inflated. Each
 * route ends in ViewDataBinding, which builds the concrete subclass for this layout. That subclass
 * fills these final fields once, through the protected constructor.
 */
package net.quamera.customer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import net.quamera.customer.R;
import net.quamera.customer.views.header.TextHeaderView;

public abstract class ActivityPosTransactionReceiptBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout callForPaymentLayout;
    @NonNull
    public final RecyclerView callForPaymentRecycler;
    @NonNull
    public final TextHeaderView header;
    @NonNull
    public final RecyclerView receiptRecycler;

    /**
     * _localFieldCount goes straight to ViewDataBinding, and the subclass passes 0. The subclass
     * must pass the views in this parameter order, which is not the order of their slots.
     */
    protected ActivityPosTransactionReceiptBinding(Object _bindingComponent, View _root,
            int _localFieldCount, LinearLayout callForPaymentLayout,
            RecyclerView callForPaymentRecycler, TextHeaderView header,
            RecyclerView receiptRecycler) {
        super(_bindingComponent, _root, _localFieldCount);
        this.callForPaymentLayout = callForPaymentLayout;
        this.callForPaymentRecycler = callForPaymentRecycler;
        this.header = header;
        this.receiptRecycler = receiptRecycler;
    }

    /**
     * Uses DataBindingUtil's default component. When attachToRoot is true the inflated view is
     * added to root; when it is false, root only supplies layout parameters.
     */
    @NonNull
    public static ActivityPosTransactionReceiptBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityPosTransactionReceiptBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable Object component) {
        return ViewDataBinding.<ActivityPosTransactionReceiptBinding>inflateInternal(inflater, R.layout.activity_pos_transaction_receipt, root, attachToRoot, component);
    }

    /**
     * Inflates with no parent, so the returned view has no layout parameters from a container
     * until it is added somewhere.
     */
    @NonNull
    public static ActivityPosTransactionReceiptBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityPosTransactionReceiptBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        return ViewDataBinding.<ActivityPosTransactionReceiptBinding>inflateInternal(inflater, R.layout.activity_pos_transaction_receipt, null, false, component);
    }

    @NonNull
    public static ActivityPosTransactionReceiptBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * view is expected to be the root of activity_pos_transaction_receipt, and the result of
     * ViewDataBinding.bind is cast to this type.
     */
    @NonNull
    @Deprecated
    public static ActivityPosTransactionReceiptBinding bind(@NonNull View view,
            @Nullable Object component) {
        return (ActivityPosTransactionReceiptBinding)bind(component, view, R.layout.activity_pos_transaction_receipt);
    }
}
