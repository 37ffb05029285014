/*
 * Provides typed, final access to the seven views of the review layout, along with the static
 * factories that produce them. The inflate overloads inflate the layout through
 * ViewDataBinding.inflateInternal, with an optional parent and attach flag, and bind wraps a root
 * that already exists. In both cases the result is a subclass instance cast to this type. The
 * overloads without a component fill in DataBindingUtil.getDefaultComponent() and delegate to
 * their deprecated counterparts.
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
 * Binding for R.layout.activity_review: each field is the view of that id in the layout.
 */
public abstract class ActivityReviewBinding extends ViewDataBinding {

    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView addPhoto;

    @NonNull
    public final androidx.appcompat.widget.AppCompatEditText description;

    @NonNull
    public final net.quamera.customer.views.header.TextHeaderView header;

    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView hint;

    /**
     * rating is a StarsRatingView and recyclerView is a RecyclerView; unlike the text views, their
     * content depends on code outside this class.
     */
    @NonNull
    public final net.quamera.customer.views.StarsRatingView rating;

    @NonNull
    public final androidx.recyclerview.widget.RecyclerView recyclerView;

    @NonNull
    public final net.quamera.customer.views.ActionButton save;

    /**
     * Each view argument is stored unchanged in the field of the same name. Two pairs share a
     * type, addPhoto with hint and description with none, so the order of the arguments is what
     * keeps them apart.
     */
    protected ActivityReviewBinding(Object _bindingComponent, View _root, int _localFieldCount
            , androidx.appcompat.widget.AppCompatTextView addPhoto
            , androidx.appcompat.widget.AppCompatEditText description
            , net.quamera.customer.views.header.TextHeaderView header
            , androidx.appcompat.widget.AppCompatTextView hint
            , net.quamera.customer.views.StarsRatingView rating
            , androidx.recyclerview.widget.RecyclerView recyclerView
            , net.quamera.customer.views.ActionButton save
    ) {
        // A subclass passes the local field count; the one shown passes 0 because nothing is
        // observed.
        super(_bindingComponent, _root, _localFieldCount);
        this.addPhoto = addPhoto;
        this.description = description;
        this.header = header;
        this.hint = hint;
        this.rating = rating;
        this.recyclerView = recyclerView;
        this.save = save;
    }

    @NonNull
    public static ActivityReviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // attachToRoot decides whether the inflated view is added to root; the parent, if given,
        // still supplies the layout parameters.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityReviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The layout id here must stay R.layout.activity_review, or the returned instance will not
        // be of this type.
        return ViewDataBinding.<ActivityReviewBinding>inflateInternal(inflater, R.layout.activity_review, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityReviewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityReviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Without a parent, the root's layout attributes are not resolved against any container.
        return ViewDataBinding.<ActivityReviewBinding>inflateInternal(inflater, R.layout.activity_review, null, false, component);
    }

    public static ActivityReviewBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityReviewBinding bind(@NonNull View view, @Nullable Object component) {
        // The view must be the root of activity_review; the layout id passed here selects which
        // binding is created.
        return (ActivityReviewBinding)bind(component, view, R.layout.activity_review);
    }
}
