/*
 * Declares three public final view fields for the activity_staffer_and_customer_select layout,
 * along with static factories that inflate it or bind an existing view of it. Calls without a
 * component argument substitute DataBindingUtil.getDefaultComponent() and go through the
 * deprecated overloads, which reach inflateInternal or bind. A subclass passes in the views it
 * found, and the protected constructor stores them once.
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
 * Binding for R.layout.activity_staffer_and_customer_select: each field is the view of that id in the layout.
 */
public abstract class ActivityStafferAndCustomerSelectBinding extends ViewDataBinding {

    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView extraText;

    @NonNull
    public final net.quamera.customer.views.header.SimpleTextHeaderView header;

    /**
     * A RecyclerView shows no items until it gets an adapter and layout manager; nothing in this
     * binding supplies either.
     */
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView recycler;

    /**
     * extraText comes before header because the parameters follow the field order, so a subclass
     * has to pass the views in this order.
     */
    protected ActivityStafferAndCustomerSelectBinding(Object _bindingComponent, View _root, int _localFieldCount
            , androidx.appcompat.widget.AppCompatTextView extraText
            , net.quamera.customer.views.header.SimpleTextHeaderView header
            , androidx.recyclerview.widget.RecyclerView recycler
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.extraText = extraText;
        this.header = header;
        this.recycler = recycler;
    }

    @NonNull
    public static ActivityStafferAndCustomerSelectBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityStafferAndCustomerSelectBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot false, root only supplies layout parameters for the inflated view.
        return ViewDataBinding.<ActivityStafferAndCustomerSelectBinding>inflateInternal(inflater, R.layout.activity_staffer_and_customer_select, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityStafferAndCustomerSelectBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityStafferAndCustomerSelectBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates without a parent, so the caller attaches getRoot() where it is needed.
        return ViewDataBinding.<ActivityStafferAndCustomerSelectBinding>inflateInternal(inflater, R.layout.activity_staffer_and_customer_select, null, false, component);
    }

    public static ActivityStafferAndCustomerSelectBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityStafferAndCustomerSelectBinding bind(@NonNull View view, @Nullable Object component) {
        // Narrows the binding for a view inflated from this layout to this type.
        return (ActivityStafferAndCustomerSelectBinding)bind(component, view, R.layout.activity_staffer_and_customer_select);
    }
}
