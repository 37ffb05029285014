/*
 * Holds typed references to the ten views of view_service_staffer_and_customer: the staffer and
 * customer rows with their photos and names, the layouts around them, a spacer and a change text
 * view. Static factories create or wrap the binding. Overloads without a component add
 * DataBindingUtil.getDefaultComponent() and forward to the deprecated ones, which call
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with this layout id. A subclass
 * constructor supplies every view once, through the constructor here.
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
 * Binding for R.layout.view_service_staffer_and_customer: each field is the view of that id in the layout.
 */
public abstract class ViewServiceStafferAndCustomerBinding extends ViewDataBinding {

    @NonNull
    public final android.widget.LinearLayout content;

    @NonNull
    public final android.widget.LinearLayout customerLayout;

    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView customerName;

    @NonNull
    public final net.quamera.customer.views.RoundImageView customerPhoto;

    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView stafferLabel;

    @NonNull
    public final android.widget.LinearLayout stafferLayout;

    @NonNull
    public final android.widget.Space stafferLayoutCustomerLayoutSpace;

    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView stafferName;

    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView stafferOrCustomerChange;

    @NonNull
    public final net.quamera.customer.views.RoundImageView stafferPhoto;

    /**
     * Arguments must follow the field order. Several share a type, such as three LinearLayouts,
     * four text views and two RoundImageViews, so a swapped pair still compiles but points fields
     * at the wrong views.
     */
    protected ViewServiceStafferAndCustomerBinding(Object _bindingComponent, View _root, int _localFieldCount
            , android.widget.LinearLayout content
            , android.widget.LinearLayout customerLayout
            , androidx.appcompat.widget.AppCompatTextView customerName
            , net.quamera.customer.views.RoundImageView customerPhoto
            , androidx.appcompat.widget.AppCompatTextView stafferLabel
            , android.widget.LinearLayout stafferLayout
            , android.widget.Space stafferLayoutCustomerLayoutSpace
            , androidx.appcompat.widget.AppCompatTextView stafferName
            , androidx.appcompat.widget.AppCompatTextView stafferOrCustomerChange
            , net.quamera.customer.views.RoundImageView stafferPhoto
    ) {
        // Passes the component, root and observed-field count to ViewDataBinding before any field
        // is set, as Java requires.
        super(_bindingComponent, _root, _localFieldCount);
        // Every final field is assigned exactly once here, so the references stay fixed for the
        // binding's life.
        this.content = content;
        this.customerLayout = customerLayout;
        this.customerName = customerName;
        this.customerPhoto = customerPhoto;
        this.stafferLabel = stafferLabel;
        this.stafferLayout = stafferLayout;
        this.stafferLayoutCustomerLayoutSpace = stafferLayoutCustomerLayoutSpace;
        this.stafferName = stafferName;
        this.stafferOrCustomerChange = stafferOrCustomerChange;
        this.stafferPhoto = stafferPhoto;
    }

    @NonNull
    public static ViewServiceStafferAndCustomerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // If attachToRoot is true, the tree joins root. If it is false, root only provides layout
        // parameters, and with a null root the top view's layout_* attributes are ignored.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ViewServiceStafferAndCustomerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates R.layout.view_service_staffer_and_customer via DataBindingUtil
        // and returns its binding, typed by the explicit type argument.
        return ViewDataBinding.<ViewServiceStafferAndCustomerBinding>inflateInternal(inflater, R.layout.view_service_staffer_and_customer, root, attachToRoot, component);
    }

    @NonNull
    public static ViewServiceStafferAndCustomerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ViewServiceStafferAndCustomerBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates detached from any parent, so the caller must add getRoot() to a container.
        return ViewDataBinding.<ViewServiceStafferAndCustomerBinding>inflateInternal(inflater, R.layout.view_service_staffer_and_customer, null, false, component);
    }

    public static ViewServiceStafferAndCustomerBinding bind(@NonNull View view) {
        // For a tree already inflated from this layout. It uses the default component like the
        // inflate overloads.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ViewServiceStafferAndCustomerBinding bind(@NonNull View view, @Nullable Object component) {
        // The binding class is looked up by layout id, so the cast only succeeds for views of this
        // layout.
        return (ViewServiceStafferAndCustomerBinding)bind(component, view, R.layout.view_service_staffer_and_customer);
    }
}
