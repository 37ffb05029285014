/*
 * Holds final references to the eight views of the SMS verification layout and provides the static
 * ways to obtain them. The inflate overloads inflate the layout through
 * ViewDataBinding.inflateInternal, and bind attaches to a root that is already inflated. Both
 * return a subclass instance cast to this type. The overloads without a component argument pass
 * DataBindingUtil.getDefaultComponent() to the deprecated ones, which are the only places a
 * component is chosen. Each field is assigned once, in the constructor, from views a subclass has
 * already cast.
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
 * Binding for R.layout.activity_registration_sms_verification: each field is the view of that id in the layout.
 */
public abstract class ActivityRegistrationSmsVerificationBinding extends ViewDataBinding {

    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView changePhone;

    @NonNull
    public final net.quamera.customer.views.ActionButton done;

    /**
     * firstDigit through fourthDigit are four separate inputs of the same type, each set only by
     * its matching constructor argument.
     */
    @NonNull
    public final androidx.appcompat.widget.AppCompatEditText firstDigit;

    @NonNull
    public final androidx.appcompat.widget.AppCompatEditText fourthDigit;

    @NonNull
    public final net.quamera.customer.views.header.TextHeaderView header;

    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView resend;

    @NonNull
    public final androidx.appcompat.widget.AppCompatEditText secondDigit;

    @NonNull
    public final androidx.appcompat.widget.AppCompatEditText thirdDigit;

    /**
     * The view arguments are positional. Four of them share the type AppCompatEditText, so passing
     * the digit views in the wrong order still compiles and binds the wrong inputs.
     */
    protected ActivityRegistrationSmsVerificationBinding(Object _bindingComponent, View _root, int _localFieldCount
            , androidx.appcompat.widget.AppCompatTextView changePhone
            , net.quamera.customer.views.ActionButton done
            , androidx.appcompat.widget.AppCompatEditText firstDigit
            , androidx.appcompat.widget.AppCompatEditText fourthDigit
            , net.quamera.customer.views.header.TextHeaderView header
            , androidx.appcompat.widget.AppCompatTextView resend
            , androidx.appcompat.widget.AppCompatEditText secondDigit
            , androidx.appcompat.widget.AppCompatEditText thirdDigit
    ) {
        // _localFieldCount is the number of observable fields the binding tracks; the subclass
        // shown passes 0.
        super(_bindingComponent, _root, _localFieldCount);
        this.changePhone = changePhone;
        this.done = done;
        this.firstDigit = firstDigit;
        this.fourthDigit = fourthDigit;
        this.header = header;
        this.resend = resend;
        this.secondDigit = secondDigit;
        this.thirdDigit = thirdDigit;
    }

    @NonNull
    public static ActivityRegistrationSmsVerificationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // The root is used only as the parent that the inflater sees; with attachToRoot false, the
        // inflated layout is returned without being added to it.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityRegistrationSmsVerificationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The layout id fixes which layout is inflated; the result is typed as this class.
        return ViewDataBinding.<ActivityRegistrationSmsVerificationBinding>inflateInternal(inflater, R.layout.activity_registration_sms_verification, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityRegistrationSmsVerificationBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityRegistrationSmsVerificationBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // With a null parent and false, the inflated root's layout parameters have no parent to be
        // resolved against.
        return ViewDataBinding.<ActivityRegistrationSmsVerificationBinding>inflateInternal(inflater, R.layout.activity_registration_sms_verification, null, false, component);
    }

    public static ActivityRegistrationSmsVerificationBinding bind(@NonNull View view) {
        // Goes through the default component, like the inflate overloads without one.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityRegistrationSmsVerificationBinding bind(@NonNull View view, @Nullable Object component) {
        // The view has to be the root of activity_registration_sms_verification, because the
        // layout id passed here selects the binding that is built and cast.
        return (ActivityRegistrationSmsVerificationBinding)bind(component, view, R.layout.activity_registration_sms_verification);
    }
}
