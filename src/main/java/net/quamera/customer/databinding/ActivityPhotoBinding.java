/*
 * Gives typed access to the three views of the photo layout and offers static factories that
 * either inflate that layout or wrap a view already inflated from it. Every factory ends in one of
 * two ViewDataBinding calls, inflateInternal or bind, with R.layout.activity_photo fixed. The
 * shorter overloads only fill in DataBindingUtil.getDefaultComponent(). ActivityPhotoBindingImpl
 * supplies the views through the protected constructor.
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
 * Binding for R.layout.activity_photo: each field is the view of that id in the layout.
 */
public abstract class ActivityPhotoBinding extends ViewDataBinding {

    @NonNull
    public final android.widget.ImageView close;

    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView durationAndDescription;

    @NonNull
    public final net.quamera.customer.views.SimpleRoundImageView photo;

    /**
     * _localFieldCount is the number of observable fields the subclass tracks, and
     * ActivityPhotoBindingImpl passes 0; the views arrive already cast, and the final fields keep
     * them for the binding's life.
     */
    protected ActivityPhotoBinding(Object _bindingComponent, View _root, int _localFieldCount
            , android.widget.ImageView close
            , androidx.appcompat.widget.AppCompatTextView durationAndDescription
            , net.quamera.customer.views.SimpleRoundImageView photo
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.close = close;
        this.durationAndDescription = durationAndDescription;
        this.photo = photo;
    }

    @NonNull
    public static ActivityPhotoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot false, root only supplies layout parameters to the inflated view,
        // which is not added to it.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityPhotoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ActivityPhotoBinding>inflateInternal(inflater, R.layout.activity_photo, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityPhotoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityPhotoBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // A null parent and a false attach flag leave the inflated root detached and without
        // parent layout parameters.
        return ViewDataBinding.<ActivityPhotoBinding>inflateInternal(inflater, R.layout.activity_photo, null, false, component);
    }

    public static ActivityPhotoBinding bind(@NonNull View view) {
        // For a view already inflated from activity_photo; the cast in the overload below assumes
        // that layout.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityPhotoBinding bind(@NonNull View view, @Nullable Object component) {
        return (ActivityPhotoBinding)bind(component, view, R.layout.activity_photo);
    }
}
