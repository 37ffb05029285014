/*
 * Gives callers direct, typed access to the header, hint text, email input and save button of the
 * activity_change_email layout. The abstract type fixes the field set; a concrete subclass finds
 * the views and passes them in once through the protected constructor. Static factories either
 * wrap an already inflated view via bind or inflate the layout via inflateInternal, always with
 * R.layout.activity_change_email, and the short overloads fill in DataBindingUtil's default
 * component.
 */
package net.quamera.customer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.quamera.customer.R;
import net.quamera.customer.views.ActionButton;
import net.quamera.customer.views.InputWithLabelAndImageView;
import net.quamera.customer.views.header.TextHeaderView;

public abstract class ActivityChangeEmailBinding extends ViewDataBinding {

    @NonNull
    public final InputWithLabelAndImageView email;

    @NonNull
    public final TextHeaderView header;

    @NonNull
    public final AppCompatTextView hint;

    @NonNull
    public final ActionButton save;

    /**
     * Views are expected in alphabetical order of field name, which the subclass must match when
     * casting its array slots.
     */
    protected ActivityChangeEmailBinding(Object _bindingComponent, View _root, int _localFieldCount, InputWithLabelAndImageView email, TextHeaderView header, AppCompatTextView hint, ActionButton save) {
        super(_bindingComponent, _root, _localFieldCount);
        this.email = email;
        this.header = header;
        this.hint = hint;
        this.save = save;
    }

    public static ActivityChangeEmailBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * With attachToRoot false, root only provides layout parameters and the caller must add the
     * returned binding's root view itself.
     */
    @NonNull
    public static ActivityChangeEmailBinding inflate(@NonNull LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * A non-default component lets custom binding adapters be supplied for this one binding.
     */
    @Deprecated
    public static ActivityChangeEmailBinding bind(@NonNull View view, Object component) {
        return (ActivityChangeEmailBinding)bind(component, view, R.layout.activity_change_email);
    }

    @Deprecated
    @NonNull
    public static ActivityChangeEmailBinding inflate(@NonNull LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        return (ActivityChangeEmailBinding)inflateInternal(inflater, R.layout.activity_change_email, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityChangeEmailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityChangeEmailBinding inflate(@NonNull LayoutInflater inflater, Object component) {
        return (ActivityChangeEmailBinding)inflateInternal(inflater, R.layout.activity_change_email, null, false, component);
    }
}
