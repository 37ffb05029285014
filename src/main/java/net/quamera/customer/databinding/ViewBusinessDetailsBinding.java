/*
 * Gives typed access to the five child views of the business details layout and static ways to
 * obtain that binding. Calls to inflate without a component fetch the default from DataBindingUtil
 * and delegate to the deprecated overloads. Those overloads inflate the view_business_details
 * resource through inflateInternal. bind wraps a view already inflated from that layout. The root
 * view has no public field here, so subclasses that need it keep it themselves. The protected
 * constructor receives the five views in one fixed order, and callers must follow it.
 */
package net.quamera.customer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.quamera.customer.R;
import net.quamera.customer.views.RoundImageView;

public abstract class ViewBusinessDetailsBinding extends ViewDataBinding {
    @NonNull
    public final AppCompatTextView address;
    @NonNull
    public final ImageView directions;
    @NonNull
    public final RoundImageView logo;
    @NonNull
    public final AppCompatTextView name;
    @NonNull
    public final AppCompatTextView venue;

    /**
     * The parameter order (address, directions, logo, name, venue) is the order callers must pass
     * views in; the five fields are final and set only here.
     */
    protected ViewBusinessDetailsBinding(Object _bindingComponent, View _root, int _localFieldCount,
        AppCompatTextView address, ImageView directions, RoundImageView logo,
        AppCompatTextView name, AppCompatTextView venue) {
        super(_bindingComponent, _root, _localFieldCount);
        this.address = address;
        this.directions = directions;
        this.logo = logo;
        this.name = name;
        this.venue = venue;
    }

    @NonNull
    public static ViewBusinessDetailsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // attachToRoot true adds the result to root; false uses root only for layout parameters.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ViewBusinessDetailsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ViewBusinessDetailsBinding>inflateInternal(inflater, R.layout.view_business_details, root, attachToRoot, component);
    }

    @NonNull
    public static ViewBusinessDetailsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ViewBusinessDetailsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // Inflates with no parent, so the root view gets no parent layout parameters until it is
        // added somewhere.
        return ViewDataBinding.<ViewBusinessDetailsBinding>inflateInternal(inflater, R.layout.view_business_details, null, false, component);
    }

    public static ViewBusinessDetailsBinding bind(@NonNull View view) {
        // Delegates with the default component so inflated and bound instances share the same
        // component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ViewBusinessDetailsBinding bind(@NonNull View view, @Nullable Object component) {
        return (ViewBusinessDetailsBinding)bind(component, view, R.layout.view_business_details);
    }
}
