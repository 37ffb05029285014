/*
 * Exposes the connection-logs layout's RecyclerView and TextHeaderView as final fields, plus
 * static ways to get an instance. The inflate overloads end in ViewDataBinding.inflateInternal
 * with activity_connection_logs, and bind wraps a view already inflated from it. Every overload
 * without a component supplies DataBindingUtil.getDefaultComponent().
 */
package net.quamera.customer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import net.quamera.customer.R;
import net.quamera.customer.views.header.TextHeaderView;

public abstract class ActivityConnectionLogsBinding extends ViewDataBinding {
    @NonNull
    public final RecyclerView connectionLogsList;
    @NonNull
    public final TextHeaderView logsHeader;

    /**
     * Parameters after the count are in alphabetical field order, connectionLogsList before
     * logsHeader, and a subclass must pass the views in that order.
     */
    protected ActivityConnectionLogsBinding(Object _bindingComponent, View _root,
        int _localFieldCount, RecyclerView connectionLogsList, TextHeaderView logsHeader) {
        super(_bindingComponent, _root, _localFieldCount);
        this.connectionLogsList = connectionLogsList;
        this.logsHeader = logsHeader;
    }

    @NonNull
    public static ActivityConnectionLogsBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityConnectionLogsBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Four-argument path: root and attachToRoot are forwarded as given.
        return ViewDataBinding.<ActivityConnectionLogsBinding>inflateInternal(inflater, R.layout.activity_connection_logs, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityConnectionLogsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityConnectionLogsBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        // Null parent and no attaching, so the root is returned detached.
        return ViewDataBinding.<ActivityConnectionLogsBinding>inflateInternal(inflater, R.layout.activity_connection_logs, null, false, component);
    }

    public static ActivityConnectionLogsBinding bind(@NonNull View view) {
        // Reuses existing views rather than inflating new ones.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityConnectionLogsBinding bind(@NonNull View view,
        @Nullable Object component) {
        // The cast relies on the view having been inflated from this layout.
        return (ActivityConnectionLogsBinding)bind(component, view, R.layout.activity_connection_logs);
    }
}
