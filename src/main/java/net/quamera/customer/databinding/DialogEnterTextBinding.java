/*
 * Declares the typed view fields for the dialog_enter_text layout and the static ways to obtain a
 * binding. The inflate overloads create the view tree from R.layout.dialog_enter_text. The bind
 * overloads look up the binding for a view already inflated from it. The overloads without a
 * component use DataBindingUtil's default component and delegate to the deprecated ones that take
 * it explicitly, and subclasses supply the views this class stores.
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
 * Binding for R.layout.dialog_enter_text: each field is the view of that id in the layout.
 */
public abstract class DialogEnterTextBinding extends ViewDataBinding {

    @NonNull
    public final net.quamera.customer.views.ActionButton leftButton;

    @NonNull
    public final net.quamera.customer.views.ActionButton rightButton;

    @NonNull
    public final android.widget.LinearLayout root;

    @NonNull
    public final net.quamera.customer.views.InputWithLabelAndImageView text;

    /**
     * Stores the four views handed in; _localFieldCount is passed up for observable tracking, and
     * DialogEnterTextBindingImpl passes 0.
     */
    protected DialogEnterTextBinding(Object _bindingComponent, View _root, int _localFieldCount
            , net.quamera.customer.views.ActionButton leftButton
            , net.quamera.customer.views.ActionButton rightButton
            , android.widget.LinearLayout root
            , net.quamera.customer.views.InputWithLabelAndImageView text
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.leftButton = leftButton;
        this.rightButton = rightButton;
        this.root = root;
        this.text = text;
    }

    @NonNull
    public static DialogEnterTextBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static DialogEnterTextBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // attachToRoot follows LayoutInflater: true adds the new tree to root, while false only
        // uses root for layout parameters.
        return ViewDataBinding.<DialogEnterTextBinding>inflateInternal(inflater, R.layout.dialog_enter_text, root, attachToRoot, component);
    }

    @NonNull
    public static DialogEnterTextBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static DialogEnterTextBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and no attachment, so the caller must add the returned root view
        // itself.
        return ViewDataBinding.<DialogEnterTextBinding>inflateInternal(inflater, R.layout.dialog_enter_text, null, false, component);
    }

    public static DialogEnterTextBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static DialogEnterTextBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast assumes the view came from dialog_enter_text, because bind looks the binding up
        // by that layout id.
        return (DialogEnterTextBinding)bind(component, view, R.layout.dialog_enter_text);
    }
}
