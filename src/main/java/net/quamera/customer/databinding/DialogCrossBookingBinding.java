/*
 * Exposes the views of the dialog_cross_booking layout: three CategoryItemView slots, a close
 * icon, the content container and the RelativeLayout root. A concrete subclass finds these views
 * and passes them once to the protected constructor, after which callers read the final fields as
 * they are. Static factories wrap an inflated view with the base class's bind or inflate a new one
 * with inflateInternal, keyed by R.layout.dialog_cross_booking, and the shorter overloads supply
 * DataBindingUtil's default component.
 */
package net.quamera.customer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.quamera.customer.R;
import net.quamera.customer.views.CategoryItemView;

public abstract class DialogCrossBookingBinding extends ViewDataBinding {

    @NonNull
    public final CategoryItemView categoryFirst;

    @NonNull
    public final CategoryItemView categorySecond;

    @NonNull
    public final CategoryItemView categoryThird;

    @NonNull
    public final ImageView close;

    @NonNull
    public final LinearLayout content;

    @NonNull
    public final RelativeLayout root;

    /**
     * Parameters follow alphabetical field order; the three category views are separate fields,
     * not a list.
     */
    protected DialogCrossBookingBinding(Object _bindingComponent, View _root, int _localFieldCount, CategoryItemView categoryFirst, CategoryItemView categorySecond, CategoryItemView categoryThird, ImageView close, LinearLayout content, RelativeLayout root) {
        super(_bindingComponent, _root, _localFieldCount);
        this.categoryFirst = categoryFirst;
        this.categorySecond = categorySecond;
        this.categoryThird = categoryThird;
        this.close = close;
        this.content = content;
        this.root = root;
    }

    public static DialogCrossBookingBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * root here is the parent ViewGroup for layout params, unrelated to the root field holding the
     * dialog's RelativeLayout.
     */
    @NonNull
    public static DialogCrossBookingBinding inflate(@NonNull LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static DialogCrossBookingBinding bind(@NonNull View view, Object component) {
        return (DialogCrossBookingBinding)bind(component, view, R.layout.dialog_cross_booking);
    }

    @Deprecated
    @NonNull
    public static DialogCrossBookingBinding inflate(@NonNull LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        return (DialogCrossBookingBinding)inflateInternal(inflater, R.layout.dialog_cross_booking, root, attachToRoot, component);
    }

    @NonNull
    public static DialogCrossBookingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Passes a null parent and false, so the returned view is unattached and gets no parent layout
     * parameters.
     */
    @Deprecated
    @NonNull
    public static DialogCrossBookingBinding inflate(@NonNull LayoutInflater inflater, Object component) {
        return (DialogCrossBookingBinding)inflateInternal(inflater, R.layout.dialog_cross_booking, null, false, component);
    }
}
