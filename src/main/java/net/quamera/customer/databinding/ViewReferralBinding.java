/*
 * Exposes ten views of R.layout.view_referral (an action button, a title, an invite text, a link
 * with its hint, three step texts and two text views named divider2 and divider3) and provides
 * static ways to obtain a binding for the layout. Each inflate overload calls
 * ViewDataBinding.inflateInternal with this layout id, either directly or by forwarding with
 * DataBindingUtil's default component. The bind methods wrap a view already inflated from the
 * layout. ViewReferralBindingImpl passes all ten views to the protected constructor, which stores
 * them in final fields for callers to read directly.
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
 * Binding for R.layout.view_referral: each field is the view of that id in the layout.
 */
public abstract class ViewReferralBinding extends ViewDataBinding {

    /**
     * An ActionButton, the only field here that is not an AppCompatTextView.
     */
    @NonNull
    public final net.quamera.customer.views.ActionButton actionButton;

    /**
     * Although named divider2, this is typed as an AppCompatTextView, so text calls apply to it.
     */
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView divider2;

    /**
     * Like divider2, this field is an AppCompatTextView.
     */
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView divider3;

    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView invite;

    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView link;

    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView linkHint;

    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView step1;

    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView step2;

    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView step3;

    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView title;

    /**
     * The parameters are in alphabetical order. The subclass relies on this order when it passes
     * slots from its mapped array.
     */
    protected ViewReferralBinding(Object _bindingComponent, View _root, int _localFieldCount
            , net.quamera.customer.views.ActionButton actionButton
            , androidx.appcompat.widget.AppCompatTextView divider2
            , androidx.appcompat.widget.AppCompatTextView divider3
            , androidx.appcompat.widget.AppCompatTextView invite
            , androidx.appcompat.widget.AppCompatTextView link
            , androidx.appcompat.widget.AppCompatTextView linkHint
            , androidx.appcompat.widget.AppCompatTextView step1
            , androidx.appcompat.widget.AppCompatTextView step2
            , androidx.appcompat.widget.AppCompatTextView step3
            , androidx.appcompat.widget.AppCompatTextView title
    ) {
        // The superclass constructor must run before any field is assigned. Each final field below
        // is then set once.
        super(_bindingComponent, _root, _localFieldCount);
        this.actionButton = actionButton;
        this.divider2 = divider2;
        this.divider3 = divider3;
        this.invite = invite;
        this.link = link;
        this.linkHint = linkHint;
        this.step1 = step1;
        this.step2 = step2;
        this.step3 = step3;
        this.title = title;
    }

    /**
     * Uses the default component. When attachToRoot is true, root becomes the parent; otherwise
     * root only provides layout parameters.
     */
    @NonNull
    public static ViewReferralBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ViewReferralBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The layout id selects view_referral for inflation and binding.
        return ViewDataBinding.<ViewReferralBinding>inflateInternal(inflater, R.layout.view_referral, root, attachToRoot, component);
    }

    /**
     * Inflates with no parent, producing a detached root.
     */
    @NonNull
    public static ViewReferralBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ViewReferralBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Passes null and false, so the caller must attach the returned root view itself.
        return ViewDataBinding.<ViewReferralBinding>inflateInternal(inflater, R.layout.view_referral, null, false, component);
    }

    /**
     * Wraps an existing view inflated from this layout, using the default component.
     */
    public static ViewReferralBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ViewReferralBinding bind(@NonNull View view, @Nullable Object component) {
        // The binding found for this layout id is cast to this class.
        return (ViewReferralBinding)bind(component, view, R.layout.view_referral);
    }
}
