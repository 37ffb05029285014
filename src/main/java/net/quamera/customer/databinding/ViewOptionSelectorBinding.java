/*
 * Holds a LinearLayout and four option text views from the option selector layout. It offers
 * static ways to get an instance, either by inflating R.layout.view_option_selector or by binding
 * a root view already inflated from it. Each overload without a component forwards to its
 * deprecated twin with DataBindingUtil's default component. That twin reaches ViewDataBinding's
 * inflateInternal or bind with this layout id.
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
 * Binding for R.layout.view_option_selector: each field is the view of that id in the layout.
 */
public abstract class ViewOptionSelectorBinding extends ViewDataBinding {

    /**
     * A LinearLayout separate from the layout root. ViewOptionSelectorBindingImpl fills it from
     * slot 1, while the root occupies slot 0.
     */
    @NonNull
    public final android.widget.LinearLayout containerLayout;

    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView firstOption;

    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView fourthOption;

    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView secondOption;

    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView thirdOption;

    /**
     * Options come in name order, not numeric order: firstOption, fourthOption, secondOption,
     * thirdOption. A subclass that passed them first to fourth by position would wire fourthOption
     * to the second view.
     */
    protected ViewOptionSelectorBinding(Object _bindingComponent, View _root, int _localFieldCount
            , android.widget.LinearLayout containerLayout
            , androidx.appcompat.widget.AppCompatTextView firstOption
            , androidx.appcompat.widget.AppCompatTextView fourthOption
            , androidx.appcompat.widget.AppCompatTextView secondOption
            , androidx.appcompat.widget.AppCompatTextView thirdOption
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.containerLayout = containerLayout;
        this.firstOption = firstOption;
        this.fourthOption = fourthOption;
        this.secondOption = secondOption;
        this.thirdOption = thirdOption;
    }

    @NonNull
    public static ViewOptionSelectorBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ViewOptionSelectorBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The view is attached to root only when attachToRoot is true. Otherwise root just
        // supplies layout parameters.
        return ViewDataBinding.<ViewOptionSelectorBinding>inflateInternal(inflater, R.layout.view_option_selector, root, attachToRoot, component);
    }

    @NonNull
    public static ViewOptionSelectorBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ViewOptionSelectorBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // No parent and not attached, so the caller adds the returned root to a view group itself.
        return ViewDataBinding.<ViewOptionSelectorBinding>inflateInternal(inflater, R.layout.view_option_selector, null, false, component);
    }

    public static ViewOptionSelectorBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ViewOptionSelectorBinding bind(@NonNull View view, @Nullable Object component) {
        // Expects the root view of a view_option_selector inflation.
        return (ViewOptionSelectorBinding)bind(component, view, R.layout.view_option_selector);
    }
}
