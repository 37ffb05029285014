/*
 * Holds the views of the avatar-edit dialog: change and remove text views plus a FrameLayout whose
 * id is root. It also offers static inflate and bind entry points for R.layout.dialog_avatar_edit.
 * Overloads without a component add the default component, and the overloads that take one pass
 * the layout id on to ViewDataBinding.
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
 * Binding for R.layout.dialog_avatar_edit: each field is the view of that id in the layout.
 */
public abstract class DialogAvatarEditBinding extends ViewDataBinding {

    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView change;

    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView remove;

    /**
     * The FrameLayout with id root; it is not the view that getRoot() returns, which the
     * implementation takes as a separate LinearLayout.
     */
    @NonNull
    public final android.widget.FrameLayout root;

    /**
     * The root parameter fills the root field and is separate from _root, which is the whole
     * layout's root view.
     */
    protected DialogAvatarEditBinding(Object _bindingComponent, View _root, int _localFieldCount
            , androidx.appcompat.widget.AppCompatTextView change
            , androidx.appcompat.widget.AppCompatTextView remove
            , android.widget.FrameLayout root
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.change = change;
        this.remove = remove;
        this.root = root;
    }

    @NonNull
    public static DialogAvatarEditBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot true the inflated view is also added to root.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static DialogAvatarEditBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // A null root is allowed; the view then gets no parent layout parameters.
        return ViewDataBinding.<DialogAvatarEditBinding>inflateInternal(inflater, R.layout.dialog_avatar_edit, root, attachToRoot, component);
    }

    @NonNull
    public static DialogAvatarEditBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with the default component and no parent.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static DialogAvatarEditBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates detached, so the caller must attach binding.getRoot() itself.
        return ViewDataBinding.<DialogAvatarEditBinding>inflateInternal(inflater, R.layout.dialog_avatar_edit, null, false, component);
    }

    public static DialogAvatarEditBinding bind(@NonNull View view) {
        // Wraps an existing view instead of inflating.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static DialogAvatarEditBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast holds only for a view inflated from R.layout.dialog_avatar_edit.
        return (DialogAvatarEditBinding)bind(component, view, R.layout.dialog_avatar_edit);
    }
}
