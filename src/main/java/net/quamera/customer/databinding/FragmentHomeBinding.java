/*
 * Gives typed access to the home screen's eleven views. Among them are a swipe-to-refresh
 * container, two RecyclerViews plus a home list view, a search view, a header and a top banner.
 * The inflate overloads build the tree from fragment_home, and bind wraps a tree that is already
 * inflated. Overloads lacking a component argument pass DataBindingUtil.getDefaultComponent().
 * Each field is final and set once in the constructor, so a view swapped into the hierarchy later
 * is not seen through these fields.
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
 * Binding for R.layout.fragment_home: each field is the view of that id in the layout.
 */
public abstract class FragmentHomeBinding extends ViewDataBinding {

    @NonNull
    public final androidx.cardview.widget.CardView bookingBox;

    @NonNull
    public final androidx.recyclerview.widget.RecyclerView categoriesRecyclerView;

    /**
     * divider is typed as a plain View, so only View methods apply to it without a cast.
     */
    @NonNull
    public final android.view.View divider;

    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView favoritesLabel;

    @NonNull
    public final androidx.recyclerview.widget.RecyclerView favoritesVisitedRecyclerView;

    @NonNull
    public final net.quamera.customer.views.header.TextHeaderView header;

    @NonNull
    public final android.widget.ImageView homeGradient;

    @NonNull
    public final net.quamera.customer.views.HomeRecyclerView homeRecyclerView;

    @NonNull
    public final net.quamera.customer.views.HomeSearchView search;

    @NonNull
    public final androidx.swiperefreshlayout.widget.SwipeRefreshLayout swipeRefresh;

    @NonNull
    public final net.quamera.customer.views.booksygiftcards.QuameraGiftCardsTopBannerView topBannerView;

    /**
     * Takes the views in alphabetical order of their ids, and callers must keep this order. Two
     * parameters are plain RecyclerViews and would accept each other's view without a compile
     * error.
     */
    protected FragmentHomeBinding(Object _bindingComponent, View _root, int _localFieldCount
            , androidx.cardview.widget.CardView bookingBox
            , androidx.recyclerview.widget.RecyclerView categoriesRecyclerView
            , android.view.View divider
            , androidx.appcompat.widget.AppCompatTextView favoritesLabel
            , androidx.recyclerview.widget.RecyclerView favoritesVisitedRecyclerView
            , net.quamera.customer.views.header.TextHeaderView header
            , android.widget.ImageView homeGradient
            , net.quamera.customer.views.HomeRecyclerView homeRecyclerView
            , net.quamera.customer.views.HomeSearchView search
            , androidx.swiperefreshlayout.widget.SwipeRefreshLayout swipeRefresh
            , net.quamera.customer.views.booksygiftcards.QuameraGiftCardsTopBannerView topBannerView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.bookingBox = bookingBox;
        this.categoriesRecyclerView = categoriesRecyclerView;
        this.divider = divider;
        this.favoritesLabel = favoritesLabel;
        this.favoritesVisitedRecyclerView = favoritesVisitedRecyclerView;
        this.header = header;
        this.homeGradient = homeGradient;
        this.homeRecyclerView = homeRecyclerView;
        this.search = search;
        this.swipeRefresh = swipeRefresh;
        this.topBannerView = topBannerView;
    }

    /**
     * With attachToRoot true the tree is added to root at once. With false, root only supplies
     * layout parameters. A fragment's view is normally inflated with false because the fragment
     * manager attaches it.
     */
    @NonNull
    public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<FragmentHomeBinding>inflateInternal(inflater, R.layout.fragment_home, root, attachToRoot, component);
    }

    /**
     * Inflates with no parent, so the root comes back detached and without parent-derived layout
     * parameters.
     */
    @NonNull
    public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<FragmentHomeBinding>inflateInternal(inflater, R.layout.fragment_home, null, false, component);
    }

    /**
     * Uses the default component; the deprecated overload below takes an explicit one.
     */
    public static FragmentHomeBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentHomeBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast holds when the view is the root of fragment_home.
        return (FragmentHomeBinding)bind(component, view, R.layout.fragment_home);
    }
}
