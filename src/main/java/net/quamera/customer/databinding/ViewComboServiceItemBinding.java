/*
 * Declares the binding type for view_combo_service_item, which exposes nine views: a RecyclerView
 * named addOns, a Space, two LinearLayouts, four text views and a RoundImageView. It also provides
 * the usual static factories. Inflate overloads call ViewDataBinding.inflateInternal, and bind
 * overloads call ViewDataBinding.bind, both with R.layout.view_combo_service_item. Callers that
 * give no component get DataBindingUtil.getDefaultComponent(). The concrete subclass maps the
 * layout and passes each view to the protected constructor in field-name order.
 */
package net.quamera.customer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import net.quamera.customer.R;
import net.quamera.customer.views.RoundImageView;

public abstract class ViewComboServiceItemBinding extends ViewDataBinding {

    /**
     * Only the reference is kept; this binding sets no adapter or layout manager on the nested
     * list.
     */
    public final RecyclerView addOns;

    public final Space bottomSpace;

    public final AppCompatTextView serviceName;

    public final AppCompatTextView stafferChange;

    public final LinearLayout stafferLayout;

    public final AppCompatTextView stafferName;

    /**
     * The subclass casts slot 5 to this app view type, so the layout must declare a RoundImageView
     * under stafferPhoto, or building the binding throws ClassCastException.
     */
    public final RoundImageView stafferPhoto;

    public final LinearLayout topDivider;

    public final AppCompatTextView waitTime;

    /**
     * Arguments follow field-name order, so the subclass passes slots 8, 9, 3, 7, 4, 6, 5, 1 and 2
     * in that sequence.
     */
    protected ViewComboServiceItemBinding(Object _bindingComponent, View _root, int _localFieldCount, RecyclerView addOns, Space bottomSpace, AppCompatTextView serviceName, AppCompatTextView stafferChange, LinearLayout stafferLayout, AppCompatTextView stafferName, RoundImageView stafferPhoto, LinearLayout topDivider, AppCompatTextView waitTime) {
        super(_bindingComponent, _root, _localFieldCount);
        this.addOns = addOns;
        this.bottomSpace = bottomSpace;
        this.serviceName = serviceName;
        this.stafferChange = stafferChange;
        this.stafferLayout = stafferLayout;
        this.stafferName = stafferName;
        this.stafferPhoto = stafferPhoto;
        this.topDivider = topDivider;
        this.waitTime = waitTime;
    }

    @NonNull
    public static ViewComboServiceItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToParent) {
        // Adds the default component, so this and the deprecated overload inflate the same layout
        // the same way.
        return inflate(inflater, root, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ViewComboServiceItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToParent, @Nullable Object component) {
        return ViewDataBinding.<ViewComboServiceItemBinding>inflateInternal(inflater, R.layout.view_combo_service_item, root, attachToParent, component);
    }

    @NonNull
    public static ViewComboServiceItemBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with a null parent and no attachment, so the item's root is returned detached.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ViewComboServiceItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        return ViewDataBinding.<ViewComboServiceItemBinding>inflateInternal(inflater, R.layout.view_combo_service_item, null, false, component);
    }

    public static ViewComboServiceItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ViewComboServiceItemBinding bind(@NonNull View view, @Nullable Object component) {
        // Asks the library for the binding of view_combo_service_item on this view and casts it to
        // this type.
        return (ViewComboServiceItemBinding)bind(component, view, R.layout.view_combo_service_item);
    }
}
