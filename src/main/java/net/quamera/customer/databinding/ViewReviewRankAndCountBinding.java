/*
 * Exposes the count and rank text views of the rank-and-count layout as typed fields, and offers
 * static ways to get an instance. An instance can come from inflating the layout fresh, optionally
 * under a parent, or from binding a view already inflated from it. Every path names
 * R.layout.view_review_rank_and_count and hands off to ViewDataBinding, which builds the concrete
 * subclass. The non-deprecated overloads differ from the deprecated ones only in supplying
 * DataBindingUtil's default component, so callers normally need just the short forms.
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
 * Binding for R.layout.view_review_rank_and_count: each field is the view of that id in the layout.
 */
public abstract class ViewReviewRankAndCountBinding extends ViewDataBinding {

    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView count;

    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView rank;

    /**
     * The concrete subclass calls this with views it has already located; _localFieldCount is the
     * number of observable fields that subclass tracks, zero in the shown subclass.
     */
    protected ViewReviewRankAndCountBinding(Object _bindingComponent, View _root, int _localFieldCount
            , androidx.appcompat.widget.AppCompatTextView count
            , androidx.appcompat.widget.AppCompatTextView rank
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.count = count;
        this.rank = rank;
    }

    @NonNull
    public static ViewReviewRankAndCountBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot false, root only supplies layout parameters and the returned binding's
        // root view stays unattached.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ViewReviewRankAndCountBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ViewReviewRankAndCountBinding>inflateInternal(inflater, R.layout.view_review_rank_and_count, root, attachToRoot, component);
    }

    @NonNull
    public static ViewReviewRankAndCountBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent the layout is inflated detached, so it gets no layout parameters from a
        // parent.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ViewReviewRankAndCountBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ViewReviewRankAndCountBinding>inflateInternal(inflater, R.layout.view_review_rank_and_count, null, false, component);
    }

    public static ViewReviewRankAndCountBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ViewReviewRankAndCountBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast holds only for a view that was inflated from this layout.
        return (ViewReviewRankAndCountBinding)bind(component, view, R.layout.view_review_rank_and_count);
    }
}
