/*
 * Declares the view fields and factory methods for the image crop layout. Its views are a
 * TextHeaderView, a CropView, two LinearLayouts, an AppCompatTextView and two ActionButtons.
 * Callers reach them through the public final fields once inflate or bind returns, and a concrete
 * subclass supplies them to the protected constructor. The non-deprecated overloads fetch
 * DataBindingUtil's default component and pass it to the deprecated overloads that take one
 * explicitly.
 */
package net.quamera.customer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.quamera.customer.R;

public abstract class ActivityImageCropBinding extends ViewDataBinding {

    @NonNull
    public final android.widget.LinearLayout bottomLayout;

    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView bottomText;

    @NonNull
    public final android.widget.LinearLayout buttonsLayout;

    @NonNull
    public final net.quamera.customer.views.ActionButton confirmButton;

    @NonNull
    public final net.quamera.customer.views.header.TextHeaderView header;

    @NonNull
    public final net.quamera.customer.views.ActionButton retakeButton;

    @NonNull
    public final net.quamera.customer.views.CropView uCropView;

    /**
     * Parameters are in alphabetical field order. The two LinearLayouts and the two ActionButtons
     * each share a type, so swapping bottomLayout with buttonsLayout, or confirmButton with
     * retakeButton, compiles without error but misroutes the views.
     */
    protected ActivityImageCropBinding(Object _bindingComponent, View _root, int _localFieldCount
            , android.widget.LinearLayout bottomLayout
            , androidx.appcompat.widget.AppCompatTextView bottomText
            , android.widget.LinearLayout buttonsLayout
            , net.quamera.customer.views.ActionButton confirmButton
            , net.quamera.customer.views.header.TextHeaderView header
            , net.quamera.customer.views.ActionButton retakeButton
            , net.quamera.customer.views.CropView uCropView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.bottomLayout = bottomLayout;
        this.bottomText = bottomText;
        this.buttonsLayout = buttonsLayout;
        this.confirmButton = confirmButton;
        this.header = header;
        this.retakeButton = retakeButton;
        this.uCropView = uCropView;
    }

    @Nullable
    public static ActivityImageCropBinding bind(@NonNull View view) {
        // Resolves the default component at call time.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityImageCropBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The layout id decides which concrete binding the library builds. The cast works because
        // that binding extends this class.
        return (ActivityImageCropBinding) bind(bindingComponent, view, R.layout.activity_image_crop);
    }

    @Nullable
    public static ActivityImageCropBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Nullable
    public static ActivityImageCropBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @Nullable
    public static ActivityImageCropBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // inflateInternal inflates the layout into root, attaching it only if attachToRoot is
        // true, and binds it through the given component.
        return (ActivityImageCropBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_image_crop, root, attachToRoot, bindingComponent);
    }

    @Deprecated
    @Nullable
    public static ActivityImageCropBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // With a null parent and attachToRoot false the inflated layout stays detached and gets no
        // parent layout params.
        return (ActivityImageCropBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_image_crop, null, false, bindingComponent);
    }
}
