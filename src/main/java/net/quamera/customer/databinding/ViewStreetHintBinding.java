/*
 * Gives typed access to the view_street_hint layout: it holds the root LinearLayout and the
 * StreetHint most recently bound, and its static factories either inflate the layout or wrap a
 * view already inflated from it. Every inflate and bind overload ends in ViewDataBinding's
 * inflateInternal or bind with this layout's id, and the overloads without a component supply
 * DataBindingUtil's default. setHint is abstract so the subclass can track the change and schedule
 * the text update.
 */
package net.quamera.customer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.quamera.customer.R;
import net.quamera.customer.lib.data.cust.StreetHint;

public abstract class ViewStreetHintBinding extends ViewDataBinding {

    @NonNull
    public final LinearLayout root;

    /**
     * Written by the subclass's setHint and returned by getHint exactly as stored, so it stays
     * null until a hint is set.
     */
    @Bindable
    protected StreetHint mHint;

    protected ViewStreetHintBinding(Object _bindingComponent, View _root, int _localFieldCount,
            LinearLayout root) {
        super(_bindingComponent, _root, _localFieldCount);
        this.root = root;
    }

    public abstract void setHint(@Nullable StreetHint hint);

    @Nullable
    public StreetHint getHint() {
        return mHint;
    }

    @NonNull
    public static ViewStreetHintBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ViewStreetHintBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ViewStreetHintBinding>inflateInternal(inflater, R.layout.view_street_hint, root, attachToRoot, component);
    }

    @NonNull
    public static ViewStreetHintBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ViewStreetHintBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // A null parent with attach set to false creates the view detached, so the caller must add
        // the returned root to a hierarchy.
        return ViewDataBinding.<ViewStreetHintBinding>inflateInternal(inflater, R.layout.view_street_hint, null, false, component);
    }

    public static ViewStreetHintBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ViewStreetHintBinding bind(@NonNull View view, @Nullable Object component) {
        return (ViewStreetHintBinding)bind(component, view, R.layout.view_street_hint);
    }
}
