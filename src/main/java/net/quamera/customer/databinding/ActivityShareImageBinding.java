/*
 * Gives typed access to the ten views of the share-image screen: a header, the image, an email
 * input, a download text view and text views for six share targets. It also creates bindings for
 * R.layout.activity_share_image. inflate builds a new view tree and bind wraps an existing one.
 * Both lead to a concrete subclass that resolves the views and calls the protected constructor.
 * Overloads without a component forward with DataBindingUtil.getDefaultComponent(). This binding
 * only holds references; loading the image and handling taps are left to the screen's code.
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
 * Binding for R.layout.activity_share_image: each field is the view of that id in the layout.
 */
public abstract class ActivityShareImageBinding extends ViewDataBinding {

    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView download;

    /**
     * An input view rather than a share text view, so code that handles the share targets together
     * must treat it on its own.
     */
    @NonNull
    public final net.quamera.customer.views.InputWithLabelAndImageView email;

    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView facebook;

    @NonNull
    public final net.quamera.customer.views.header.TextHeaderView header;

    /**
     * A plain ImageView that this binding never fills, so the screen must load the picture into
     * it.
     */
    @NonNull
    public final android.widget.ImageView image;

    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView instagram;

    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView messenger;

    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView sms;

    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView twitter;

    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView whatsapp;

    /**
     * Arguments follow the alphabetical order of the fields. Seven are AppCompatTextView, so a
     * swap such as instagram for messenger would compile yet wire the wrong views.
     */
    protected ActivityShareImageBinding(Object _bindingComponent, View _root, int _localFieldCount
            , androidx.appcompat.widget.AppCompatTextView download
            , net.quamera.customer.views.InputWithLabelAndImageView email
            , androidx.appcompat.widget.AppCompatTextView facebook
            , net.quamera.customer.views.header.TextHeaderView header
            , android.widget.ImageView image
            , androidx.appcompat.widget.AppCompatTextView instagram
            , androidx.appcompat.widget.AppCompatTextView messenger
            , androidx.appcompat.widget.AppCompatTextView sms
            , androidx.appcompat.widget.AppCompatTextView twitter
            , androidx.appcompat.widget.AppCompatTextView whatsapp
    ) {
        // _localFieldCount sizes the parent's table of observed fields; nothing here depends on
        // its value.
        super(_bindingComponent, _root, _localFieldCount);
        this.download = download;
        this.email = email;
        this.facebook = facebook;
        this.header = header;
        this.image = image;
        this.instagram = instagram;
        this.messenger = messenger;
        this.sms = sms;
        this.twitter = twitter;
        this.whatsapp = whatsapp;
    }

    @NonNull
    public static ActivityShareImageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot false, root only supplies layout parameters, and the caller adds the
        // returned root view itself.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityShareImageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // A component that is neither null nor a DataBindingComponent makes the library throw
        // IllegalArgumentException before any inflation.
        return ViewDataBinding.<ActivityShareImageBinding>inflateInternal(inflater, R.layout.activity_share_image, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityShareImageBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflated with no parent, so the tree stays detached and has no parent layout parameters.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityShareImageBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // The null root and false flag make this the same detached inflation as the one-argument
        // overload.
        return ViewDataBinding.<ActivityShareImageBinding>inflateInternal(inflater, R.layout.activity_share_image, null, false, component);
    }

    public static ActivityShareImageBinding bind(@NonNull View view) {
        // The view must be the root of a tree inflated from activity_share_image, since the lookup
        // is keyed by that layout id.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityShareImageBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast to the abstract type holds because the lookup for this layout id returns its
        // concrete subclass.
        return (ActivityShareImageBinding)bind(component, view, R.layout.activity_share_image);
    }
}
