/*
 * Gives typed access to the views of the activity_family_and_friends layout. These are a complex
 * header, an intro block with two action buttons, and a RecyclerView for members. The binding is
 * obtained by inflating the layout or by wrapping a view already inflated from it. Overloads
 * without a component argument look up DataBindingUtil's default component and forward to the
 * deprecated overloads, which pass the layout id to ViewDataBinding and cast the result to this
 * type. The protected constructor is the only way to fill the five final view fields, and a
 * subclass calls it with the views it located.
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
 * Binding for R.layout.activity_family_and_friends: each field is the view of that id in the layout.
 */
public abstract class ActivityFamilyAndFriendsBinding extends ViewDataBinding {

    @NonNull
    public final net.quamera.customer.views.header.ComplexHeaderView header;

    @NonNull
    public final net.quamera.customer.views.ActionButton introAddMembersButton;

    /**
     * Typed as LinearLayout, so it can be shown or hidden as a group together with the buttons
     * inside it.
     */
    @NonNull
    public final android.widget.LinearLayout introLayout;

    @NonNull
    public final net.quamera.customer.views.ActionButton introMoreButton;

    /**
     * Exposed as a RecyclerView, so callers can attach an adapter and layout manager directly.
     */
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView membersRecycler;

    protected ActivityFamilyAndFriendsBinding(Object _bindingComponent, View _root, int _localFieldCount
            , net.quamera.customer.views.header.ComplexHeaderView header
            , net.quamera.customer.views.ActionButton introAddMembersButton
            , android.widget.LinearLayout introLayout
            , net.quamera.customer.views.ActionButton introMoreButton
            , androidx.recyclerview.widget.RecyclerView membersRecycler
    ) {
        // The parent constructor runs before any field is assigned; afterwards the five references
        // never change.
        super(_bindingComponent, _root, _localFieldCount);
        this.header = header;
        this.introAddMembersButton = introAddMembersButton;
        this.introLayout = introLayout;
        this.introMoreButton = introMoreButton;
        this.membersRecycler = membersRecycler;
    }

    @NonNull
    public static ActivityFamilyAndFriendsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Fetches the default component at call time, so each call uses whatever component is
        // configured then.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityFamilyAndFriendsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates by layout id, so the binding returned matches that layout.
        return ViewDataBinding.<ActivityFamilyAndFriendsBinding>inflateInternal(inflater, R.layout.activity_family_and_friends, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityFamilyAndFriendsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityFamilyAndFriendsBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates without a parent; the caller attaches the returned root view to a hierarchy.
        return ViewDataBinding.<ActivityFamilyAndFriendsBinding>inflateInternal(inflater, R.layout.activity_family_and_friends, null, false, component);
    }

    public static ActivityFamilyAndFriendsBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityFamilyAndFriendsBinding bind(@NonNull View view, @Nullable Object component) {
        // Expects the view to be the root of an inflated activity_family_and_friends layout; the
        // cast assumes the binding found for it has this type.
        return (ActivityFamilyAndFriendsBinding)bind(component, view, R.layout.activity_family_and_friends);
    }
}
