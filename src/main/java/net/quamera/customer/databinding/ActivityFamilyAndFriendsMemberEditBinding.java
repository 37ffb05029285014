/*
 * Declares the typed view references for the family and friends member edit layout and the static
 * entry points that produce them. Each public final field holds one view of that layout. The field
 * is set once by the protected constructor, which a concrete subclass calls with views found in
 * the inflated tree. The bind methods attach to a view that is already inflated, while the inflate
 * methods first inflate R.layout.activity_family_and_friends_member_edit. The shorter overloads
 * pass DataBindingUtil's default component and end in the deprecated ones that take a component
 * explicitly.
 */
package net.quamera.customer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.quamera.customer.R;
import net.quamera.customer.views.ActionButton;
import net.quamera.customer.views.CustomSwitchView;
import net.quamera.customer.views.DecimalInputView;
import net.quamera.customer.views.InputWithLabelView;
import net.quamera.customer.views.PhoneWithPrefixInputView;
import net.quamera.customer.views.header.SimpleTextHeaderView;

/**
 * The class is abstract, so only a subclass can supply the views. Callers read the fields and
 * never call the constructor themselves.
 */
public abstract class ActivityFamilyAndFriendsMemberEditBinding extends ViewDataBinding {

    @NonNull
    public final ActionButton addFromContactBookButton;

    @NonNull
    public final InputWithLabelView additionalInfoInput;

    @NonNull
    public final InputWithLabelView birthdayNameInputButton;

    @NonNull
    public final InputWithLabelView breedInput;

    @NonNull
    public final InputWithLabelView emailInput;

    @NonNull
    public final InputWithLabelView firstNameInput;

    @NonNull
    public final SimpleTextHeaderView header;

    @NonNull
    public final InputWithLabelView lastNameInput;

    @NonNull
    public final InputWithLabelView makeInput;

    @NonNull
    public final InputWithLabelView modelInput;

    @NonNull
    public final InputWithLabelView petTypeInput;

    @NonNull
    public final PhoneWithPrefixInputView phoneNumberInput;

    @NonNull
    public final InputWithLabelView registrationNumberInput;

    @NonNull
    public final InputWithLabelView relationInputButton;

    @NonNull
    public final ActionButton saveButton;

    @NonNull
    public final ScrollView scrollView;

    @NonNull
    public final LinearLayout sendInviteLayout;

    @NonNull
    public final CustomSwitchView sendInviteSwitch;

    @NonNull
    public final InputWithLabelView vinNumberInput;

    @NonNull
    public final DecimalInputView weightDecimalInput;

    @NonNull
    public final InputWithLabelView yearInput;

    /**
     * Parameters run in alphabetical order of field name, and a subclass must pass its views in
     * exactly this order. Thirteen parameters share the InputWithLabelView type, so a swapped
     * argument still compiles and runs but puts the wrong view behind a field.
     */
    protected ActivityFamilyAndFriendsMemberEditBinding(Object _bindingComponent, View _root, int _localFieldCount
            , ActionButton addFromContactBookButton
            , InputWithLabelView additionalInfoInput
            , InputWithLabelView birthdayNameInputButton
            , InputWithLabelView breedInput
            , InputWithLabelView emailInput
            , InputWithLabelView firstNameInput
            , SimpleTextHeaderView header
            , InputWithLabelView lastNameInput
            , InputWithLabelView makeInput
            , InputWithLabelView modelInput
            , InputWithLabelView petTypeInput
            , PhoneWithPrefixInputView phoneNumberInput
            , InputWithLabelView registrationNumberInput
            , InputWithLabelView relationInputButton
            , ActionButton saveButton
            , ScrollView scrollView
            , LinearLayout sendInviteLayout
            , CustomSwitchView sendInviteSwitch
            , InputWithLabelView vinNumberInput
            , DecimalInputView weightDecimalInput
            , InputWithLabelView yearInput
    ) {
        // _localFieldCount tells the base how many observable fields to track.
        super(_bindingComponent, _root, _localFieldCount);
        this.addFromContactBookButton = addFromContactBookButton;
        this.additionalInfoInput = additionalInfoInput;
        this.birthdayNameInputButton = birthdayNameInputButton;
        this.breedInput = breedInput;
        this.emailInput = emailInput;
        this.firstNameInput = firstNameInput;
        this.header = header;
        this.lastNameInput = lastNameInput;
        this.makeInput = makeInput;
        this.modelInput = modelInput;
        this.petTypeInput = petTypeInput;
        this.phoneNumberInput = phoneNumberInput;
        this.registrationNumberInput = registrationNumberInput;
        this.relationInputButton = relationInputButton;
        this.saveButton = saveButton;
        this.scrollView = scrollView;
        this.sendInviteLayout = sendInviteLayout;
        this.sendInviteSwitch = sendInviteSwitch;
        this.vinNumberInput = vinNumberInput;
        this.weightDecimalInput = weightDecimalInput;
        this.yearInput = yearInput;
    }

    @Nullable
    public static ActivityFamilyAndFriendsMemberEditBinding bind(@NonNull View view) {
        // Looks up the default DataBindingComponent at call time, so a component set later through
        // DataBindingUtil applies to later calls.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityFamilyAndFriendsMemberEditBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The layout id selects which concrete binding the library builds for the view. The cast
        // is valid because that binding extends this class.
        return (ActivityFamilyAndFriendsMemberEditBinding) bind(bindingComponent, view, R.layout.activity_family_and_friends_member_edit);
    }

    @Nullable
    public static ActivityFamilyAndFriendsMemberEditBinding inflate(@NonNull LayoutInflater inflater) {
        // Goes through the two-argument overload, which inflates with a null parent and
        // attachToRoot false. The layout is therefore neither attached nor given layout params
        // from a parent.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Nullable
    public static ActivityFamilyAndFriendsMemberEditBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot true the inflated layout is added to root. The returned binding still
        // wraps the inflated layout's own root view.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @Nullable
    public static ActivityFamilyAndFriendsMemberEditBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // inflateInternal inflates the layout id and binds the result through the given component.
        // The other inflate overloads end here, either directly or through the two-argument form.
        return (ActivityFamilyAndFriendsMemberEditBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_family_and_friends_member_edit, root, attachToRoot, bindingComponent);
    }

    @Deprecated
    @Nullable
    public static ActivityFamilyAndFriendsMemberEditBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Same as the four-argument form with a null parent and attachToRoot false. The caller
        // must add the binding's root view to a parent itself.
        return (ActivityFamilyAndFriendsMemberEditBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_family_and_friends_member_edit, null, false, bindingComponent);
    }
}
