/*
 * Exposes the four identified views of the total and status layout: a total label and value inside
 * a total row, and a PosTransactionStatusView. The static inflate and bind methods each reach
 * ViewDataBinding with this layout's resource id. The concrete subclass it creates fills the final
 * fields once, through the protected constructor.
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
import net.quamera.customer.views.PosTransactionStatusView;

public abstract class ViewPosTotalAndStatusBinding extends ViewDataBinding {
    @NonNull
    public final PosTransactionStatusView status;
    @NonNull
    public final AppCompatTextView totalLabel;
    @NonNull
    public final LinearLayout totalLayout;
    @NonNull
    public final AppCompatTextView totalView;

    /**
     * The subclass passes the views in this parameter order. totalLabel and totalView share a
     * type, so swapping them would still compile.
     */
    protected ViewPosTotalAndStatusBinding(Object _bindingComponent, View _root,
            int _localFieldCount, PosTransactionStatusView status, AppCompatTextView totalLabel,
            LinearLayout totalLayout, AppCompatTextView totalView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.status = status;
        this.totalLabel = totalLabel;
        this.totalLayout = totalLayout;
        this.totalView = totalView;
    }

    /**
     * Uses the default component. attachToRoot decides whether the new view is added to root or
     * root only lends layout parameters.
     */
    @NonNull
    public static ViewPosTotalAndStatusBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ViewPosTotalAndStatusBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable Object component) {
        return ViewDataBinding.<ViewPosTotalAndStatusBinding>inflateInternal(inflater, R.layout.view_pos_total_and_status, root, attachToRoot, component);
    }

    /**
     * Same as the four-argument form with a null parent and attachToRoot false.
     */
    @NonNull
    public static ViewPosTotalAndStatusBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ViewPosTotalAndStatusBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        return ViewDataBinding.<ViewPosTotalAndStatusBinding>inflateInternal(inflater, R.layout.view_pos_total_and_status, null, false, component);
    }

    @NonNull
    public static ViewPosTotalAndStatusBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * view is expected to be the root of view_pos_total_and_status, and the bound result is cast
     * to this type.
     */
    @NonNull
    @Deprecated
    public static ViewPosTotalAndStatusBinding bind(@NonNull View view,
            @Nullable Object component) {
        return (ViewPosTotalAndStatusBinding)bind(component, view, R.layout.view_pos_total_and_status);
    }
}
