/*
 * Base binding for a labelled input layout with an image, holding its clear button, edit text,
 * error text, image, label and root LinearLayout. Callers inflate a new layout through the inflate
 * overloads or attach to an existing view through bind. The non-deprecated overloads supply the
 * default DataBindingUtil component and delegate to the deprecated ones, which pass
 * R.layout.view_input_with_label_and_image to inflateInternal or ViewDataBinding.bind.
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
 * Binding for R.layout.view_input_with_label_and_image: each field is the view of that id in the layout.
 */
public abstract class ViewInputWithLabelAndImageBinding extends ViewDataBinding {

    @NonNull
    public final net.quamera.customer.views.ActionButton clear;

    @NonNull
    public final androidx.appcompat.widget.AppCompatEditText editText;

    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView error;

    @NonNull
    public final android.widget.ImageView image;

    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView label;

    /**
     * This root field is the layout's root LinearLayout. It is separate from the ViewGroup
     * parameter named root in the inflate overloads, which is the parent container.
     */
    @NonNull
    public final android.widget.LinearLayout root;

    /**
     * The parameter order is clear, editText, error, image, label, root, and the implementation's
     * casts must follow it exactly.
     */
    protected ViewInputWithLabelAndImageBinding(Object _bindingComponent, View _root, int _localFieldCount
            , net.quamera.customer.views.ActionButton clear
            , androidx.appcompat.widget.AppCompatEditText editText
            , androidx.appcompat.widget.AppCompatTextView error
            , android.widget.ImageView image
            , androidx.appcompat.widget.AppCompatTextView label
            , android.widget.LinearLayout root
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        // The assignment order has no effect, because each field is final and set once from its
        // own parameter.
        this.root = root;
        this.clear = clear;
        this.editText = editText;
        this.error = error;
        this.image = image;
        this.label = label;
    }

    @NonNull
    public static ViewInputWithLabelAndImageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ViewInputWithLabelAndImageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Here root is the parent ViewGroup, not the field. If attachToRoot is false,
        // LayoutInflater uses it only for layout parameters.
        return ViewDataBinding.<ViewInputWithLabelAndImageBinding>inflateInternal(inflater, R.layout.view_input_with_label_and_image, root, attachToRoot, component);
    }

    @NonNull
    public static ViewInputWithLabelAndImageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ViewInputWithLabelAndImageBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and without attaching, so the result has no container layout
        // parameters.
        return ViewDataBinding.<ViewInputWithLabelAndImageBinding>inflateInternal(inflater, R.layout.view_input_with_label_and_image, null, false, component);
    }

    public static ViewInputWithLabelAndImageBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ViewInputWithLabelAndImageBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast expects the view to be the root of R.layout.view_input_with_label_and_image.
        return (ViewInputWithLabelAndImageBinding)bind(component, view, R.layout.view_input_with_label_and_image);
    }
}
