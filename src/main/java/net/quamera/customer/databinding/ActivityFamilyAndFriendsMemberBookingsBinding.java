/*
 * Gives typed access to four views of the member bookings layout: a header, a
 * BookingsRecyclerView, and a LinearLayout with an action button, each held in a final field. The
 * static inflate methods inflate that layout resource and return its binding, while bind wraps a
 * hierarchy that was inflated earlier. Overloads without a component fill in DataBindingUtil's
 * default one and forward to the deprecated overloads, so every path reaches inflateInternal or
 * the base bind with the same layout id.
 */
package net.quamera.customer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.quamera.customer.R;
import net.quamera.customer.views.ActionButton;
import net.quamera.customer.views.BookingsRecyclerView;
import net.quamera.customer.views.header.SimpleTextHeaderView;

public abstract class ActivityFamilyAndFriendsMemberBookingsBinding extends ViewDataBinding {
    @NonNull
    public final BookingsRecyclerView bookingsRecyclerView;

    /**
     * The same SimpleTextHeaderView type that the member binding uses for its header.
     */
    @NonNull
    public final SimpleTextHeaderView header;

    @NonNull
    public final ActionButton noResultsButton;

    /**
     * A LinearLayout reference lets callers act on that whole group of views at once, separately
     * from the recycler view.
     */
    @NonNull
    public final LinearLayout noResultsLayout;

    /**
     * Parameters are alphabetical by field name, and a subclass must pass its views in this order;
     * all four types differ, so a wrong order fails at compile time.
     */
    protected ActivityFamilyAndFriendsMemberBookingsBinding(Object _bindingComponent, View _root,
            int _localFieldCount, BookingsRecyclerView bookingsRecyclerView,
            SimpleTextHeaderView header, ActionButton noResultsButton,
            LinearLayout noResultsLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.bookingsRecyclerView = bookingsRecyclerView;
        this.header = header;
        this.noResultsButton = noResultsButton;
        this.noResultsLayout = noResultsLayout;
    }

    @NonNull
    public static ActivityFamilyAndFriendsMemberBookingsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default component, so the result is the same as the component overload given
        // that component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityFamilyAndFriendsMemberBookingsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates the bookings layout and returns its binding; if attachToRoot is
        // false the parent only supplies layout parameters.
        return ViewDataBinding.<ActivityFamilyAndFriendsMemberBookingsBinding>inflateInternal(inflater, R.layout.activity_family_and_friends_member_bookings, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityFamilyAndFriendsMemberBookingsBinding inflate(@NonNull LayoutInflater inflater) {
        // This form has no parent, so it reaches the detached overload below.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityFamilyAndFriendsMemberBookingsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // A null parent and a false attach leave the root detached, so the caller must add it to a
        // hierarchy or set it as content.
        return ViewDataBinding.<ActivityFamilyAndFriendsMemberBookingsBinding>inflateInternal(inflater, R.layout.activity_family_and_friends_member_bookings, null, false, component);
    }

    public static ActivityFamilyAndFriendsMemberBookingsBinding bind(@NonNull View view) {
        // Not marked NonNull, unlike inflate; the view must be the root of a hierarchy inflated
        // from the bookings layout.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityFamilyAndFriendsMemberBookingsBinding bind(@NonNull View view,
            @Nullable Object component) {
        // The base bind finds the binding by layout id, so the cast holds for any view that was
        // inflated from this layout.
        return (ActivityFamilyAndFriendsMemberBookingsBinding)bind(component, view, R.layout.activity_family_and_friends_member_bookings);
    }
}
