/*
 * Gives typed access to the eighteen views of a business list item layout and static ways to
 * obtain that binding. These include the cover image, name and address texts, the reviews view,
 * badge rows, four work images, three service entries and an action button. Calls to inflate
 * without a component fetch the default from DataBindingUtil and delegate to the deprecated
 * overloads. Those overloads inflate view_business_list_item through inflateInternal. bind wraps a
 * view already inflated from that layout. Every field is final and assigned once in the protected
 * constructor, from arguments given in a fixed order.
 */
package net.quamera.customer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.quamera.customer.R;
import net.quamera.customer.views.ActionButton;
import net.quamera.customer.views.CoverImageView;
import net.quamera.customer.views.ReviewRankAndCountView;
import net.quamera.customer.views.ServiceListServiceItemView;
import net.quamera.customer.views.SingleRoundCornerImageView;
import net.quamera.customer.views.businessdetails.BusinessBadgesView;

public abstract class ViewBusinessListItemBinding extends ViewDataBinding {
    @NonNull
    public final AppCompatTextView quameraAwardsBadge;
    @NonNull
    public final BusinessBadgesView bottomBadges;
    @NonNull
    public final AppCompatTextView businessListItemAddress;
    @NonNull
    public final CoverImageView businessListItemImage;
    @NonNull
    public final AppCompatTextView businessListItemName;
    @NonNull
    public final ActionButton explainSearchButton;
    /**
     * myWorkFirst and myWorkFourth are SingleRoundCornerImageView while myWorkSecond and
     * myWorkThird are plain ImageView, so only the outer two expose that subclass's API.
     */
    @NonNull
    public final SingleRoundCornerImageView myWorkFirst;
    @NonNull
    public final SingleRoundCornerImageView myWorkFourth;
    @NonNull
    public final LinearLayout myWorkLayout;
    @NonNull
    public final ImageView myWorkSecond;
    @NonNull
    public final ImageView myWorkThird;
    @NonNull
    public final ReviewRankAndCountView reviews;
    /**
     * This field holds the layout's root LinearLayout; it is separate from the ViewGroup
     * parameters named root in the static inflate methods.
     */
    @NonNull
    public final LinearLayout root;
    @NonNull
    public final BusinessBadgesView topBadges;
    @NonNull
    public final ServiceListServiceItemView treatmentServiceFirst;
    @NonNull
    public final LinearLayout treatmentServiceLayout;
    @NonNull
    public final ServiceListServiceItemView treatmentServiceSecond;
    @NonNull
    public final ServiceListServiceItemView treatmentServiceThird;

    /**
     * Callers must pass the eighteen views in exactly this parameter order, which follows neither
     * the layout's view order nor the implementation's array indexes; a swap between two
     * parameters of the same type would compile yet bind the wrong view.
     */
    protected ViewBusinessListItemBinding(Object _bindingComponent, View _root,
        int _localFieldCount, AppCompatTextView quameraAwardsBadge, BusinessBadgesView bottomBadges,
        AppCompatTextView businessListItemAddress, CoverImageView businessListItemImage,
        AppCompatTextView businessListItemName, ActionButton explainSearchButton,
        SingleRoundCornerImageView myWorkFirst, SingleRoundCornerImageView myWorkFourth,
        LinearLayout myWorkLayout, ImageView myWorkSecond, ImageView myWorkThird,
        ReviewRankAndCountView reviews, LinearLayout root, BusinessBadgesView topBadges,
        ServiceListServiceItemView treatmentServiceFirst, LinearLayout treatmentServiceLayout,
        ServiceListServiceItemView treatmentServiceSecond,
        ServiceListServiceItemView treatmentServiceThird) {
        super(_bindingComponent, _root, _localFieldCount);
        this.quameraAwardsBadge = quameraAwardsBadge;
        this.bottomBadges = bottomBadges;
        this.businessListItemAddress = businessListItemAddress;
        this.businessListItemImage = businessListItemImage;
        this.businessListItemName = businessListItemName;
        this.explainSearchButton = explainSearchButton;
        this.myWorkFirst = myWorkFirst;
        this.myWorkFourth = myWorkFourth;
        this.myWorkLayout = myWorkLayout;
        this.myWorkSecond = myWorkSecond;
        this.myWorkThird = myWorkThird;
        this.reviews = reviews;
        // Assigned like any other child, although the implementation passes the root view here.
        this.root = root;
        this.topBadges = topBadges;
        this.treatmentServiceFirst = treatmentServiceFirst;
        this.treatmentServiceLayout = treatmentServiceLayout;
        this.treatmentServiceSecond = treatmentServiceSecond;
        this.treatmentServiceThird = treatmentServiceThird;
    }

    @NonNull
    public static ViewBusinessListItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // attachToRoot true adds the item to root; false, the usual choice when a list manages
        // attachment, uses root only for layout parameters.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ViewBusinessListItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ViewBusinessListItemBinding>inflateInternal(inflater, R.layout.view_business_list_item, root, attachToRoot, component);
    }

    @NonNull
    public static ViewBusinessListItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ViewBusinessListItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // Inflates detached with no parent, so the item gets no parent layout parameters.
        return ViewDataBinding.<ViewBusinessListItemBinding>inflateInternal(inflater, R.layout.view_business_list_item, null, false, component);
    }

    public static ViewBusinessListItemBinding bind(@NonNull View view) {
        // Delegates with the default component so bound and inflated items share the same
        // component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ViewBusinessListItemBinding bind(@NonNull View view,
            @Nullable Object component) {
        return (ViewBusinessListItemBinding)bind(component, view, R.layout.view_business_list_item);
    }
}
