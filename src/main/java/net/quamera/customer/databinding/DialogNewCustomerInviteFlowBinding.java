/*
 * Holds the nine views of the dialog_new_customer_invite_flow layout as public final fields: an
 * action button, a cover image, a round logo, a FrameLayout named logoLayout, three text views for
 * name, title and description, and two RelativeLayouts named content and root. Each field is set
 * once by the protected constructor from views a subclass has located. Static factories end in the
 * base class's bind for an existing view or inflateInternal for a fresh one, both with
 * R.layout.dialog_new_customer_invite_flow, and overloads without a component use
 * DataBindingUtil's default.
 */
package net.quamera.customer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.quamera.customer.R;
import net.quamera.customer.views.ActionButton;
import net.quamera.customer.views.CoverImageView;
import net.quamera.customer.views.SimpleRoundImageView;

public abstract class DialogNewCustomerInviteFlowBinding extends ViewDataBinding {

    @NonNull
    public final ActionButton button;

    @NonNull
    public final RelativeLayout content;

    @NonNull
    public final CoverImageView cover;

    @NonNull
    public final AppCompatTextView description;

    @NonNull
    public final SimpleRoundImageView logo;

    @NonNull
    public final FrameLayout logoLayout;

    @NonNull
    public final AppCompatTextView name;

    @NonNull
    public final RelativeLayout root;

    @NonNull
    public final AppCompatTextView title;

    /**
     * Nine views in alphabetical order of field name; name, title and description share the
     * AppCompatTextView type, so swapping two of them would still compile.
     */
    protected DialogNewCustomerInviteFlowBinding(Object _bindingComponent, View _root, int _localFieldCount, ActionButton button, RelativeLayout content, CoverImageView cover, AppCompatTextView description, SimpleRoundImageView logo, FrameLayout logoLayout, AppCompatTextView name, RelativeLayout root, AppCompatTextView title) {
        super(_bindingComponent, _root, _localFieldCount);
        this.button = button;
        this.content = content;
        this.cover = cover;
        this.description = description;
        this.logo = logo;
        this.logoLayout = logoLayout;
        this.name = name;
        this.root = root;
        this.title = title;
    }

    public static DialogNewCustomerInviteFlowBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * root is the optional parent for layout parameters, not the root field, and attachToRoot
     * decides whether the new view is added to it.
     */
    @NonNull
    public static DialogNewCustomerInviteFlowBinding inflate(@NonNull LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static DialogNewCustomerInviteFlowBinding bind(@NonNull View view, Object component) {
        return (DialogNewCustomerInviteFlowBinding)bind(component, view, R.layout.dialog_new_customer_invite_flow);
    }

    @Deprecated
    @NonNull
    public static DialogNewCustomerInviteFlowBinding inflate(@NonNull LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        return (DialogNewCustomerInviteFlowBinding)inflateInternal(inflater, R.layout.dialog_new_customer_invite_flow, root, attachToRoot, component);
    }

    @NonNull
    public static DialogNewCustomerInviteFlowBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Same as the three-argument inflate with a null parent and attachToRoot false.
     */
    @Deprecated
    @NonNull
    public static DialogNewCustomerInviteFlowBinding inflate(@NonNull LayoutInflater inflater, Object component) {
        return (DialogNewCustomerInviteFlowBinding)inflateInternal(inflater, R.layout.dialog_new_customer_invite_flow, null, false, component);
    }
}
