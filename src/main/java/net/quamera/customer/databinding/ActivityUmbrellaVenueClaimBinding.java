/*
 * Holds the three views of the venue-claim layout as final fields and gives static ways to get an
 * instance, either by inflating R.layout.activity_umbrella_venue_claim or by wrapping a view that
 * is already inflated. Every inflate and bind overload ends in ViewDataBinding's inflateInternal
 * or bind with that same layout id. The caller gets the result typed as this abstract class. The
 * fields are set once in the constructor and never change after that.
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
 * Binding for R.layout.activity_umbrella_venue_claim: each field is the view of that id in the layout.
 */
public abstract class ActivityUmbrellaVenueClaimBinding extends ViewDataBinding {

    @NonNull
    public final net.quamera.customer.views.InputWithLabelView comment;

    @NonNull
    public final net.quamera.customer.views.header.TextHeaderView header;

    @NonNull
    public final net.quamera.customer.views.ActionButton submitButton;

    /**
     * Only a subclass calls this, passing the views it found in the layout; _localFieldCount is
     * the number of observable fields that subclass watches, and the venue-claim implementation
     * passes 0.
     */
    protected ActivityUmbrellaVenueClaimBinding(Object _bindingComponent, View _root, int _localFieldCount
            , net.quamera.customer.views.InputWithLabelView comment
            , net.quamera.customer.views.header.TextHeaderView header
            , net.quamera.customer.views.ActionButton submitButton
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.comment = comment;
        this.header = header;
        this.submitButton = submitButton;
    }

    @NonNull
    public static ActivityUmbrellaVenueClaimBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Supplies the default binding component, so callers never have to pass one.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityUmbrellaVenueClaimBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // root gives the inflated view its layout parameters, and when attachToRoot is true the
        // view is also added to root as a child.
        return ViewDataBinding.<ActivityUmbrellaVenueClaimBinding>inflateInternal(inflater, R.layout.activity_umbrella_venue_claim, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityUmbrellaVenueClaimBinding inflate(@NonNull LayoutInflater inflater) {
        // Routes through the component overload below, so the view is inflated with no parent.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityUmbrellaVenueClaimBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // With a null parent and attachToRoot false, the new root view gets no layout parameters
        // until the caller adds it to a container.
        return ViewDataBinding.<ActivityUmbrellaVenueClaimBinding>inflateInternal(inflater, R.layout.activity_umbrella_venue_claim, null, false, component);
    }

    public static ActivityUmbrellaVenueClaimBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityUmbrellaVenueClaimBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast holds only when the view was inflated from
        // R.layout.activity_umbrella_venue_claim, because the layout id decides which binding the
        // base class builds.
        return (ActivityUmbrellaVenueClaimBinding)bind(component, view, R.layout.activity_umbrella_venue_claim);
    }
}
