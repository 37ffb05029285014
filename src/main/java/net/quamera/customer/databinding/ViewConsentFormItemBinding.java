/*
 * Holds typed references to the two text views of the consent form item layout and offers static
 * factories that either inflate that layout or wrap a view already inflated from it. Every factory
 * passes the same layout id to ViewDataBinding.inflateInternal or ViewDataBinding.bind, so the
 * object returned is the concrete binding registered for view_consent_form_item. The overloads
 * without a component argument supply DataBindingUtil.getDefaultComponent() and then delegate to
 * the overloads that take one.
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
 * Binding for R.layout.view_consent_form_item: each field is the view of that id in the layout.
 */
public abstract class ViewConsentFormItemBinding extends ViewDataBinding {

    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView businessName;

    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView consentData;

    /**
     * Subclasses pass in the views they have already found in the inflated tree. The fields are
     * final, so the same two views stay attached to this binding for its whole life.
     */
    protected ViewConsentFormItemBinding(Object _bindingComponent, View _root, int _localFieldCount
            , androidx.appcompat.widget.AppCompatTextView businessName
            , androidx.appcompat.widget.AppCompatTextView consentData
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.businessName = businessName;
        this.consentData = consentData;
    }

    @NonNull
    public static ViewConsentFormItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot true, the inflated layout is added to root. With false, root only
        // supplies layout parameters and the caller must add the view itself, as a list adapter
        // does.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ViewConsentFormItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ViewConsentFormItemBinding>inflateInternal(inflater, R.layout.view_consent_form_item, root, attachToRoot, component);
    }

    @NonNull
    public static ViewConsentFormItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ViewConsentFormItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Uses a null parent and attachToRoot false, so the returned root view is detached and its
        // layout parameters are not resolved against any parent.
        return ViewDataBinding.<ViewConsentFormItemBinding>inflateInternal(inflater, R.layout.view_consent_form_item, null, false, component);
    }

    public static ViewConsentFormItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ViewConsentFormItemBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast assumes that view is the root of a view_consent_form_item inflation. Binding a
        // view from another layout does not produce this type.
        return (ViewConsentFormItemBinding)bind(component, view, R.layout.view_consent_form_item);
    }
}
