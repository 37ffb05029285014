/*
 * Declares typed handles for the four views of the friend details layout and the static entry
 * points that produce them. The inflate overloads build a new view tree from the layout resource,
 * and bind attaches to an existing one. Both routes end in ViewDataBinding helpers that create the
 * concrete subclass, which fills the final fields through the protected constructor. Overloads
 * without a component argument use DataBindingUtil's default component.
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
 * Binding for R.layout.activity_gift_card_friend_details: each field is the view of that id in the layout.
 */
public abstract class ActivityGiftCardFriendDetailsBinding extends ViewDataBinding {

    @NonNull
    public final net.quamera.customer.views.header.TextHeaderView header;

    @NonNull
    public final androidx.appcompat.widget.AppCompatEditText name;

    @NonNull
    public final net.quamera.customer.views.InputWithLabelAndImageView phone;

    @NonNull
    public final net.quamera.customer.views.ActionButton save;

    /**
     * The subclass passes each view already cast to its type; _localFieldCount tells the base
     * class how many observable fields to track.
     */
    protected ActivityGiftCardFriendDetailsBinding(Object _bindingComponent, View _root, int _localFieldCount
            , net.quamera.customer.views.header.TextHeaderView header
            , androidx.appcompat.widget.AppCompatEditText name
            , net.quamera.customer.views.InputWithLabelAndImageView phone
            , net.quamera.customer.views.ActionButton save
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.header = header;
        this.name = name;
        this.phone = phone;
        this.save = save;
    }

    @NonNull
    public static ActivityGiftCardFriendDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityGiftCardFriendDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ActivityGiftCardFriendDetailsBinding>inflateInternal(inflater, R.layout.activity_gift_card_friend_details, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityGiftCardFriendDetailsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityGiftCardFriendDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ActivityGiftCardFriendDetailsBinding>inflateInternal(inflater, R.layout.activity_gift_card_friend_details, null, false, component);
    }

    /**
     * Use for a view tree already inflated from this layout, such as an activity's content view.
     */
    public static ActivityGiftCardFriendDetailsBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityGiftCardFriendDetailsBinding bind(@NonNull View view, @Nullable Object component) {
        return (ActivityGiftCardFriendDetailsBinding)bind(component, view, R.layout.activity_gift_card_friend_details);
    }
}
