/*
 * Declares the eighteen views of the view_explore_header layout as public final fields, alongside
 * static factories that inflate the layout or bind an existing root. The fields range from plain
 * layouts, images and text views to a Material TabLayout, a Compose host and a HomeGalleryView.
 * The three non-deprecated factories add DataBindingUtil.getDefaultComponent() and forward to
 * deprecated ones that give ViewDataBinding the layout id. The fields are assigned only in the
 * protected constructor, which ViewExploreHeaderBindingImpl calls after pulling each view out of a
 * nineteen-slot array.
 */
package net.quamera.customer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

/**
 * This class holds all {@link android.view.View} fields with ids as public members.
 */
public abstract class ViewExploreHeaderBinding extends ViewDataBinding {
    // views
    @NonNull
    public final android.widget.LinearLayout contentLayout;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView exploreNoResultsDescription;
    @NonNull
    public final android.widget.ImageView exploreNoResultsImageView;
    @NonNull
    public final android.widget.LinearLayout exploreNoResultsLayout;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView exploreNoResultsTitle;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView exploreResultCountView;
    /**
     * Typed as a LinearLayout rather than a text view, so it offers container methods and no
     * setText.
     */
    @NonNull
    public final android.widget.LinearLayout exploreResultsScoringDescription;
    @NonNull
    public final android.widget.ImageView exploreSearchLocationSmallClearButton;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView exploreSearchLocationSmallInput;
    @NonNull
    public final android.widget.LinearLayout exploreSearchSmallInputLayout;
    @NonNull
    public final android.widget.ImageView exploreSearchWhenSmallClearButton;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView exploreSearchWhenSmallInput;
    @NonNull
    public final android.widget.LinearLayout exploreSearchWhenSmallLayout;
    /**
     * A Material Components TabLayout; this class adds no tabs to it.
     */
    @NonNull
    public final com.google.android.material.tabs.TabLayout exploreTabLayout;
    /**
     * A ComposeView hosts Jetpack Compose content inside this view tree, and this class never
     * calls setContent on it.
     */
    @NonNull
    public final androidx.compose.ui.platform.ComposeView filtersLayoutCompose;
    /**
     * Declared with the project's own view class, so the implementation's cast throws
     * ClassCastException if the layout puts the gallery id on any other type.
     */
    @NonNull
    public final net.quamera.customer.views.HomeGalleryView gallery;
    @NonNull
    public final android.widget.ImageView resultsArrow;
    @NonNull
    public final android.widget.LinearLayout resultsLayout;

    /**
     * The implementation fills these positionally from the bindings array. Five are LinearLayout,
     * four ImageView, five AppCompatTextView, so reordering same-typed
     * parameters here without matching the implementation still compiles but wires the wrong
     * views. contentLayout, for one, comes from slot 9 and exploreNoResultsDescription from slot
     * 18.
     */
    protected ViewExploreHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.LinearLayout contentLayout, androidx.appcompat.widget.AppCompatTextView exploreNoResultsDescription, android.widget.ImageView exploreNoResultsImageView, android.widget.LinearLayout exploreNoResultsLayout, androidx.appcompat.widget.AppCompatTextView exploreNoResultsTitle, androidx.appcompat.widget.AppCompatTextView exploreResultCountView, android.widget.LinearLayout exploreResultsScoringDescription, android.widget.ImageView exploreSearchLocationSmallClearButton, androidx.appcompat.widget.AppCompatTextView exploreSearchLocationSmallInput, android.widget.LinearLayout exploreSearchSmallInputLayout, android.widget.ImageView exploreSearchWhenSmallClearButton, androidx.appcompat.widget.AppCompatTextView exploreSearchWhenSmallInput, android.widget.LinearLayout exploreSearchWhenSmallLayout, com.google.android.material.tabs.TabLayout exploreTabLayout, androidx.compose.ui.platform.ComposeView filtersLayoutCompose, net.quamera.customer.views.HomeGalleryView gallery, android.widget.ImageView resultsArrow, android.widget.LinearLayout resultsLayout) {
        // Only the base class receives the component, root and field count; the eighteen
        // assignments below follow it.
        super(_bindingComponent, _root, _localFieldCount);
        this.contentLayout = contentLayout;
        this.exploreNoResultsDescription = exploreNoResultsDescription;
        this.exploreNoResultsImageView = exploreNoResultsImageView;
        this.exploreNoResultsLayout = exploreNoResultsLayout;
        this.exploreNoResultsTitle = exploreNoResultsTitle;
        this.exploreResultCountView = exploreResultCountView;
        this.exploreResultsScoringDescription = exploreResultsScoringDescription;
        this.exploreSearchLocationSmallClearButton = exploreSearchLocationSmallClearButton;
        this.exploreSearchLocationSmallInput = exploreSearchLocationSmallInput;
        this.exploreSearchSmallInputLayout = exploreSearchSmallInputLayout;
        this.exploreSearchWhenSmallClearButton = exploreSearchWhenSmallClearButton;
        this.exploreSearchWhenSmallInput = exploreSearchWhenSmallInput;
        this.exploreSearchWhenSmallLayout = exploreSearchWhenSmallLayout;
        this.exploreTabLayout = exploreTabLayout;
        this.filtersLayoutCompose = filtersLayoutCompose;
        this.gallery = gallery;
        this.resultsArrow = resultsArrow;
        this.resultsLayout = resultsLayout;
    }

    @NonNull
    public static ViewExploreHeaderBinding inflate(@NonNull LayoutInflater inflater) {
        // Goes through the two-argument deprecated overload, which inflates with no parent and
        // does not attach.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ViewExploreHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ViewExploreHeaderBinding bind(@NonNull View root) {
        return bind(root, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @Nullable
    public static ViewExploreHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // With attachToRoot false, a given root only shapes the layout parameters; with true, the
        // inflated header is added to root.
        return ViewDataBinding.<ViewExploreHeaderBinding>inflateInternal(inflater, net.quamera.customer.R.layout.view_explore_header, root, attachToRoot, bindingComponent);
    }

    @Deprecated
    @Nullable
    public static ViewExploreHeaderBinding bind(@NonNull View root, @Nullable Object bindingComponent) {
        // ViewDataBinding.bind is asked for the binding of this layout id, so the cast holds only
        // when root came from view_explore_header.
        return (ViewExploreHeaderBinding) ViewDataBinding.bind(bindingComponent, root, net.quamera.customer.R.layout.view_explore_header);
    }

    @Deprecated
    public static ViewExploreHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent)
    {
        // Null parent and no attachment mean the caller must add getRoot() to a container itself.
        return ViewDataBinding.<ViewExploreHeaderBinding>inflateInternal(inflater, net.quamera.customer.R.layout.view_explore_header, null, false, bindingComponent);
    }
}
