/*
 * Shows one business as a list row: the base class fills the cover image, name, address and
 * reviews, and this subclass adds top and bottom badge rows, a four-image inspiration strip, up to
 * three treatment service rows, an explain-search button and an awards badge. All content is bound
 * in assignBusiness, which resets the treatment rows on every call so a reused view keeps no rows
 * from an earlier business. Clicks on the treatment rows go through one shared listener to
 * onBookedClickedListener, and the explain-search button goes to onExplainSearchClicked; both read
 * the business most recently bound. isBListing is read inside assignBusiness, so it must be set
 * before that call to affect the row titles.
 */
package net.quamera.customer.views

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.view.d1_2
import c4.a_2
import net.quamera.common.base.utils.ThumbnailsUtils
import net.quamera.customer.R
import net.quamera.customer.databinding.ViewBusinessListItemBinding
import net.quamera.customer.lib.data.Business
import net.quamera.customer.lib.data.PromotedLabels
import net.quamera.customer.lib.data.Service
import net.quamera.customer.lib.data.cust.Variant
import net.quamera.customer.mvvm.base.resolvers.CachedValuesResolver
import net.quamera.customer.mvvm.base.resolvers.ResourcesResolver
import net.quamera.customer.utils.ExploreUtils
import net.quamera.customer.utils.GlideModule
import net.quamera.customer.utils.extensions.inflateView
import net.quamera.customer.views.compose.businessdetails.BusinessBadgesParams

class BusinessListItemView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : BusinessItemBaseView(context, attrs) {

    /**
     * Inflated when the view is constructed; every overridden view property below is taken from
     * this binding, so it must be initialised before them.
     */
    private val binding: ViewBusinessListItemBinding =
        inflateView(R.layout.view_business_list_item)

    override val imageView: CoverImageView = binding.businessListItemImage
    override val businessNameView: AppCompatTextView = binding.businessListItemName
    override val businessAddressView: AppCompatTextView = binding.businessListItemAddress
    override val reviews: ReviewRankAndCountView = binding.reviews
    /**
     * Only read when services are bound: when true, rows get the invite string as their
     * empty-price title, otherwise null.
     */
    var isBListing: Boolean = false

    var onBookedClickedListener: a_2<OnBookedClickedData>? = null
    /**
     * One instance is shared by all three treatment rows. It reads business when a click happens,
     * not when the row was bound, so it reports the latest assigned business; if no business is
     * set yet, the click is dropped.
     */
    private val serviceItemListener = a_2<Pair<Service, Variant>> { (service, variant) ->
        business?.let {
            // isTreatment is derived again here from the business's treatmentCategories, so a
            // business with a null or empty list reports false.
            onBookedClickedListener?.accept(
                OnBookedClickedData(
                    business = it,
                    service = service,
                    serviceVariant = variant,
                    isTreatment = it.treatmentCategories?.isNotEmpty() == true
                )
            )
        }
    }

    var onExplainSearchClicked: a_2<Business>? = null

    init {
        // Only the outer two of the four inspiration images get rounded bottom corners, the first
        // on the left and the fourth on the right.
        binding.myWorkFirst.roundLeftBottomCorner()
        binding.myWorkFourth.roundRightBottomCorner()
        binding.explainSearchButton.setOnClickListener {
            if (it.id == R.id.explainSearchButton) {
                business?.let { onExplainSearchClicked?.accept(it) }
            }
        }

        // Listeners and margins are set once here rather than in assignBusiness, since they do not
        // depend on the bound business.
        binding.treatmentServiceFirst.setListener(serviceItemListener)
        binding.treatmentServiceFirst.removeLeftAndRightMargin()

        binding.treatmentServiceSecond.setListener(serviceItemListener)
        binding.treatmentServiceSecond.removeLeftAndRightMargin()

        binding.treatmentServiceThird.setListener(serviceItemListener)
        binding.treatmentServiceThird.removeLeftAndRightMargin()
    }

