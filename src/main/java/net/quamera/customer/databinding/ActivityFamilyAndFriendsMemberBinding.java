/*
 * Gives typed access to the member screen's 23 views: labelled inputs, some of them with an image,
 * text views, a header, a round photo with its change icon, and three action buttons. Every field
 * is final and is set once by the protected constructor, which a subclass calls with views it has
 * already found. Callers get an instance from the inflate methods, which inflate the member layout
 * resource, or from bind on a view that was inflated from it. The overloads without a component
 * use DataBindingUtil's default one and forward to the deprecated overloads that take it.
 */
package net.quamera.customer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.quamera.customer.R;
import net.quamera.customer.views.ActionButton;
import net.quamera.customer.views.InputWithLabelAndImageView;
import net.quamera.customer.views.InputWithLabelView;
import net.quamera.customer.views.SimpleRoundImageView;
import net.quamera.customer.views.header.SimpleTextHeaderView;

public abstract class ActivityFamilyAndFriendsMemberBinding extends ViewDataBinding {
    /**
     * NonNull on each field means the layout must contain every one of these ids, since the
     * subclass fills each field from its own slot in the bindings array.
     */
    @NonNull
    public final InputWithLabelView additionalInfo;

    /**
     * Its type is not the same as additionalInfo's: this one is a labelled input that also carries
     * an image.
     */
    @NonNull
    public final InputWithLabelAndImageView additionalInfoWithImage;

    @NonNull
    public final InputWithLabelAndImageView birthday;

    @NonNull
    public final InputWithLabelAndImageView bookingAbility;

    /**
     * A plain text view, unlike bookingAbility just above it, which is a labelled input with an
     * image.
     */
    @NonNull
    public final AppCompatTextView bookingAbilityExtraText;

    @NonNull
    public final InputWithLabelAndImageView breed;

    @NonNull
    public final InputWithLabelAndImageView email;

    /**
     * One of three ActionButton fields, together with secondButton and showBookingsButton; the
     * constructor takes them in alphabetical positions, not side by side.
     */
    @NonNull
    public final ActionButton firstButton;

    /**
     * The only SimpleTextHeaderView here; the same header type is used by the bookings binding.
     */
    @NonNull
    public final SimpleTextHeaderView header;

    @NonNull
    public final InputWithLabelView make;

    @NonNull
    public final InputWithLabelView model;

    /**
     * An AppCompatTextView, not a labelled input, so it holds plain text rather than the input
     * view's label and value.
     */
    @NonNull
    public final AppCompatTextView name;

    @NonNull
    public final InputWithLabelAndImageView petType;

    @NonNull
    public final InputWithLabelAndImageView phone;

    /**
     * A SimpleRoundImageView, while photoChange below is a plain ImageView; they are separate
     * views with separate ids.
     */
    @NonNull
    public final SimpleRoundImageView photo;

    @NonNull
    public final ImageView photoChange;

    @NonNull
    public final InputWithLabelView registrationNumber;

    @NonNull
    public final InputWithLabelAndImageView relationship;

    @NonNull
    public final ActionButton secondButton;

    @NonNull
    public final ActionButton showBookingsButton;

    /**
     * Like registrationNumber, make, model and year, a plain InputWithLabelView with no image.
     */
    @NonNull
    public final InputWithLabelView vinNumber;

    @NonNull
    public final InputWithLabelAndImageView weight;

    @NonNull
    public final InputWithLabelView year;

    /**
     * Parameters are alphabetical by field name, and the subclass passes its 23 views in this
     * exact order; many neighbours share a type, such as birthday and bookingAbility, so a swap
     * would still compile but would bind the wrong view.
     */
    protected ActivityFamilyAndFriendsMemberBinding(Object _bindingComponent, View _root,
            int _localFieldCount, InputWithLabelView additionalInfo,
            InputWithLabelAndImageView additionalInfoWithImage, InputWithLabelAndImageView birthday,
            InputWithLabelAndImageView bookingAbility, AppCompatTextView bookingAbilityExtraText,
            InputWithLabelAndImageView breed, InputWithLabelAndImageView email,
            ActionButton firstButton, SimpleTextHeaderView header, InputWithLabelView make,
            InputWithLabelView model, AppCompatTextView name, InputWithLabelAndImageView petType,
            InputWithLabelAndImageView phone, SimpleRoundImageView photo, ImageView photoChange,
            InputWithLabelView registrationNumber, InputWithLabelAndImageView relationship,
            ActionButton secondButton, ActionButton showBookingsButton,
            InputWithLabelView vinNumber, InputWithLabelAndImageView weight,
            InputWithLabelView year) {
        // ViewDataBinding must be initialised before the fields are set, and Java also requires
        // the super call first.
        super(_bindingComponent, _root, _localFieldCount);
        this.additionalInfo = additionalInfo;
        this.additionalInfoWithImage = additionalInfoWithImage;
        this.birthday = birthday;
        this.bookingAbility = bookingAbility;
        this.bookingAbilityExtraText = bookingAbilityExtraText;
        this.breed = breed;
        this.email = email;
        this.firstButton = firstButton;
        this.header = header;
        this.make = make;
        this.model = model;
        this.name = name;
        this.petType = petType;
        this.phone = phone;
        this.photo = photo;
        this.photoChange = photoChange;
        this.registrationNumber = registrationNumber;
        this.relationship = relationship;
        this.secondButton = secondButton;
        this.showBookingsButton = showBookingsButton;
        this.vinNumber = vinNumber;
        this.weight = weight;
        this.year = year;
    }

    @NonNull
    public static ActivityFamilyAndFriendsMemberBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Supplies the default component and forwards, so attachToRoot decides whether the
        // inflated root joins the parent.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityFamilyAndFriendsMemberBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates the member layout and returns its binding; if attachToRoot is
        // false the parent only supplies layout parameters.
        return ViewDataBinding.<ActivityFamilyAndFriendsMemberBinding>inflateInternal(inflater, R.layout.activity_family_and_friends_member, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityFamilyAndFriendsMemberBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent given, this goes through the detached path.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityFamilyAndFriendsMemberBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // The null parent and false attach leave the root outside any hierarchy; the caller must
        // add it or set it as content.
        return ViewDataBinding.<ActivityFamilyAndFriendsMemberBinding>inflateInternal(inflater, R.layout.activity_family_and_friends_member, null, false, component);
    }

    public static ActivityFamilyAndFriendsMemberBinding bind(@NonNull View view) {
        // Returns without a NonNull guarantee, unlike inflate; the view must be the root inflated
        // from the member layout.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityFamilyAndFriendsMemberBinding bind(@NonNull View view,
            @Nullable Object component) {
        // The base bind resolves the binding by this layout id, which is why the cast to the
        // member binding holds.
        return (ActivityFamilyAndFriendsMemberBinding)bind(component, view, R.layout.activity_family_and_friends_member);
    }
}
