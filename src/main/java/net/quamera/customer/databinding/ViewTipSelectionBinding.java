/*
 * Gives typed access to tipSelection, the ComposeView in the view_tip_selection layout, which
 * hosts Compose content inside this View-based layout. The inflate overloads all end in
 * ViewDataBinding.inflateInternal, and the bind overloads in ViewDataBinding.bind, with
 * R.layout.view_tip_selection. The binding holds only the view; whatever is drawn in it comes from
 * content set on tipSelection by its user.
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
 * Binding for R.layout.view_tip_selection: each field is the view of that id in the layout.
 */
public abstract class ViewTipSelectionBinding extends ViewDataBinding {

    @NonNull
    public final androidx.compose.ui.platform.ComposeView tipSelection;

    /**
     * Stores the one located view; _localFieldCount comes from the subclass.
     */
    protected ViewTipSelectionBinding(Object _bindingComponent, View _root, int _localFieldCount
            , androidx.compose.ui.platform.ComposeView tipSelection
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tipSelection = tipSelection;
    }

    /**
     * Uses the default component. attachToRoot decides whether the root joins root or only takes
     * its layout parameters.
     */
    @NonNull
    public static ViewTipSelectionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Overload with an explicit component, reached from the three-argument form.
     */
    @NonNull
    @Deprecated
    public static ViewTipSelectionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ViewTipSelectionBinding>inflateInternal(inflater, R.layout.view_tip_selection, root, attachToRoot, component);
    }

    /**
     * Inflates with no parent and without attaching.
     */
    @NonNull
    public static ViewTipSelectionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ViewTipSelectionBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ViewTipSelectionBinding>inflateInternal(inflater, R.layout.view_tip_selection, null, false, component);
    }

    /**
     * Binds to a view already inflated from this layout.
     */
    public static ViewTipSelectionBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Casts the base bind result to this type.
     */
    @Deprecated
    public static ViewTipSelectionBinding bind(@NonNull View view, @Nullable Object component) {
        return (ViewTipSelectionBinding)bind(component, view, R.layout.view_tip_selection);
    }
}