    override fun assignBusiness(
        business: Business,
        labels: PromotedLabels?,
        cachedValuesResolver: CachedValuesResolver,
        resourcesResolver: ResourcesResolver,
        onRecommendedBadgeClick: () -> Unit,
        onQuameraGiftCardBadgeClick: () -> Unit,
        onPromotedLabelClick: () -> Unit,
    ) {
        // The base class binds its shared views first; everything below only adds to or hides
        // views owned by this layout.
        super.assignBusiness(
            business = business,
            labels = labels,
            cachedValuesResolver = cachedValuesResolver,
            resourcesResolver = resourcesResolver,
            onRecommendedBadgeClick = onRecommendedBadgeClick,
            onQuameraGiftCardBadgeClick = onQuameraGiftCardBadgeClick,
            onPromotedLabelClick = onPromotedLabelClick
        )

        // Both badge rows get the same labels and resolvers but a different Type, which decides
        // which callbacks each row wires; the trailing lambda forwards to invokeOnClick.
        binding.topBadges.assign(
            business = business,
            promotedLabels = labels,
            type = BusinessBadgesParams.Type.BusinessHeader(
                onRecommendedClick = onRecommendedBadgeClick,
                onGiftCardClick = onQuameraGiftCardBadgeClick
            ),
            resourcesResolver = resourcesResolver,
            cachedValuesResolver = cachedValuesResolver
        ) { invokeOnClick() }

        binding.bottomBadges.assign(
            business = business,
            promotedLabels = labels,
            type = BusinessBadgesParams.Type.LargeGalleryBottom(
                onPromotedLabelClick = onPromotedLabelClick
            ),
            resourcesResolver = resourcesResolver,
            cachedValuesResolver = cachedValuesResolver
        ) { invokeOnClick() }

        // My work
        val myWorkVisible = business.businessImages?.inspirations?.size?.let { it >= 4 } ?: false
        // The strip needs at least four inspirations, so indices 0 to 3 below are always present;
        // with three or fewer, or a null list, the whole strip is hidden.
        if (myWorkVisible) {
            binding.myWorkLayout.visibility = View.VISIBLE
            val images = business.businessImages?.inspirations
            GlideModule.loadWithThumbnail(
                context,
                ThumbnailsUtils.getThumbnailUrl(images?.get(0)?.image, ThumbnailsUtils.ThumbnailType.IMAGE_SMALL),
                binding.myWorkFirst
            )
            GlideModule.loadWithThumbnail(
                context,
                ThumbnailsUtils.getThumbnailUrl(images?.get(1)?.image, ThumbnailsUtils.ThumbnailType.IMAGE_SMALL),
                binding.myWorkSecond
            )
            GlideModule.loadWithThumbnail(
                context,
                ThumbnailsUtils.getThumbnailUrl(images?.get(2)?.image, ThumbnailsUtils.ThumbnailType.IMAGE_SMALL),
                binding.myWorkThird
            )
            GlideModule.loadWithThumbnail(
                context,
                ThumbnailsUtils.getThumbnailUrl(images?.get(3)?.image, ThumbnailsUtils.ThumbnailType.IMAGE_SMALL),
                binding.myWorkFourth
            )
        } else {
            binding.myWorkLayout.visibility = View.GONE
        }

        // Treatment services
        binding.treatmentServiceLayout.visibility = View.GONE
        // All rows start hidden so that a business with fewer services, or with none, shows no
        // leftover rows from a previous binding.
        binding.treatmentServiceFirst.visibility = View.GONE
        binding.treatmentServiceSecond.visibility = View.GONE
        binding.treatmentServiceThird.visibility = View.GONE

        business.treatmentCategories?.let { categories ->
            if (categories.isNotEmpty()) {
                // Counts services across all categories in order, not per category, so the first
                // three services overall fill the three rows.
                var topServicesCount = 0

                val emptyPriceTitle: String? = if (isBListing) context.getString(R.string.invite) else null

                // Example: category A with s1 and s2, then B with s3 and s4, gives s1 in the first
                // row, s2 in the second, s3 in the third; s4 still increments the counter but
                // matches no branch and is not shown.
                categories.forEach { category ->
                    category.services?.forEach { service ->
                        if (topServicesCount == 0) {
                            binding.treatmentServiceLayout.visibility = View.VISIBLE

                            binding.treatmentServiceFirst.assignService(
                                businessCategory = category,
                                serviceWithVariant = service,
                                isTreatment = true,
                                emptyPriceTitle = emptyPriceTitle,
                                isBMarketplaceBusiness = true,
                                isService = false,
                                resourcesResolver = resourcesResolver,
                            )
                            binding.treatmentServiceFirst.hideDivider()
                            binding.treatmentServiceFirst.visibility = View.VISIBLE
                        } else if (topServicesCount == 1) {
                            // Each new row hides its own divider and reveals the one on the row
                            // above, so only the last visible row ends without a divider.
                            binding.treatmentServiceFirst.showDivider()
                            binding.treatmentServiceSecond.assignService(
                                businessCategory = category,
                                serviceWithVariant = service,
                                isTreatment = true,
                                emptyPriceTitle = emptyPriceTitle,
                                isBMarketplaceBusiness = true,
                                isService = false,
                                resourcesResolver = resourcesResolver,
                            )
                            binding.treatmentServiceSecond.hideDivider()
                            binding.treatmentServiceSecond.visibility = View.VISIBLE
                        } else if (topServicesCount == 2) {
                            binding.treatmentServiceSecond.showDivider()
                            binding.treatmentServiceThird.assignService(
                                businessCategory = category,
                                serviceWithVariant = service,
                                isTreatment = true,
                                emptyPriceTitle = emptyPriceTitle,
                                isBMarketplaceBusiness = true,
                                isService = false,
                                resourcesResolver = resourcesResolver,
                            )
                            binding.treatmentServiceThird.hideDivider()
                            binding.treatmentServiceThird.visibility = View.VISIBLE
                        }
                        // Keeps counting past two; later services only skip every branch.
                        topServicesCount++
                    }
                }
            }
        }

        // Visible only when explain-search mode is on and scoreExplanation is neither null nor
        // empty; otherwise GONE, which also clears a state left by an earlier business.
        binding.explainSearchButton.visibility =
            if (ExploreUtils.isExplainSearchMode(cachedValuesResolver) && business.scoreExplanation.isNullOrEmpty().not()) {
                View.VISIBLE
            } else {
                View.GONE
            }

        // A null badge and an empty string both hide the badge.
        val bestOfQuameraBadgeVisible = business.bestOfQuameraBadge?.length?.let { it != 0 } ?: false
        binding.quameraAwardsBadge.visibility = if (bestOfQuameraBadgeVisible) View.VISIBLE else View.GONE
        if (bestOfQuameraBadgeVisible) {
            // Margins are only rewritten while the badge is visible, so a hidden badge keeps
            // whatever margins it last had.
            val params = binding.quameraAwardsBadge.layoutParams as ViewGroup.MarginLayoutParams
            val offset = resources.getDimensionPixelSize(R.dimen.offset_42dp_neg)
            // The bottom margin is the negated dimension when the inspiration strip is shown and 0
            // when it is not; the other three margins are kept as they were.
            params.setMargins(params.leftMargin, params.topMargin, params.rightMargin, if (myWorkVisible) offset * -1 else 0)
            binding.quameraAwardsBadge.layoutParams = params
            binding.quameraAwardsBadge.text = business.bestOfQuameraBadge
        }
    }

    /**
     * Payload for onBookedClickedListener; service and serviceVariant are nullable in the type,
     * though the shared row listener passes the pair values it receives.
     */
    data class OnBookedClickedData(
        val business: Business,
        val service: Service?,
        val serviceVariant: Variant?,
        val isTreatment: Boolean
    )

    /**
     * Calls the base implementation before handling the awards badge, which only this layout owns.
     */
    override fun clearTransitionNames() {
        super.clearTransitionNames()
        d1_2.M0(binding.quameraAwardsBadge, null)
    }
}
