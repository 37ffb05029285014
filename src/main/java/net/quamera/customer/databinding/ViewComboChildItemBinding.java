/*
 * Declares the binding type for view_combo_child_item, which exposes two text views, header and
 * name, along with factories that inflate the layout or wrap a view that already exists. The
 * inflate overloads funnel into ViewDataBinding.inflateInternal, and the bind overloads into
 * ViewDataBinding.bind, each passing R.layout.view_combo_child_item. A null or missing component
 * is replaced by DataBindingUtil.getDefaultComponent() in the shorter overloads. The subclass
 * constructor fills both fields.
 */
package net.quamera.customer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.quamera.customer.R;

public abstract class ViewComboChildItemBinding extends ViewDataBinding {

    public final AppCompatTextView header;

    public final AppCompatTextView name;

    /**
     * The subclass fills header from slot 1 and name from slot 2, matching the order of its id
     * map.
     */
    protected ViewComboChildItemBinding(Object _bindingComponent, View _root, int _localFieldCount, AppCompatTextView header, AppCompatTextView name) {
        super(_bindingComponent, _root, _localFieldCount);
        this.header = header;
        this.name = name;
    }

    @NonNull
    public static ViewComboChildItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToParent) {
        // Delegates with the default component, so callers that pass no component still go through
        // inflateInternal.
        return inflate(inflater, root, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ViewComboChildItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToParent, @Nullable Object component) {
        return ViewDataBinding.<ViewComboChildItemBinding>inflateInternal(inflater, R.layout.view_combo_child_item, root, attachToParent, component);
    }

    @NonNull
    public static ViewComboChildItemBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent and no attachment, so the item's root layout params come only from the layout
        // itself.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ViewComboChildItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        return ViewDataBinding.<ViewComboChildItemBinding>inflateInternal(inflater, R.layout.view_combo_child_item, null, false, component);
    }

    public static ViewComboChildItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ViewComboChildItemBinding bind(@NonNull View view, @Nullable Object component) {
        // Binds an already inflated view of this layout, then casts the library's result to this
        // type.
        return (ViewComboChildItemBinding)bind(component, view, R.layout.view_combo_child_item);
    }
}
