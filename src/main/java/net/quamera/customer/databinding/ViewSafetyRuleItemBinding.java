/*
 * Holds the rule text view of the safety-rule item layout as a typed field and supplies static
 * ways to create the binding. It can inflate R.layout.view_safety_rule_item or attach to a view
 * inflated from that layout earlier. All overloads end in ViewDataBinding, which picks the
 * concrete subclass that finds the view. The deprecated overloads take an explicit component,
 * while the rest supply DataBindingUtil's default one.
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
 * Binding for R.layout.view_safety_rule_item: each field is the view of that id in the layout.
 */
public abstract class ViewSafetyRuleItemBinding extends ViewDataBinding {

    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView rule;

    /**
     * Receives the already-located rule view from the concrete subclass, which passes zero
     * observed fields.
     */
    protected ViewSafetyRuleItemBinding(Object _bindingComponent, View _root, int _localFieldCount
            , androidx.appcompat.widget.AppCompatTextView rule
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rule = rule;
    }

    @NonNull
    public static ViewSafetyRuleItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // attachToRoot decides whether the inflated tree is added to root or only gets its layout
        // parameters from it.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ViewSafetyRuleItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ViewSafetyRuleItemBinding>inflateInternal(inflater, R.layout.view_safety_rule_item, root, attachToRoot, component);
    }

    @NonNull
    public static ViewSafetyRuleItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ViewSafetyRuleItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // A null parent and false attachment produce a detached root that the caller must place.
        return ViewDataBinding.<ViewSafetyRuleItemBinding>inflateInternal(inflater, R.layout.view_safety_rule_item, null, false, component);
    }

    public static ViewSafetyRuleItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ViewSafetyRuleItemBinding bind(@NonNull View view, @Nullable Object component) {
        // The view must come from this layout for the cast to hold.
        return (ViewSafetyRuleItemBinding)bind(component, view, R.layout.view_safety_rule_item);
    }
}
