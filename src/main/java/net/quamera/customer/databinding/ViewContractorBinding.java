/*
 * Exposes the five views of the contractor layout, a cover image, name, category, recommendation
 * text and a review summary, as final fields. It also provides the usual inflate and bind
 * factories keyed on R.layout.view_contractor. The no-component overloads fetch
 * DataBindingUtil.getDefaultComponent() and forward it, so each path reaches either
 * inflateInternal or bind with the same layout id and yields the concrete subclass registered for
 * that layout.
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
 * Binding for R.layout.view_contractor: each field is the view of that id in the layout.
 */
public abstract class ViewContractorBinding extends ViewDataBinding {

    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView category;

    /**
     * Typed as the app's CoverImageView rather than a plain ImageView, so callers can use that
     * view's own API without casting.
     */
    @NonNull
    public final net.quamera.customer.views.CoverImageView cover;

    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView name;

    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView recommended;

    /**
     * A custom ReviewRankAndCountView. It is one view in the layout even though it shows both rank
     * and count.
     */
    @NonNull
    public final net.quamera.customer.views.ReviewRankAndCountView reviews;

    /**
     * Parameters are in alphabetical order by field name, which is independent of where each view
     * sits in the layout.
     */
    protected ViewContractorBinding(Object _bindingComponent, View _root, int _localFieldCount
            , androidx.appcompat.widget.AppCompatTextView category
            , net.quamera.customer.views.CoverImageView cover
            , androidx.appcompat.widget.AppCompatTextView name
            , androidx.appcompat.widget.AppCompatTextView recommended
            , net.quamera.customer.views.ReviewRankAndCountView reviews
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.category = category;
        this.cover = cover;
        this.name = name;
        this.recommended = recommended;
        this.reviews = reviews;
    }

    @NonNull
    public static ViewContractorBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Passes root and attachToRoot through unchanged. When attachToRoot is false, root is used
        // only to build the layout parameters of the inflated view.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ViewContractorBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ViewContractorBinding>inflateInternal(inflater, R.layout.view_contractor, root, attachToRoot, component);
    }

    @NonNull
    public static ViewContractorBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ViewContractorBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // A null parent means the root's layout_ attributes are not turned into layout parameters
        // until the view is added somewhere.
        return ViewDataBinding.<ViewContractorBinding>inflateInternal(inflater, R.layout.view_contractor, null, false, component);
    }

    public static ViewContractorBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ViewContractorBinding bind(@NonNull View view, @Nullable Object component) {
        // The layout id lets the library check and build the matching binding. The cast relies on
        // view being the root of view_contractor.
        return (ViewContractorBinding)bind(component, view, R.layout.view_contractor);
    }
}
