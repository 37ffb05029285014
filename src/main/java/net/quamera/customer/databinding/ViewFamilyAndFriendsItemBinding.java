/*
 * Exposes the three id'd views of a family-and-friends list item, a name text, a round photo and
 * an inner LinearLayout. It also provides static factories that inflate
 * R.layout.view_family_and_friends_item or bind an existing root. The overloads without a
 * component supply DataBindingUtil.getDefaultComponent() and forward to the ones with a component,
 * which call ViewDataBinding.inflateInternal or ViewDataBinding.bind.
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
 * Binding for R.layout.view_family_and_friends_item: each field is the view of that id in the layout.
 */
public abstract class ViewFamilyAndFriendsItemBinding extends ViewDataBinding {

    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView name;

    /**
     * The app's SimpleRoundImageView, so the caller loads images into that type directly.
     */
    @NonNull
    public final net.quamera.customer.views.SimpleRoundImageView photo;

    /**
     * Not the binding's root: the root is a separate LinearLayout in slot 0, and this one is found
     * by its own id. Setting listeners or padding here affects the inner layout, not what
     * getRoot() returns.
     */
    @NonNull
    public final android.widget.LinearLayout rootLayout;

    /**
     * Parameters are alphabetical by field name, which differs from the order in the layout.
     */
    protected ViewFamilyAndFriendsItemBinding(Object _bindingComponent, View _root, int _localFieldCount
            , androidx.appcompat.widget.AppCompatTextView name
            , net.quamera.customer.views.SimpleRoundImageView photo
            , android.widget.LinearLayout rootLayout
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.name = name;
        this.photo = photo;
        this.rootLayout = rootLayout;
    }

    @NonNull
    public static ViewFamilyAndFriendsItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Default-component overload. When attachToRoot is false, as is usual inside a list
        // adapter, root only supplies layout parameters.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ViewFamilyAndFriendsItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ViewFamilyAndFriendsItemBinding>inflateInternal(inflater, R.layout.view_family_and_friends_item, root, attachToRoot, component);
    }

    @NonNull
    public static ViewFamilyAndFriendsItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ViewFamilyAndFriendsItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent, so root-level layout_ attributes get no parent to resolve
        // against.
        return ViewDataBinding.<ViewFamilyAndFriendsItemBinding>inflateInternal(inflater, R.layout.view_family_and_friends_item, null, false, component);
    }

    public static ViewFamilyAndFriendsItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ViewFamilyAndFriendsItemBinding bind(@NonNull View view, @Nullable Object component) {
        // view must be the root of view_family_and_friends_item for the cast to hold.
        return (ViewFamilyAndFriendsItemBinding)bind(component, view, R.layout.view_family_and_friends_item);
    }
}
