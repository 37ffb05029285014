/*
 * Gives typed access to the views of the referral reward change dialog layout and offers the ways
 * to create that access. The inflate overloads build the view tree from the layout and return the
 * binding. The bind overloads wrap a tree that is already inflated. Each overload without a
 * component argument passes DataBindingUtil.getDefaultComponent() to the overload that takes one.
 * The view fields are final and set once by the constructor, so they stay fixed for the binding's
 * life.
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
 * Binding for R.layout.dialog_referral_reward_change: each field is the view of that id in the layout.
 */
public abstract class DialogReferralRewardChangeBinding extends ViewDataBinding {

    @NonNull
    public final net.quamera.customer.views.ActionButton button;

    @NonNull
    public final android.widget.ImageView close;

    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView description;

    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView reward;

    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView step1;

    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView step2;

    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView step3;

    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView title;

    /**
     * Hands the component, root view and count of observed local fields to ViewDataBinding, then
     * stores each view. Callers must pass the views in this parameter order: six of them are
     * AppCompatTextViews, so the types alone cannot catch two of them swapped.
     */
    protected DialogReferralRewardChangeBinding(Object _bindingComponent, View _root, int _localFieldCount
            , net.quamera.customer.views.ActionButton button
            , android.widget.ImageView close
            , androidx.appcompat.widget.AppCompatTextView description
            , androidx.appcompat.widget.AppCompatTextView reward
            , androidx.appcompat.widget.AppCompatTextView step1
            , androidx.appcompat.widget.AppCompatTextView step2
            , androidx.appcompat.widget.AppCompatTextView step3
            , androidx.appcompat.widget.AppCompatTextView title
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.button = button;
        this.close = close;
        this.description = description;
        this.reward = reward;
        this.step1 = step1;
        this.step2 = step2;
        this.step3 = step3;
        this.title = title;
    }

    /**
     * With attachToRoot true the new tree is added to the given parent. With false the parent only
     * supplies layout parameters, and the caller adds the returned root itself.
     */
    @NonNull
    public static DialogReferralRewardChangeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static DialogReferralRewardChangeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<DialogReferralRewardChangeBinding>inflateInternal(inflater, R.layout.dialog_referral_reward_change, root, attachToRoot, component);
    }

    /**
     * Inflates with a null parent, so the returned root is detached and has no parent-derived
     * layout parameters.
     */
    @NonNull
    public static DialogReferralRewardChangeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static DialogReferralRewardChangeBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<DialogReferralRewardChangeBinding>inflateInternal(inflater, R.layout.dialog_referral_reward_change, null, false, component);
    }

    /**
     * Routes to the two-argument bind with the default component.
     */
    public static DialogReferralRewardChangeBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static DialogReferralRewardChangeBinding bind(@NonNull View view, @Nullable Object component) {
        // The layout id passed here picks which binding is built for the view, and the cast relies
        // on the view being the root of dialog_referral_reward_change.
        return (DialogReferralRewardChangeBinding)bind(component, view, R.layout.dialog_referral_reward_change);
    }
}
