/*
 * Exposes the header and rules views of the safety-rules layout as final fields and supplies the
 * static factories that create or attach the binding. The inflate overloads inflate
 * R.layout.activity_safety_rules through ViewDataBinding.inflateInternal, and bind wraps an
 * existing root of that layout. The overloads without a component fill in
 * DataBindingUtil.getDefaultComponent() and then delegate to their deprecated twins. Subclasses
 * pass in the views after casting them from the mapped array.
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
 * Binding for R.layout.activity_safety_rules: each field is the view of that id in the layout.
 */
public abstract class ActivitySafetyRulesBinding extends ViewDataBinding {

    @NonNull
    public final net.quamera.customer.views.header.TextHeaderView header;

    /**
     * rules is a RecyclerView, so it shows nothing until an adapter is set by other code.
     */
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView rules;

    /**
     * The parameters are header then rules, matching the field order.
     */
    protected ActivitySafetyRulesBinding(Object _bindingComponent, View _root, int _localFieldCount
            , net.quamera.customer.views.header.TextHeaderView header
            , androidx.recyclerview.widget.RecyclerView rules
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.header = header;
        this.rules = rules;
    }

    @NonNull
    public static ActivitySafetyRulesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot false, root only supplies layout parameters to the inflated view.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivitySafetyRulesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ActivitySafetyRulesBinding>inflateInternal(inflater, R.layout.activity_safety_rules, root, attachToRoot, component);
    }

    @NonNull
    public static ActivitySafetyRulesBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivitySafetyRulesBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // A null parent with attachToRoot false produces a detached tree.
        return ViewDataBinding.<ActivitySafetyRulesBinding>inflateInternal(inflater, R.layout.activity_safety_rules, null, false, component);
    }

    public static ActivitySafetyRulesBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivitySafetyRulesBinding bind(@NonNull View view, @Nullable Object component) {
        // view must be the root of activity_safety_rules; the result is cast to this type.
        return (ActivitySafetyRulesBinding)bind(component, view, R.layout.activity_safety_rules);
    }
}
