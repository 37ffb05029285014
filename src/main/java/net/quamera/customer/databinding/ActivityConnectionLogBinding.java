/*
 * Holds typed references to nineteen views of the activity_connection_log layout: a
 * TwoTextHeaderView, a ScrollView, two LinearLayouts, an AppCompatEditText and fourteen
 * AppCompatTextViews. The references are final and assigned once in the constructor, so a subclass
 * must locate every view before calling it. Static inflate and bind methods produce an instance,
 * and those without a component argument delegate to the overloads that take one, supplying
 * DataBindingUtil.getDefaultComponent().
 */
package net.quamera.customer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.quamera.customer.R;
import net.quamera.customer.views.header.TwoTextHeaderView;

public abstract class ActivityConnectionLogBinding extends ViewDataBinding {
    @NonNull
    public final AppCompatTextView copyCurl;
    @NonNull
    public final AppCompatTextView exception;
    @NonNull
    public final AppCompatTextView exceptionTitle;
    /**
     * The only view of a project-specific type; the rest are platform or AppCompat widgets.
     */
    @NonNull
    public final TwoTextHeaderView header;
    @NonNull
    public final LinearLayout logLayout;
    @NonNull
    public final LinearLayout logSearchLayout;
    @NonNull
    public final AppCompatTextView method;
    @NonNull
    public final AppCompatTextView protocol;
    @NonNull
    public final AppCompatTextView requestEntity;
    @NonNull
    public final AppCompatTextView requestHeaders;
    @NonNull
    public final AppCompatTextView requestHeadersTitle;
    @NonNull
    public final AppCompatTextView responseEntity;
    @NonNull
    public final AppCompatTextView responseHeaders;
    @NonNull
    public final AppCompatTextView responseHeadersTitle;
    @NonNull
    public final ScrollView scrollView;
    @NonNull
    public final AppCompatTextView search;
    /**
     * The only editable field in the layout.
     */
    @NonNull
    public final AppCompatEditText searchEditText;
    @NonNull
    public final AppCompatTextView status;
    @NonNull
    public final AppCompatTextView uri;

    /**
     * The arguments after _localFieldCount follow the alphabetical order of the field names, not
     * their order in the layout, so each view must be matched to its parameter by name. A swapped
     * pair of same-typed text views would still compile but bind the wrong view.
     */
    protected ActivityConnectionLogBinding(Object _bindingComponent, View _root,
        int _localFieldCount, AppCompatTextView copyCurl, AppCompatTextView exception,
        AppCompatTextView exceptionTitle, TwoTextHeaderView header, LinearLayout logLayout,
        LinearLayout logSearchLayout, AppCompatTextView method, AppCompatTextView protocol,
        AppCompatTextView requestEntity, AppCompatTextView requestHeaders,
        AppCompatTextView requestHeadersTitle, AppCompatTextView responseEntity,
        AppCompatTextView responseHeaders, AppCompatTextView responseHeadersTitle,
        ScrollView scrollView, AppCompatTextView search, AppCompatEditText searchEditText,
        AppCompatTextView status, AppCompatTextView uri) {
        // _localFieldCount is the number of observable fields the binding watches; the concrete
        // subclass passes zero.
        super(_bindingComponent, _root, _localFieldCount);
        this.copyCurl = copyCurl;
        this.exception = exception;
        this.exceptionTitle = exceptionTitle;
        this.header = header;
        this.logLayout = logLayout;
        this.logSearchLayout = logSearchLayout;
        this.method = method;
        this.protocol = protocol;
        this.requestEntity = requestEntity;
        this.requestHeaders = requestHeaders;
        this.requestHeadersTitle = requestHeadersTitle;
        this.responseEntity = responseEntity;
        this.responseHeaders = responseHeaders;
        this.responseHeadersTitle = responseHeadersTitle;
        this.scrollView = scrollView;
        this.search = search;
        this.searchEditText = searchEditText;
        this.status = status;
        this.uri = uri;
    }

    @NonNull
    public static ActivityConnectionLogBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityConnectionLogBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Both four-argument paths end here with the activity_connection_log layout id.
        return ViewDataBinding.<ActivityConnectionLogBinding>inflateInternal(inflater, R.layout.activity_connection_log, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityConnectionLogBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates detached, so the returned root has no parent until the caller adds it
        // somewhere.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityConnectionLogBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        return ViewDataBinding.<ActivityConnectionLogBinding>inflateInternal(inflater, R.layout.activity_connection_log, null, false, component);
    }

    public static ActivityConnectionLogBinding bind(@NonNull View view) {
        // Wraps a view already inflated from this layout instead of creating new views.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityConnectionLogBinding bind(@NonNull View view,
        @Nullable Object component) {
        // The layout id tells the lookup which binding the view should yield, and the result is
        // cast to this type.
        return (ActivityConnectionLogBinding)bind(component, view, R.layout.activity_connection_log);
    }
}
