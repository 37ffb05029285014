/*
 * Gives typed access to the invitation pop-up's two text views and three action buttons, each held
 * in a final field that is set once. The static inflate methods inflate the invitation layout
 * resource and return its binding; bind instead attaches to a hierarchy that was inflated earlier.
 * Each overload without a component argument supplies DataBindingUtil's default component and
 * forwards to its deprecated twin, so every path ends in inflateInternal or the base bind, keyed
 * by the same layout id.
 */
package net.quamera.customer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.quamera.customer.R;
import net.quamera.customer.views.ActionButton;

public abstract class ActivityFamilyAndFriendsInvitationPopUpBinding extends ViewDataBinding {
    @NonNull
    public final ActionButton acceptButton;

    @NonNull
    public final ActionButton declineButton;

    @NonNull
    public final AppCompatTextView description;

    @NonNull
    public final ActionButton learnMoreButton;

    @NonNull
    public final AppCompatTextView title;

    /**
     * The parameter order is alphabetical by field name, and the subclass must pass its views in
     * exactly this order; two ActionButton parameters sit next to each other, so swapping them
     * would still compile but would wire the wrong button.
     */
    protected ActivityFamilyAndFriendsInvitationPopUpBinding(Object _bindingComponent, View _root,
            int _localFieldCount, ActionButton acceptButton, ActionButton declineButton,
            AppCompatTextView description, ActionButton learnMoreButton, AppCompatTextView title) {
        super(_bindingComponent, _root, _localFieldCount);
        this.acceptButton = acceptButton;
        this.declineButton = declineButton;
        this.description = description;
        this.learnMoreButton = learnMoreButton;
        this.title = title;
    }

    @NonNull
    public static ActivityFamilyAndFriendsInvitationPopUpBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Forwards with the default component, so the view is attached to the parent only when
        // attachToRoot is true.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityFamilyAndFriendsInvitationPopUpBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates the layout and returns its binding, which the generic type
        // argument casts; when attachToRoot is false the parent only supplies layout parameters.
        return ViewDataBinding.<ActivityFamilyAndFriendsInvitationPopUpBinding>inflateInternal(inflater, R.layout.activity_family_and_friends_invitation_pop_up, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityFamilyAndFriendsInvitationPopUpBinding inflate(@NonNull LayoutInflater inflater) {
        // The single-argument form has no parent, so it goes through the overload that inflates
        // detached.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityFamilyAndFriendsInvitationPopUpBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // Null parent and false attach: the returned root is not in any hierarchy yet, and the
        // caller must add it or set it as content.
        return ViewDataBinding.<ActivityFamilyAndFriendsInvitationPopUpBinding>inflateInternal(inflater, R.layout.activity_family_and_friends_invitation_pop_up, null, false, component);
    }

    public static ActivityFamilyAndFriendsInvitationPopUpBinding bind(@NonNull View view) {
        // Not marked NonNull, unlike inflate; the view must be the root of a hierarchy inflated
        // from the invitation layout.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityFamilyAndFriendsInvitationPopUpBinding bind(@NonNull View view, @Nullable Object component) {
        // The base bind resolves the binding by layout id, so the cast matches whenever the view
        // really came from this layout.
        return (ActivityFamilyAndFriendsInvitationPopUpBinding)bind(component, view, R.layout.activity_family_and_friends_invitation_pop_up);
    }
}
