/*
 * Exposes the single contentLayout view of the dialog_family_and_friends_time_slots_intro layout,
 * along with the static factories for its binding. inflate builds a new tree from that layout
 * through ViewDataBinding.inflateInternal, optionally under a parent. bind returns the binding for
 * a view already inflated from it. Overloads without a component argument fall back to
 * DataBindingUtil's default component.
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
 * Binding for R.layout.dialog_family_and_friends_time_slots_intro: each field is the view of that id in the layout.
 */
public abstract class DialogFamilyAndFriendsTimeSlotsIntroBinding extends ViewDataBinding {

    @NonNull
    public final android.widget.LinearLayout contentLayout;

    /**
     * Only contentLayout is stored here; the root view reaches ViewDataBinding through _root, not
     * through a field.
     */
    protected DialogFamilyAndFriendsTimeSlotsIntroBinding(Object _bindingComponent, View _root, int _localFieldCount
            , android.widget.LinearLayout contentLayout
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.contentLayout = contentLayout;
    }

    @NonNull
    public static DialogFamilyAndFriendsTimeSlotsIntroBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot false, root only shapes the layout parameters and the caller adds the
        // view later.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static DialogFamilyAndFriendsTimeSlotsIntroBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<DialogFamilyAndFriendsTimeSlotsIntroBinding>inflateInternal(inflater, R.layout.dialog_family_and_friends_time_slots_intro, root, attachToRoot, component);
    }

    @NonNull
    public static DialogFamilyAndFriendsTimeSlotsIntroBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static DialogFamilyAndFriendsTimeSlotsIntroBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Passes null and false, so the returned tree has no parent.
        return ViewDataBinding.<DialogFamilyAndFriendsTimeSlotsIntroBinding>inflateInternal(inflater, R.layout.dialog_family_and_friends_time_slots_intro, null, false, component);
    }

    public static DialogFamilyAndFriendsTimeSlotsIntroBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static DialogFamilyAndFriendsTimeSlotsIntroBinding bind(@NonNull View view, @Nullable Object component) {
        // The lookup is keyed on this layout's id, so view must come from
        // dialog_family_and_friends_time_slots_intro.
        return (DialogFamilyAndFriendsTimeSlotsIntroBinding)bind(component, view, R.layout.dialog_family_and_friends_time_slots_intro);
    }
}
