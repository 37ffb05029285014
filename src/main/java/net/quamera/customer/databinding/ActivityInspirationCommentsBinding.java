/*
 * Declares typed handles for the five views of the inspiration comments layout and the static
 * factories that return them. Both inflate routes load R.layout.activity_inspiration_comments, and
 * bind wraps an existing tree. Each path reaches a ViewDataBinding helper that creates the
 * concrete subclass, which assigns the final fields through the protected constructor. The
 * overloads without a component use DataBindingUtil's default one.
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
 * Binding for R.layout.activity_inspiration_comments: each field is the view of that id in the layout.
 */
public abstract class ActivityInspirationCommentsBinding extends ViewDataBinding {

    @NonNull
    public final androidx.appcompat.widget.AppCompatEditText addComment;

    @NonNull
    public final android.widget.LinearLayout emptyLayout;

    @NonNull
    public final net.quamera.customer.views.header.TextHeaderView header;

    @NonNull
    public final androidx.recyclerview.widget.RecyclerView recyclerView;

    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView send;

    /**
     * Parameters follow the alphabetical field order; the subclass must pass views in that order,
     * already cast to these types.
     */
    protected ActivityInspirationCommentsBinding(Object _bindingComponent, View _root, int _localFieldCount
            , androidx.appcompat.widget.AppCompatEditText addComment
            , android.widget.LinearLayout emptyLayout
            , net.quamera.customer.views.header.TextHeaderView header
            , androidx.recyclerview.widget.RecyclerView recyclerView
            , androidx.appcompat.widget.AppCompatTextView send
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.addComment = addComment;
        this.emptyLayout = emptyLayout;
        this.header = header;
        this.recyclerView = recyclerView;
        this.send = send;
    }

    @NonNull
    public static ActivityInspirationCommentsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityInspirationCommentsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ActivityInspirationCommentsBinding>inflateInternal(inflater, R.layout.activity_inspiration_comments, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityInspirationCommentsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityInspirationCommentsBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ActivityInspirationCommentsBinding>inflateInternal(inflater, R.layout.activity_inspiration_comments, null, false, component);
    }

    public static ActivityInspirationCommentsBinding bind(@NonNull View view) {
        // For a tree already inflated from this layout, such as an activity's content view.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityInspirationCommentsBinding bind(@NonNull View view, @Nullable Object component) {
        return (ActivityInspirationCommentsBinding)bind(component, view, R.layout.activity_inspiration_comments);
    }
}
