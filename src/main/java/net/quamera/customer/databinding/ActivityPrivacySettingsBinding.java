/*
 * Gives typed access to the privacy settings layout's four views, continueButton, error, header
 * and recyclerView. It builds bindings either by inflating R.layout.activity_privacy_settings or
 * by wrapping a view already inflated from it. The overloads without a component argument add
 * DataBindingUtil.getDefaultComponent() and forward to the ones that take a component, which call
 * ViewDataBinding directly. Field values come from ActivityPrivacySettingsBindingImpl through the
 * protected constructor.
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
 * Binding for R.layout.activity_privacy_settings: each field is the view of that id in the layout.
 */
public abstract class ActivityPrivacySettingsBinding extends ViewDataBinding {

    @NonNull
    public final net.quamera.customer.views.ActionButton continueButton;

    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView error;

    @NonNull
    public final net.quamera.customer.views.header.TextHeaderView header;

    @NonNull
    public final androidx.recyclerview.widget.RecyclerView recyclerView;

    /**
     * Views are taken in name order and stored once in final fields; the subclass picks each one
     * from its slot in the mapped array.
     */
    protected ActivityPrivacySettingsBinding(Object _bindingComponent, View _root, int _localFieldCount
            , net.quamera.customer.views.ActionButton continueButton
            , androidx.appcompat.widget.AppCompatTextView error
            , net.quamera.customer.views.header.TextHeaderView header
            , androidx.recyclerview.widget.RecyclerView recyclerView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.continueButton = continueButton;
        this.error = error;
        this.header = header;
        this.recyclerView = recyclerView;
    }

    @NonNull
    public static ActivityPrivacySettingsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * The component is typed Object and passed unchanged to inflateInternal; this overload, like
     * each one here that takes a component, is marked deprecated.
     */
    @NonNull
    @Deprecated
    public static ActivityPrivacySettingsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ActivityPrivacySettingsBinding>inflateInternal(inflater, R.layout.activity_privacy_settings, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityPrivacySettingsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityPrivacySettingsBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and no attach, leaving the caller to add the returned root view.
        return ViewDataBinding.<ActivityPrivacySettingsBinding>inflateInternal(inflater, R.layout.activity_privacy_settings, null, false, component);
    }

    public static ActivityPrivacySettingsBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityPrivacySettingsBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast assumes view came from activity_privacy_settings.
        return (ActivityPrivacySettingsBinding)bind(component, view, R.layout.activity_privacy_settings);
    }
}
