/*
 * Declares view references and inflate or bind entry points for the reinvite layout of a family
 * and friends member. That layout holds a header, a round image view, a text view, phone and email
 * inputs and two action buttons. A concrete subclass locates these views and passes them to the
 * protected constructor, which stores each one once in a public final field. Each non-deprecated
 * static overload delegates with DataBindingUtil's default component until it reaches a deprecated
 * form that takes the component explicitly.
 */
package net.quamera.customer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.quamera.customer.R;

public abstract class ActivityFamilyAndFriendsMemberReinviteBinding extends ViewDataBinding {

    @NonNull
    public final net.quamera.customer.views.ActionButton cancelButton;

    @NonNull
    public final net.quamera.customer.views.InputWithLabelView email;

    @NonNull
    public final net.quamera.customer.views.header.SimpleTextHeaderView header;

    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView name;

    @NonNull
    public final net.quamera.customer.views.PhoneWithPrefixInputView phone;

    @NonNull
    public final net.quamera.customer.views.SimpleRoundImageView photo;

    @NonNull
    public final net.quamera.customer.views.ActionButton reinviteButton;

    /**
     * Parameters are alphabetical by field name. cancelButton and reinviteButton share the
     * ActionButton type, so passing them swapped would compile and silently exchange the two
     * buttons.
     */
    protected ActivityFamilyAndFriendsMemberReinviteBinding(Object _bindingComponent, View _root, int _localFieldCount
            , net.quamera.customer.views.ActionButton cancelButton
            , net.quamera.customer.views.InputWithLabelView email
            , net.quamera.customer.views.header.SimpleTextHeaderView header
            , androidx.appcompat.widget.AppCompatTextView name
            , net.quamera.customer.views.PhoneWithPrefixInputView phone
            , net.quamera.customer.views.SimpleRoundImageView photo
            , net.quamera.customer.views.ActionButton reinviteButton
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cancelButton = cancelButton;
        this.email = email;
        this.header = header;
        this.name = name;
        this.phone = phone;
        this.photo = photo;
        this.reinviteButton = reinviteButton;
    }

    @Nullable
    public static ActivityFamilyAndFriendsMemberReinviteBinding bind(@NonNull View view) {
        // Reads the default component at call time rather than caching it.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityFamilyAndFriendsMemberReinviteBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The layout id tells the library which binding to build for the view. The cast holds
        // because that binding extends this class.
        return (ActivityFamilyAndFriendsMemberReinviteBinding) bind(bindingComponent, view, R.layout.activity_family_and_friends_member_reinvite);
    }

    @Nullable
    public static ActivityFamilyAndFriendsMemberReinviteBinding inflate(@NonNull LayoutInflater inflater) {
        // Ends in inflateInternal with a null parent and attachToRoot false.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Nullable
    public static ActivityFamilyAndFriendsMemberReinviteBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @Nullable
    public static ActivityFamilyAndFriendsMemberReinviteBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // A non-null root supplies layout params to the inflated view. attachToRoot decides
        // whether the view is also added to root.
        return (ActivityFamilyAndFriendsMemberReinviteBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_family_and_friends_member_reinvite, root, attachToRoot, bindingComponent);
    }

    @Deprecated
    @Nullable
    public static ActivityFamilyAndFriendsMemberReinviteBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // With a null parent and attachToRoot false the layout stays detached. The caller adds the
        // binding's root view to a parent itself.
        return (ActivityFamilyAndFriendsMemberReinviteBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_family_and_friends_member_reinvite, null, false, bindingComponent);
    }
}
