/*
 * Typed holder for the two id views of R.layout.activity_main, a FrameLayout and a TabBarView,
 * plus static factories. The inflate forms create a new tree from that layout, and the bind forms
 * wrap a tree that already exists. Forms without a component pass
 * DataBindingUtil.getDefaultComponent() on to their deprecated twins, which reach ViewDataBinding.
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
 * Binding for R.layout.activity_main: each field is the view of that id in the layout.
 */
public abstract class ActivityMainBinding extends ViewDataBinding {

    @NonNull
    public final android.widget.FrameLayout frameContent;

    @NonNull
    public final net.quamera.customer.views.TabBarView tabBarView;

    /**
     * frameContent comes first and tabBarView second, by position. A subclass must keep this
     * order.
     */
    protected ActivityMainBinding(Object _bindingComponent, View _root, int _localFieldCount
            , android.widget.FrameLayout frameContent
            , net.quamera.customer.views.TabBarView tabBarView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.frameContent = frameContent;
        this.tabBarView = tabBarView;
    }

    @NonNull
    public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // The default component may be null if none was set.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // A non-null root supplies the parent for layout_ attributes; attachToRoot decides whether
        // the inflated tree is added to it.
        return ViewDataBinding.<ActivityMainBinding>inflateInternal(inflater, R.layout.activity_main, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the layout root's layout_ attributes stay unapplied until the
        // view is placed somewhere.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Same as the four-argument form with a null parent and attachToRoot false.
        return ViewDataBinding.<ActivityMainBinding>inflateInternal(inflater, R.layout.activity_main, null, false, component);
    }

    public static ActivityMainBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityMainBinding bind(@NonNull View view, @Nullable Object component) {
        // The layout id decides the binding built for view, and the cast expects it to be this
        // type.
        return (ActivityMainBinding)bind(component, view, R.layout.activity_main);
    }
}
