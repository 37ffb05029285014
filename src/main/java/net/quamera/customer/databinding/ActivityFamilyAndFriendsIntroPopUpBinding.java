/*
 * Gives typed access to the three views of the intro pop-up layout, each held in a final field. An
 * instance comes from one of the static inflate methods, which inflate the layout resource and
 * return its binding, or from bind, which wraps a view already inflated from that layout. Each
 * plain overload fills in DataBindingUtil's default component and then delegates to the deprecated
 * overload that takes a component.
 */
package net.quamera.customer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.quamera.customer.R;
import net.quamera.customer.views.ActionButton;

public abstract class ActivityFamilyAndFriendsIntroPopUpBinding extends ViewDataBinding {
    @NonNull
    public final ActionButton button;

    @NonNull
    public final ImageView close;

    @NonNull
    public final ImageView swipe;

    /**
     * Only a subclass calls this, passing views it has already found in the inflated hierarchy;
     * the local field count goes to ViewDataBinding, which uses it to size its table of observed
     * fields.
     */
    protected ActivityFamilyAndFriendsIntroPopUpBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ActionButton button, ImageView close, ImageView swipe) {
        super(_bindingComponent, _root, _localFieldCount);
        this.button = button;
        this.close = close;
        this.swipe = swipe;
    }

    @NonNull
    public static ActivityFamilyAndFriendsIntroPopUpBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default component so that callers without a custom DataBindingComponent get the
        // same path as the component-taking overload.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityFamilyAndFriendsIntroPopUpBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates this layout through DataBindingUtil, so the cast type matches
        // the returned binding; with attachToRoot false the parent only supplies layout
        // parameters.
        return ViewDataBinding.<ActivityFamilyAndFriendsIntroPopUpBinding>inflateInternal(inflater, R.layout.activity_family_and_friends_intro_pop_up, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityFamilyAndFriendsIntroPopUpBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityFamilyAndFriendsIntroPopUpBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // A null parent with attachToRoot false leaves the view detached, and LayoutInflater then
        // has no parent from which to take the root element's layout parameters.
        return ViewDataBinding.<ActivityFamilyAndFriendsIntroPopUpBinding>inflateInternal(inflater, R.layout.activity_family_and_friends_intro_pop_up, null, false, component);
    }

    /**
     * Unlike inflate this is not marked NonNull; the view passed in must be the root of a
     * hierarchy inflated from this layout.
     */
    public static ActivityFamilyAndFriendsIntroPopUpBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityFamilyAndFriendsIntroPopUpBinding bind(@NonNull View view, @Nullable Object component) {
        // The base bind looks up the binding class by layout id, and the cast holds because that
        // lookup uses this same layout id.
        return (ActivityFamilyAndFriendsIntroPopUpBinding)bind(component, view, R.layout.activity_family_and_friends_intro_pop_up);
    }
}
