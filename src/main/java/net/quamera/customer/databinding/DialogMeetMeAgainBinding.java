/*
 * Declares typed handles for the views of the dialog_meet_me_again layout, along with the static
 * bind and inflate overloads that produce them. The short overloads fill in
 * DataBindingUtil.getDefaultComponent() and delegate to the forms that call ViewDataBinding with
 * R.layout.dialog_meet_me_again, so every entry point reaches the same layout. A concrete subclass
 * finds the ten views and passes them to the protected constructor. The constructor's final fields
 * keep those views for the binding's lifetime.
 */
package net.quamera.customer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingUtil;

import net.quamera.customer.R;
import net.quamera.customer.views.ActionButton;

public abstract class DialogMeetMeAgainBinding extends ViewDataBinding {

    @NonNull

    public final ActionButton book;

    @NonNull

    public final CardView bookingBox;

    @NonNull

    public final AppCompatTextView business;

    @NonNull

    public final LinearLayout content;

    @NonNull

    public final AppCompatTextView description;

    @NonNull

    public final ActionButton dismiss;

    @NonNull

    public final RelativeLayout root;

    @NonNull

    public final AppCompatTextView serviceName;

    @NonNull

    public final AppCompatTextView servicePrice;

    @NonNull

    public final AppCompatTextView title;

    /**
     * The views arrive in alphabetical field order, not in slot order, so callers must match each
     * argument to its parameter by name. The two ActionButton parameters, book and dismiss, can be
     * swapped without a compile error, and so can the five AppCompatTextView parameters.
     */
    protected DialogMeetMeAgainBinding(Object _bindingComponent, @NonNull View _root, int _localFieldCount, @NonNull ActionButton book, @NonNull CardView bookingBox, @NonNull AppCompatTextView business, @NonNull LinearLayout content, @NonNull AppCompatTextView description, @NonNull ActionButton dismiss, @NonNull RelativeLayout root, @NonNull AppCompatTextView serviceName, @NonNull AppCompatTextView servicePrice, @NonNull AppCompatTextView title) {
        super(_bindingComponent, _root, _localFieldCount);
        this.book = book;
        this.bookingBox = bookingBox;
        this.business = business;
        this.content = content;
        this.description = description;
        this.dismiss = dismiss;
        this.root = root;
        this.serviceName = serviceName;
        this.servicePrice = servicePrice;
        this.title = title;
    }


    @NonNull

    public static DialogMeetMeAgainBinding bind(@NonNull View root) {
        return bind(root, DataBindingUtil.getDefaultComponent());
    }


    @NonNull

    public static DialogMeetMeAgainBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent, boolean attachToParent) {
        // parent is declared @NonNull here, while the four-argument overload accepts null.
        return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }


    @Deprecated
    public static DialogMeetMeAgainBinding bind(@NonNull View root, @NonNull Object obj) {
        // Casts the binding that ViewDataBinding.bind returns for this layout id to the abstract
        // type.
        return (DialogMeetMeAgainBinding) ViewDataBinding.bind(obj, root, R.layout.dialog_meet_me_again);
    }


    @Deprecated
    public static DialogMeetMeAgainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent, @NonNull Object obj) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.dialog_meet_me_again, parent, attachToParent, obj);
    }


    @NonNull

    public static DialogMeetMeAgainBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }


    @Deprecated
    public static DialogMeetMeAgainBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object obj) {
        // A null parent with attachToParent false returns the hierarchy detached, with no layout
        // params taken from any parent.
        return ViewDataBinding.inflateInternal(inflater, R.layout.dialog_meet_me_again, null, false, obj);
    }
}
