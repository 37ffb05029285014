/*
 * Exposes the date, image, status, total and type views of R.layout.view_pos_transaction_info and
 * provides static ways to obtain a binding for that layout. inflate forwards to
 * ViewDataBinding.inflateInternal with this layout id, supplying DataBindingUtil's default
 * component when none is given. bind wraps a view inflated earlier. The protected constructor,
 * called by ViewPosTransactionInfoBindingImpl, receives the views already located and stores them
 * in final fields. After that, callers read the views directly.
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
 * Binding for R.layout.view_pos_transaction_info: each field is the view of that id in the layout.
 */
public abstract class ViewPosTransactionInfoBinding extends ViewDataBinding {

    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView date;

    /**
     * Unlike the four text fields, image is a plain ImageView.
     */
    @NonNull
    public final android.widget.ImageView image;

    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView status;

    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView total;

    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView type;

    protected ViewPosTransactionInfoBinding(Object _bindingComponent, View _root, int _localFieldCount
            , androidx.appcompat.widget.AppCompatTextView date
            , android.widget.ImageView image
            , androidx.appcompat.widget.AppCompatTextView status
            , androidx.appcompat.widget.AppCompatTextView total
            , androidx.appcompat.widget.AppCompatTextView type
    ) {
        // The superclass constructor runs first. Each field below is then assigned exactly once.
        super(_bindingComponent, _root, _localFieldCount);
        this.date = date;
        this.image = image;
        this.status = status;
        this.total = total;
        this.type = type;
    }

    /**
     * Uses the default component. When attachToRoot is true, the inflated layout is added to root,
     * and when it is false, root only provides layout parameters.
     */
    @NonNull
    public static ViewPosTransactionInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ViewPosTransactionInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The layout id selects view_pos_transaction_info for inflation and binding.
        return ViewDataBinding.<ViewPosTransactionInfoBinding>inflateInternal(inflater, R.layout.view_pos_transaction_info, root, attachToRoot, component);
    }

    /**
     * Inflates a detached root with no parent.
     */
    @NonNull
    public static ViewPosTransactionInfoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ViewPosTransactionInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Passes null and false, like the one-argument form, so the caller must attach the
        // returned root view itself.
        return ViewDataBinding.<ViewPosTransactionInfoBinding>inflateInternal(inflater, R.layout.view_pos_transaction_info, null, false, component);
    }

    /**
     * Wraps a view already inflated from this layout, using the default component.
     */
    public static ViewPosTransactionInfoBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ViewPosTransactionInfoBinding bind(@NonNull View view, @Nullable Object component) {
        // The ViewDataBinding returned for this layout id is cast to this class.
        return (ViewPosTransactionInfoBinding)bind(component, view, R.layout.view_pos_transaction_info);
    }
}
