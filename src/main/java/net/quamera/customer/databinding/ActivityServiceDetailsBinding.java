/*
 * Gives typed access to the twelve views of the service-details screen, from the header and name
 * through the badges and price texts to the list. It also creates bindings for
 * R.layout.activity_service_details. The inflate methods build a new tree, while bind wraps one
 * that already exists. Every path runs through ViewDataBinding into a concrete subclass that finds
 * the views and passes them to the protected constructor. Callers that give no component get
 * DataBindingUtil.getDefaultComponent(). Nothing here sets view content, so the screen's code must
 * fill these views itself.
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
 * Binding for R.layout.activity_service_details: each field is the view of that id in the layout.
 */
public abstract class ActivityServiceDetailsBinding extends ViewDataBinding {

    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView addOnsBadge;

    @NonNull
    public final net.quamera.customer.views.header.TextHeaderView header;

    /**
     * A plain TextView, unlike the AppCompat text views around it, so code that needs
     * AppCompat-only methods cannot use it the same way.
     */
    @NonNull
    public final android.widget.TextView lowestPriceIn30Days;

    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView name;

    @NonNull
    public final androidx.recyclerview.widget.RecyclerView recyclerView;

    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView serviceBadge;

    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView singleVariantBook;

    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView singleVariantDiscountInfo;

    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView singleVariantDuration;

    @NonNull
    public final android.widget.LinearLayout singleVariantLayout;

    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView singleVariantPrice;

    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView singleVariantPriceDiscount;

    /**
     * Parameters come in alphabetical order of field name, not layout order. A subclass must pass
     * each view in the matching position, because views of the same type, such as name and
     * serviceBadge, would be silently swapped if misplaced.
     */
    protected ActivityServiceDetailsBinding(Object _bindingComponent, View _root, int _localFieldCount
            , androidx.appcompat.widget.AppCompatImageView addOnsBadge
            , net.quamera.customer.views.header.TextHeaderView header
            , android.widget.TextView lowestPriceIn30Days
            , androidx.appcompat.widget.AppCompatTextView name
            , androidx.recyclerview.widget.RecyclerView recyclerView
            , androidx.appcompat.widget.AppCompatTextView serviceBadge
            , androidx.appcompat.widget.AppCompatTextView singleVariantBook
            , androidx.appcompat.widget.AppCompatTextView singleVariantDiscountInfo
            , androidx.appcompat.widget.AppCompatTextView singleVariantDuration
            , android.widget.LinearLayout singleVariantLayout
            , androidx.appcompat.widget.AppCompatTextView singleVariantPrice
            , androidx.appcompat.widget.AppCompatTextView singleVariantPriceDiscount
    ) {
        // _localFieldCount sizes the parent's table of observed fields; a binding with nothing to
        // observe passes 0.
        super(_bindingComponent, _root, _localFieldCount);
        this.addOnsBadge = addOnsBadge;
        this.header = header;
        this.lowestPriceIn30Days = lowestPriceIn30Days;
        this.name = name;
        this.recyclerView = recyclerView;
        this.serviceBadge = serviceBadge;
        this.singleVariantBook = singleVariantBook;
        this.singleVariantDiscountInfo = singleVariantDiscountInfo;
        this.singleVariantDuration = singleVariantDuration;
        this.singleVariantLayout = singleVariantLayout;
        this.singleVariantPrice = singleVariantPrice;
        this.singleVariantPriceDiscount = singleVariantPriceDiscount;
    }

    @NonNull
    public static ActivityServiceDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot false, root only lends layout parameters, and the caller adds the
        // returned root view where it needs it.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityServiceDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The component must be a DataBindingComponent or null, or the library throws
        // IllegalArgumentException before inflating.
        return ViewDataBinding.<ActivityServiceDetailsBinding>inflateInternal(inflater, R.layout.activity_service_details, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityServiceDetailsBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent container, so the root gets no parent layout parameters and
        // stays detached.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityServiceDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // The null root and false flag match the one-argument inflate, so both produce a detached
        // tree.
        return ViewDataBinding.<ActivityServiceDetailsBinding>inflateInternal(inflater, R.layout.activity_service_details, null, false, component);
    }

    public static ActivityServiceDetailsBinding bind(@NonNull View view) {
        // Only valid for the root of a tree inflated from activity_service_details, since the
        // layout id chooses how the views are looked up.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityServiceDetailsBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast to the abstract type holds because the lookup for this layout id yields its
        // concrete subclass.
        return (ActivityServiceDetailsBinding)bind(component, view, R.layout.activity_service_details);
    }
}
