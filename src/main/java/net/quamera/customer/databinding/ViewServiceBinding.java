/*
 * Exposes the eleven id-bearing views of the service layout as typed fields: containers, text
 * views for name, staffer, price, duration and wait time, a staffer photo and a top divider.
 * Static factories either inflate R.layout.view_service or bind a view already inflated from it.
 * Every path goes through ViewDataBinding, which builds the concrete subclass that locates these
 * views. Callers fill the views directly, since the subclass binds no data. Deprecated overloads
 * take a component; the others use DataBindingUtil's default.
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
 * Binding for R.layout.view_service: each field is the view of that id in the layout.
 */
public abstract class ViewServiceBinding extends ViewDataBinding {

    @NonNull
    public final android.widget.LinearLayout content;

    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView duration;

    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView price;

    @NonNull
    public final android.widget.LinearLayout priceAndDurationLayout;

    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView serviceName;

    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView stafferLabel;

    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView stafferName;

    @NonNull
    public final net.quamera.customer.views.RoundImageView stafferPhoto;

    @NonNull
    public final android.view.View topDivider;

    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView waitTime;

    @NonNull
    public final android.widget.LinearLayout waitTimeLayout;

    /**
     * Parameters come in alphabetical order of the view ids, not layout order, and the concrete
     * subclass must pass its slots to match; _localFieldCount is zero there.
     */
    protected ViewServiceBinding(Object _bindingComponent, View _root, int _localFieldCount
            , android.widget.LinearLayout content
            , androidx.appcompat.widget.AppCompatTextView duration
            , androidx.appcompat.widget.AppCompatTextView price
            , android.widget.LinearLayout priceAndDurationLayout
            , androidx.appcompat.widget.AppCompatTextView serviceName
            , androidx.appcompat.widget.AppCompatTextView stafferLabel
            , androidx.appcompat.widget.AppCompatTextView stafferName
            , net.quamera.customer.views.RoundImageView stafferPhoto
            , android.view.View topDivider
            , androidx.appcompat.widget.AppCompatTextView waitTime
            , android.widget.LinearLayout waitTimeLayout
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.content = content;
        this.duration = duration;
        this.price = price;
        this.priceAndDurationLayout = priceAndDurationLayout;
        this.serviceName = serviceName;
        this.stafferLabel = stafferLabel;
        this.stafferName = stafferName;
        this.stafferPhoto = stafferPhoto;
        this.topDivider = topDivider;
        this.waitTime = waitTime;
        this.waitTimeLayout = waitTimeLayout;
    }

    @NonNull
    public static ViewServiceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // When attachToRoot is false, root only supplies layout parameters for the inflated tree.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ViewServiceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ViewServiceBinding>inflateInternal(inflater, R.layout.view_service, root, attachToRoot, component);
    }

    @NonNull
    public static ViewServiceBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ViewServiceBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // The root comes back detached and without parent-derived layout parameters.
        return ViewDataBinding.<ViewServiceBinding>inflateInternal(inflater, R.layout.view_service, null, false, component);
    }

    public static ViewServiceBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ViewServiceBinding bind(@NonNull View view, @Nullable Object component) {
        // Holds only for a view inflated from this layout, because of the cast.
        return (ViewServiceBinding)bind(component, view, R.layout.view_service);
    }
}
