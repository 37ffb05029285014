/*
 * Gives typed access to the WebView in the activity_adyen_3ds_web_view layout. Callers either
 * inflate that layout or bind a view tree that is already inflated. Each factory without a
 * component argument forwards to its deprecated twin with DataBindingUtil.getDefaultComponent().
 * That twin calls ViewDataBinding with this layout's resource id and casts the result to this
 * type. The constructor is reached only from a subclass, which supplies the WebView it found in
 * the layout.
 */
package net.quamera.customer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.quamera.customer.R;

public abstract class ActivityAdyen3dsWebViewBinding extends ViewDataBinding {
    @NonNull
    public final WebView webView;

    /**
     * localFieldCount is how many observable fields the subclass tracks, and it goes unchanged to
     * ViewDataBinding.
     */
    protected ActivityAdyen3dsWebViewBinding(Object bindingComponent, View view, int localFieldCount, WebView webView) {
        super(bindingComponent, view, localFieldCount);
        this.webView = webView;
    }

    public static ActivityAdyen3dsWebViewBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityAdyen3dsWebViewBinding inflate(@NonNull LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        return inflate(layoutInflater, viewGroup, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityAdyen3dsWebViewBinding bind(@NonNull View view, Object bindingComponent) {
        // Binds views that already exist instead of inflating new ones, so the view must come from
        // this layout, because the layout id picks the binding class that is built.
        return (ActivityAdyen3dsWebViewBinding) ViewDataBinding.bind(bindingComponent, view, R.layout.activity_adyen_3ds_web_view);
    }

    @Deprecated
    @NonNull
    public static ActivityAdyen3dsWebViewBinding inflate(@NonNull LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent, Object bindingComponent) {
        return (ActivityAdyen3dsWebViewBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.activity_adyen_3ds_web_view, viewGroup, attachToParent, bindingComponent);
    }

    @NonNull
    public static ActivityAdyen3dsWebViewBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityAdyen3dsWebViewBinding inflate(@NonNull LayoutInflater layoutInflater, Object bindingComponent) {
        // A null parent with false leaves the inflated root unattached, and its XML layout
        // parameters are not resolved against any parent.
        return (ActivityAdyen3dsWebViewBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.activity_adyen_3ds_web_view, null, false, bindingComponent);
    }
}
