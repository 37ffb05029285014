/*
 * Gives typed access to the two action buttons of the activity_family_and_friends_first_member
 * layout. The binding is obtained by inflating that layout or by wrapping a view already inflated
 * from it. The overloads without a component fetch DataBindingUtil's default component and forward
 * to the deprecated ones. Those pass the layout id to ViewDataBinding and cast the result to this
 * class. The protected constructor takes both buttons from a subclass and keeps them in final
 * fields.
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
 * Binding for R.layout.activity_family_and_friends_first_member: each field is the view of that id in the layout.
 */
public abstract class ActivityFamilyAndFriendsFirstMemberBinding extends ViewDataBinding {

    @NonNull
    public final net.quamera.customer.views.ActionButton button;

    @NonNull
    public final net.quamera.customer.views.ActionButton learnMoreButton;

    /**
     * The buttons arrive in the order button then learnMoreButton, whatever order the subclass
     * found them in.
     */
    protected ActivityFamilyAndFriendsFirstMemberBinding(Object _bindingComponent, View _root, int _localFieldCount
            , net.quamera.customer.views.ActionButton button
            , net.quamera.customer.views.ActionButton learnMoreButton
    ) {
        // The parent constructor must run before the fields are set; the local field count passes
        // through unchanged.
        super(_bindingComponent, _root, _localFieldCount);
        this.button = button;
        this.learnMoreButton = learnMoreButton;
    }

    @NonNull
    public static ActivityFamilyAndFriendsFirstMemberBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates with the default component; a null root means the inflated tree is not
        // attached anywhere.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityFamilyAndFriendsFirstMemberBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The layout id fixed here ties every inflate overload of this class to the same layout.
        return ViewDataBinding.<ActivityFamilyAndFriendsFirstMemberBinding>inflateInternal(inflater, R.layout.activity_family_and_friends_first_member, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityFamilyAndFriendsFirstMemberBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityFamilyAndFriendsFirstMemberBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with a null parent and attachToRoot false, so the returned root is not yet in
        // any hierarchy.
        return ViewDataBinding.<ActivityFamilyAndFriendsFirstMemberBinding>inflateInternal(inflater, R.layout.activity_family_and_friends_first_member, null, false, component);
    }

    public static ActivityFamilyAndFriendsFirstMemberBinding bind(@NonNull View view) {
        // Wraps an existing view using the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityFamilyAndFriendsFirstMemberBinding bind(@NonNull View view, @Nullable Object component) {
        // The view should be the root of this layout; a binding of another type would fail the
        // cast.
        return (ActivityFamilyAndFriendsFirstMemberBinding)bind(component, view, R.layout.activity_family_and_friends_first_member);
    }
}
