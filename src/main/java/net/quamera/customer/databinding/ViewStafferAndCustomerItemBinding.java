/*
 * Gives typed access to the seven views of the view_staffer_and_customer_item layout, either by
 * inflating that layout fresh or by wrapping a view already inflated from it. Every inflate
 * overload ends in ViewDataBinding.inflateInternal with R.layout.view_staffer_and_customer_item,
 * and every bind overload ends in ViewDataBinding.bind with the same id. The instance returned is
 * a subclass whose constructor fills the public fields once. Because the fields are final, a
 * binding stays tied to the views it was built with for its whole life.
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
 * Binding for R.layout.view_staffer_and_customer_item: each field is the view of that id in the layout.
 */
public abstract class ViewStafferAndCustomerItemBinding extends ViewDataBinding {

    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView extraText;

    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView name;

    @NonNull
    public final net.quamera.customer.views.SimpleRoundImageView photo;

    @NonNull
    public final android.widget.LinearLayout photoLayout;

    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView photoSelectedTick;

    @NonNull
    public final net.quamera.customer.views.ActionButton rightChangeButton;

    @NonNull
    public final android.widget.ImageView rightImage;

    /**
     * Receives the views the subclass has already located and stores each in its field.
     * _localFieldCount tells the base class how many observed values the binding tracks;
     * ViewStafferAndCustomerItemBindingImpl passes 0.
     */
    protected ViewStafferAndCustomerItemBinding(Object _bindingComponent, View _root, int _localFieldCount
            , androidx.appcompat.widget.AppCompatTextView extraText
            , androidx.appcompat.widget.AppCompatTextView name
            , net.quamera.customer.views.SimpleRoundImageView photo
            , android.widget.LinearLayout photoLayout
            , androidx.appcompat.widget.AppCompatTextView photoSelectedTick
            , net.quamera.customer.views.ActionButton rightChangeButton
            , android.widget.ImageView rightImage
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.extraText = extraText;
        this.name = name;
        this.photo = photo;
        this.photoLayout = photoLayout;
        this.photoSelectedTick = photoSelectedTick;
        this.rightChangeButton = rightChangeButton;
        this.rightImage = rightImage;
    }

    /**
     * Uses the app's default binding component. With attachToRoot false, root only supplies layout
     * parameters, and the caller must add the returned root view to a parent itself.
     */
    @NonNull
    public static ViewStafferAndCustomerItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Overload for callers that pass an explicit binding component; the three-argument form routes
     * here.
     */
    @NonNull
    @Deprecated
    public static ViewStafferAndCustomerItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ViewStafferAndCustomerItemBinding>inflateInternal(inflater, R.layout.view_staffer_and_customer_item, root, attachToRoot, component);
    }

    /**
     * Inflates with no parent, so the root view gets no layout parameters until it is added to a
     * container.
     */
    @NonNull
    public static ViewStafferAndCustomerItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Passes a null root and false for attachToRoot, so the view comes back detached.
     */
    @NonNull
    @Deprecated
    public static ViewStafferAndCustomerItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ViewStafferAndCustomerItemBinding>inflateInternal(inflater, R.layout.view_staffer_and_customer_item, null, false, component);
    }

    /**
     * Wraps a view already inflated from this layout instead of inflating a new one, using the
     * default component.
     */
    public static ViewStafferAndCustomerItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * The base bind returns a ViewDataBinding looked up by layout id, hence the cast to this type.
     */
    @Deprecated
    public static ViewStafferAndCustomerItemBinding bind(@NonNull View view, @Nullable Object component) {
        return (ViewStafferAndCustomerItemBinding)bind(component, view, R.layout.view_staffer_and_customer_item);
    }
}
