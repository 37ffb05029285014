/*
 * Gives typed access to the single login welcome view of fragment_login_welcome. inflate builds
 * the tree from that layout, and bind wraps a tree that already exists. Overloads without a
 * component argument pass DataBindingUtil.getDefaultComponent() on.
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
 * Binding for R.layout.fragment_login_welcome: each field is the view of that id in the layout.
 */
public abstract class FragmentLoginWelcomeBinding extends ViewDataBinding {

    @NonNull
    public final net.quamera.customer.views.LoginWelcomeView login;

    /**
     * Hands the component, root and observed-field count to ViewDataBinding before keeping the one
     * view.
     */
    protected FragmentLoginWelcomeBinding(Object _bindingComponent, View _root, int _localFieldCount
            , net.quamera.customer.views.LoginWelcomeView login
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.login = login;
    }

    /**
     * With attachToRoot false the given parent only supplies layout parameters. Fragments pass
     * false because the fragment manager adds the view.
     */
    @NonNull
    public static FragmentLoginWelcomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentLoginWelcomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<FragmentLoginWelcomeBinding>inflateInternal(inflater, R.layout.fragment_login_welcome, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentLoginWelcomeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Passes a null parent and false, so the returned root is not attached anywhere.
     */
    @NonNull
    @Deprecated
    public static FragmentLoginWelcomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<FragmentLoginWelcomeBinding>inflateInternal(inflater, R.layout.fragment_login_welcome, null, false, component);
    }

    /**
     * Routes to the two-argument bind with the default component.
     */
    public static FragmentLoginWelcomeBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Casts the binding found or built for the fragment_login_welcome layout id, so the view must
     * be that layout's root.
     */
    @Deprecated
    public static FragmentLoginWelcomeBinding bind(@NonNull View view, @Nullable Object component) {
        return (FragmentLoginWelcomeBinding)bind(component, view, R.layout.fragment_login_welcome);
    }
}
