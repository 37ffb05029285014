/*
 * Wraps the family-and-friends header layout, which has no id'd views exposed as fields, so the
 * only handle callers get is the root view from getRoot(). The static factories inflate
 * R.layout.view_family_and_friends_header or bind an existing root. The no-component overloads
 * pass DataBindingUtil.getDefaultComponent() to the overloads that take a component, and those
 * call inflateInternal or bind.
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
 * Binding for R.layout.view_family_and_friends_header: each field is the view of that id in the layout.
 */
public abstract class ViewFamilyAndFriendsHeaderBinding extends ViewDataBinding {

    /**
     * Takes no view arguments, because there are no fields to fill.
     */
    protected ViewFamilyAndFriendsHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount
    ) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    @NonNull
    public static ViewFamilyAndFriendsHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default component and passes root and attachToRoot through. When attachToRoot
        // is false, root only shapes the layout parameters.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ViewFamilyAndFriendsHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ViewFamilyAndFriendsHeaderBinding>inflateInternal(inflater, R.layout.view_family_and_friends_header, root, attachToRoot, component);
    }

    @NonNull
    public static ViewFamilyAndFriendsHeaderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ViewFamilyAndFriendsHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // No parent is given, so the header view comes back detached.
        return ViewDataBinding.<ViewFamilyAndFriendsHeaderBinding>inflateInternal(inflater, R.layout.view_family_and_friends_header, null, false, component);
    }

    public static ViewFamilyAndFriendsHeaderBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ViewFamilyAndFriendsHeaderBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast depends on view being the root of view_family_and_friends_header.
        return (ViewFamilyAndFriendsHeaderBinding)bind(component, view, R.layout.view_family_and_friends_header);
    }
}
