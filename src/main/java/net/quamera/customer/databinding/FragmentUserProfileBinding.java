/*
 * Gives typed access to the twelve views of the user profile screen. Nine are text entries such as
 * name, payments and logout; the others are a round image, a phone input view and a review summary
 * view. inflate builds the tree from fragment_user_profile, and bind wraps a tree that is already
 * inflated. Each overload lacking a component argument passes
 * DataBindingUtil.getDefaultComponent() to its counterpart. The fields are final and set once by
 * the constructor.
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
 * Binding for R.layout.fragment_user_profile: each field is the view of that id in the layout.
 */
public abstract class FragmentUserProfileBinding extends ViewDataBinding {

    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView about;

    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView accountAndSettings;

    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView familyAndFriends;

    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView feedback;

    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView giftCards;

    /**
     * image, phone and reviews are the only entries not typed as AppCompatTextView, so each is
     * reached through its own view type.
     */
    @NonNull
    public final net.quamera.customer.views.RoundImageView image;

    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView logout;

    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView name;

    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView payments;

    @NonNull
    public final net.quamera.customer.views.InputWithLabelAndImageView phone;

    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView referral;

    @NonNull
    public final net.quamera.customer.views.ReviewRankAndCountView reviews;

    /**
     * Nine of the twelve parameters are AppCompatTextViews, so the compiler cannot catch two of
     * them swapped. The order is alphabetical by id, and callers must follow it.
     */
    protected FragmentUserProfileBinding(Object _bindingComponent, View _root, int _localFieldCount
            , androidx.appcompat.widget.AppCompatTextView about
            , androidx.appcompat.widget.AppCompatTextView accountAndSettings
            , androidx.appcompat.widget.AppCompatTextView familyAndFriends
            , androidx.appcompat.widget.AppCompatTextView feedback
            , androidx.appcompat.widget.AppCompatTextView giftCards
            , net.quamera.customer.views.RoundImageView image
            , androidx.appcompat.widget.AppCompatTextView logout
            , androidx.appcompat.widget.AppCompatTextView name
            , androidx.appcompat.widget.AppCompatTextView payments
            , net.quamera.customer.views.InputWithLabelAndImageView phone
            , androidx.appcompat.widget.AppCompatTextView referral
            , net.quamera.customer.views.ReviewRankAndCountView reviews
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.about = about;
        this.accountAndSettings = accountAndSettings;
        this.familyAndFriends = familyAndFriends;
        this.feedback = feedback;
        this.giftCards = giftCards;
        this.image = image;
        this.logout = logout;
        this.name = name;
        this.payments = payments;
        this.phone = phone;
        this.referral = referral;
        this.reviews = reviews;
    }

    /**
     * With attachToRoot true the tree is added to root immediately; with false, root is used only
     * for layout parameters.
     */
    @NonNull
    public static FragmentUserProfileBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentUserProfileBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<FragmentUserProfileBinding>inflateInternal(inflater, R.layout.fragment_user_profile, root, attachToRoot, component);
    }

    /**
     * No parent is given, so the returned root is detached.
     */
    @NonNull
    public static FragmentUserProfileBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentUserProfileBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<FragmentUserProfileBinding>inflateInternal(inflater, R.layout.fragment_user_profile, null, false, component);
    }

    /**
     * Routes to the two-argument bind with the default component.
     */
    public static FragmentUserProfileBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentUserProfileBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast relies on the view being the root of fragment_user_profile.
        return (FragmentUserProfileBinding)bind(component, view, R.layout.fragment_user_profile);
    }
}
