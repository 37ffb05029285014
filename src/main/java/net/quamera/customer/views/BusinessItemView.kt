/*
 * A concrete business row inflated from its own layout. The base view properties map to views in
 * the binding. assignBusiness first lets the base class fill the cover, name, address and reviews,
 * then hands the same business, labels, resolvers and badge callbacks to the badge row as a
 * horizontal gallery.
 */
package net.quamera.customer.views

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import net.quamera.customer.R
import net.quamera.customer.basic.android.views.compose.BusinessBadgesParams
import net.quamera.customer.databinding.ViewBusinessItemBinding
import net.quamera.customer.lib.data.Business
import net.quamera.customer.lib.data.PromotedLabels
import net.quamera.customer.mvvm.base.resolvers.CacheResolver
import net.quamera.customer.mvvm.base.resolvers.ExternalToolsResolver
import net.quamera.customer.mvvm.base.resolvers.ResourcesResolver
import net.quamera.customer.utils.extensions.inflateView

class BusinessItemView : BusinessItemBaseView {

    /**
     * This is initialized after the base class constructor and its init block, so the overriding
     * getters below only work once construction finishes. The base init only registers a click
     * listener and never reads them.
     */
    private val binding = inflateView(R.layout.view_business_item) as ViewBusinessItemBinding
    override val imageView: CoverImageView
        get() = binding.businessListItemImage
    override val businessNameView: AppCompatTextView
        get() = binding.businessListItemName
    override val businessAddressView: AppCompatTextView
        get() = binding.businessListItemAddress
    override val reviews: ReviewRankAndCountView
        get() = binding.reviews

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    override fun assignBusiness(
        business: Business,
        promotedLabels: PromotedLabels?,
        cacheResolver: CacheResolver,
        resourcesResolver: ResourcesResolver,
        externalToolsResolver: ExternalToolsResolver,
        onRecommendedBadgeClick: () -> Unit,
        onQuameraGiftCardBadgeClick: () -> Unit,
        onPromotedLabelClick: () -> Unit,
        onQuameraPayBadgeClick: (() -> Unit)?,
        onKlarnaBadgeClick: (() -> Unit)?,
    ) {
        // This runs first so the business is stored before the badge row can trigger
        // invokeOnClick, which reads it.
        super.assignBusiness(
            business = business,
            promotedLabels = promotedLabels,
            cacheResolver = cacheResolver,
            resourcesResolver = resourcesResolver,
            externalToolsResolver = externalToolsResolver,
            onRecommendedBadgeClick = onRecommendedBadgeClick,
            onQuameraGiftCardBadgeClick = onQuameraGiftCardBadgeClick,
            onPromotedLabelClick = onPromotedLabelClick,
            onQuameraPayBadgeClick = onQuameraPayBadgeClick,
            onKlarnaBadgeClick = onKlarnaBadgeClick,
        )

        // Each badge callback goes into the gallery type unchanged, including the nullable pay and
        // Klarna ones. Passing ::invokeOnClick makes a tap on the badge row report the same
        // business, image and reviews views as a tap on the row itself.
        binding.badges.assign(
            business = business,
            promotedLabels = promotedLabels,
            type = BusinessBadgesParams.Type.HorizontalGallery(
                onRecommendedClick = onRecommendedBadgeClick,
                onQuameraGiftCardClick = onQuameraGiftCardBadgeClick,
                onPromotedClick = onPromotedLabelClick,
                onQuameraPayClick = onQuameraPayBadgeClick,
                onKlarnaClick = onKlarnaBadgeClick,
            ),
            resourcesResolver = resourcesResolver,
            cacheResolver = cacheResolver,
            externalToolsResolver = externalToolsResolver,
            onClick = ::invokeOnClick,
        )
    }
}
