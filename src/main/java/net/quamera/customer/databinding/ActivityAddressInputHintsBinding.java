/*
 * Declares the four views and the two variables, isCity and text, of the address input hints
 * layout, and leaves the variable setters to ActivityAddressInputHintsBindingImpl, which supplies
 * the views and the rebind logic. The static inflate and bind methods create an instance through
 * ViewDataBinding and DataBindingUtil, either by inflating the layout or by attaching to an
 * already inflated root.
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
 * Binding for R.layout.activity_address_input_hints: each field is the view of that id in the layout.
 */
public abstract class ActivityAddressInputHintsBinding extends ViewDataBinding {

    @NonNull
    public final android.widget.LinearLayout emptyLayout;

    @NonNull
    public final net.quamera.customer.views.header.TextHeaderView header;

    @NonNull
    public final androidx.appcompat.widget.AppCompatEditText input;

    @NonNull
    public final androidx.recyclerview.widget.RecyclerView recyclerView;

    @Bindable
    protected boolean mIsCity;

    /**
     * Last value stored by setText, null until set; the Impl copies it into the input view on the
     * next rebind.
     */
    @Bindable
    protected String mText;

    /**
     * _localFieldCount is the number of observable fields tracked; the Impl passes 0. Views must
     * arrive in field order.
     */
    protected ActivityAddressInputHintsBinding(Object _bindingComponent, View _root, int _localFieldCount
            , android.widget.LinearLayout emptyLayout
            , net.quamera.customer.views.header.TextHeaderView header
            , androidx.appcompat.widget.AppCompatEditText input
            , androidx.recyclerview.widget.RecyclerView recyclerView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.emptyLayout = emptyLayout;
        this.header = header;
        this.input = input;
        this.recyclerView = recyclerView;
    }

    public abstract void setIsCity(boolean isCity);

    public boolean getIsCity() {
        return mIsCity;
    }

    /**
     * Null is accepted; in the Impl it becomes the input view's text at the next executeBindings.
     */
    public abstract void setText(@Nullable String text);

    public String getText() {
        return mText;
    }

    /**
     * Uses DataBindingUtil's default component; when attachToRoot is false, root only supplies
     * layout params for the new view.
     */
    @NonNull
    public static ActivityAddressInputHintsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Same as the three-argument inflate but with an explicit binding component instead of the
     * default.
     */
    @NonNull
    @Deprecated
    public static ActivityAddressInputHintsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ActivityAddressInputHintsBinding>inflateInternal(inflater, R.layout.activity_address_input_hints, root, attachToRoot, component);
    }

    /**
     * Inflates with no parent and without attaching, so the caller must add the returned root view
     * itself.
     */
    @NonNull
    public static ActivityAddressInputHintsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityAddressInputHintsBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ActivityAddressInputHintsBinding>inflateInternal(inflater, R.layout.activity_address_input_hints, null, false, component);
    }

    /**
     * The view must be the root of an inflated activity_address_input_hints layout for the cast to
     * succeed.
     */
    public static ActivityAddressInputHintsBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityAddressInputHintsBinding bind(@NonNull View view, @Nullable Object component) {
        return (ActivityAddressInputHintsBinding)bind(component, view, R.layout.activity_address_input_hints);
    }
}
