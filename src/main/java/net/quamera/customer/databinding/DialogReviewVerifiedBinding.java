/*
 * Gives typed access to the views of the dialog_review_verified layout: a FrameLayout named
 * popupContentLayout and an AppCompatTextView named popupView. The static bind and inflate methods
 * build the binding for that layout's resource id. Overloads without a component argument hand
 * DataBindingUtil.getDefaultComponent() to their deprecated twins, which call ViewDataBinding and
 * cast what it returns to this type. A subclass supplies both views through the protected
 * constructor.
 */
package net.quamera.customer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.quamera.customer.R;

public abstract class DialogReviewVerifiedBinding extends ViewDataBinding {
    @NonNull
    public final FrameLayout popupContentLayout;
    @NonNull
    public final AppCompatTextView popupView;

    /**
     * The FrameLayout passed here is the layout's root, as the subclass takes it from slot 0 of
     * the mapped views, and the text view sits inside it.
     */
    protected DialogReviewVerifiedBinding(Object bindingComponent, View view, int localFieldCount, FrameLayout frameLayout, AppCompatTextView appCompatTextView) {
        super(bindingComponent, view, localFieldCount);
        this.popupContentLayout = frameLayout;
        this.popupView = appCompatTextView;
    }

    public static DialogReviewVerifiedBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DialogReviewVerifiedBinding inflate(@NonNull LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // viewGroup gives the root its layout parameters even when attachToParent is false; only
        // true adds the view to it.
        return inflate(layoutInflater, viewGroup, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static DialogReviewVerifiedBinding bind(@NonNull View view, Object bindingComponent) {
        // Binds an already inflated tree rather than creating one, so the view must belong to this
        // layout, because the layout id decides which binding class is made.
        return (DialogReviewVerifiedBinding) ViewDataBinding.bind(bindingComponent, view, R.layout.dialog_review_verified);
    }

    @Deprecated
    @NonNull
    public static DialogReviewVerifiedBinding inflate(@NonNull LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent, Object bindingComponent) {
        return (DialogReviewVerifiedBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.dialog_review_verified, viewGroup, attachToParent, bindingComponent);
    }

    @NonNull
    public static DialogReviewVerifiedBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static DialogReviewVerifiedBinding inflate(@NonNull LayoutInflater layoutInflater, Object bindingComponent) {
        // A null parent and false leave the view detached and skip resolving its XML layout
        // parameters.
        return (DialogReviewVerifiedBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.dialog_review_verified, null, false, bindingComponent);
    }
}
