/*
 * A self-contained business card with a fixed width that fills the same views in the same way as
 * the base row: cover, name, address with distance, reviews and a badge gallery. assignBusiness
 * stores the business that both the row tap and badge taps report, along with the image and
 * reviews views. showBorder and hideBorder swap the root background, and clearTransitionNames
 * resets the names on the image and reviews views.
 */
package net.quamera.customer.views

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import androidx.core.view.ViewCompat
import net.quamera.customer.R
import net.quamera.customer.basic.android.utils.context.ContextUtils
import net.quamera.customer.basic.android.utils.ui.UiUtils
import net.quamera.customer.basic.android.utils.ui.ViewUtils
import net.quamera.customer.basic.android.views.compose.BusinessBadgesParams
import net.quamera.customer.databinding.ViewBusinessListItemScrollBinding
import net.quamera.customer.lib.data.Business
import net.quamera.customer.lib.data.PromotedLabels
import net.quamera.customer.mvvm.base.resolvers.CacheResolver
import net.quamera.customer.mvvm.base.resolvers.ExternalToolsResolver
import net.quamera.customer.mvvm.base.resolvers.ResourcesResolver
import net.quamera.customer.utils.BusinessUtils
import net.quamera.customer.utils.extensions.inflateView

open class BusinessListItemScrollView : LinearLayout {

    /**
     * Declared before the init block, so it is already inflated when setFixedWidth reads
     * binding.root.
     */
    private val binding = inflateView(R.layout.view_business_list_item_scroll) as ViewBusinessListItemScrollBinding
    private var business: Business? = null
    var onClick: ((Business, View, View) -> Unit)? = null

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    /**
     * A tap before any assignBusiness call, or after one with a null business, does nothing
     * because business is null.
     */
    init {
        setOnClickListener {
            business?.let { onClick?.invoke(it, binding.businessListItemImage, binding.reviews) }
        }
        setFixedWidth()
    }

    fun assignBusiness(
        business: Business?,
        promotedLabels: PromotedLabels?,
        extraHorizontalPadding: Boolean,
        resourcesResolver: ResourcesResolver,
        cacheResolver: CacheResolver,
        externalToolsResolver: ExternalToolsResolver,
        onRecommendedBadgeClick: () -> Unit,
        onQuameraGiftCardBadgeClick: () -> Unit,
        onPromotedLabelClick: () -> Unit,
        onQuameraPayBadgeClick: (() -> Unit)?,
        onKlarnaBadgeClick: (() -> Unit)?,
    ) {
        // When false, the padding is left untouched, so whatever padding the root already has is
        // kept. When true, only the left and right padding change, both to the 12dp dimension.
        if (extraHorizontalPadding) {
            binding.root.setPadding(
                resources.getDimensionPixelSize(R.dimen.offset_12dp).toInt(),
                binding.root.paddingTop,
                resources.getDimensionPixelSize(R.dimen.offset_12dp).toInt(),
                binding.root.paddingBottom,
            )
        }
        // Stored before assignBadges runs, because assignBadges reads this field instead of taking
        // the business as an argument.
        this.business = business

        // With a null business nothing is rebound, so the views keep the text and image they
        // already show.
        if (business != null) {
            BusinessUtils.loadCover(
                context,
                business,
                binding.businessListItemImage,
            )

            binding.businessListItemName.text = business.name ?: ""
            binding.businessListItemAddress.text = BusinessUtils.getAddress(context, business)
            binding.reviews.assign(business.reviewsRank, business.reviewsCount)

            assignBadges(
                promotedLabels = promotedLabels,
                resourcesResolver = resourcesResolver,
                cacheResolver = cacheResolver,
                externalToolsResolver = externalToolsResolver,
                onRecommendedBadgeClick = onRecommendedBadgeClick,
                onQuameraGiftCardBadgeClick = onQuameraGiftCardBadgeClick,
                onPromotedLabelClick = onPromotedLabelClick,
                onQuameraPayBadgeClick = onQuameraPayBadgeClick,
                onKlarnaBadgeClick = onKlarnaBadgeClick,
            )

            // This runs after the address text is set because it adds the distance to that same
            // view. The config comes from the resolver looked up from this view, not from the
            // cacheResolver argument.
            BusinessUtils.addDistanceToAddress(context, ViewUtils.getCacheResolver(this).getConfig(), business, binding.businessListItemAddress)
        }
    }

    fun clearTransitionNames() {
        ViewCompat.setTransitionName(binding.businessListItemImage, null)
        ViewCompat.setTransitionName(binding.reviews, null)
    }

    /**
     * Applies the rounded grey border drawable. hideBorder replaces it with the plain white color
     * resource.
     */
    open fun showBorder() {
        ContextUtils.setBackgroundResource(binding.root, R.drawable.round_corners_border_gray_extra_small)
    }

    open fun hideBorder() {
        ContextUtils.setBackgroundResource(binding.root, R.color.white)
    }

    private fun assignBadges(
        promotedLabels: PromotedLabels?,
        resourcesResolver: ResourcesResolver,
        cacheResolver: CacheResolver,
        externalToolsResolver: ExternalToolsResolver,
        onRecommendedBadgeClick: () -> Unit,
        onQuameraGiftCardBadgeClick: () -> Unit,
        onPromotedLabelClick: () -> Unit,
        onQuameraPayBadgeClick: (() -> Unit)?,
        onKlarnaBadgeClick: (() -> Unit)?,
    ) {
        // The business is captured here, so a badge click reports the business that was current
        // when the badges were assigned.
        business?.let { business ->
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
            ) {
                onClick?.invoke(
                    business,
                    binding.businessListItemImage,
                    binding.reviews,
                )
            }
        }
    }

    /**
     * The width is the screen width minus the 24dp, 12dp and 84dp dimensions. For example, a 1080
     * px wide screen at density 3 gives 1080 − 72 − 36 − 252 = 720 px. This writes into the root's
     * existing layout params during construction.
     */
    private fun setFixedWidth() {
        binding.root.layoutParams.width = UiUtils.getScreenWidth(context) -
            resources.getDimensionPixelSize(R.dimen.offset_24dp) -
            resources.getDimensionPixelSize(R.dimen.offset_12dp) -
            resources.getDimensionPixelSize(R.dimen.width_84dp)
    }
}
