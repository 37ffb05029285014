/*
 * Builds the display parameters for one service row in the explore listing from a Service model.
 * Create sorts by variant count: exactly one variant fills singleServiceVariantParams, more than
 * one fills the per-variant list, and zero or null variants leaves both empty. Each book button
 * hands its own Variant to onBookClicked, while the row, badges and more button all report
 * onServiceClicked. The more button and the hide-when-description-fits flag both depend on the
 * same photos-or-add-ons check.
 */
package net.quamera.customer.views.compose.explore

import net.quamera.common.base.utils.ThumbnailsUtils
import net.quamera.common.ui.utils.ClickableItem
import net.quamera.customer.lib.data.Service
import net.quamera.customer.lib.data.cust.Variant
import net.quamera.customer.mvvm.base.resolvers.CacheResolver
import net.quamera.customer.mvvm.base.resolvers.ResourcesResolver
import net.quamera.customer.utils.VariantUtils
import net.quamera.customer.views.compose.businessdetails.BusinessBadgesParams

data class ServiceListingParams(
    val serviceName: String,
    val singleServiceVariantParams: ServiceVariantWithBookButtonParams?,
    val serviceBadges: BusinessBadgesParams? = null,
    val serviceVariantParamsAndBadges: List<Pair<ServiceVariantWithBookButtonParams, BusinessBadgesParams?>> = emptyList(),
    val description: String? = null,
    val photoUrls: List<String> = emptyList(),
    val moreButton: ClickableItem = ClickableItem.Hide,
    val hideMoreButtonIfWholeDescriptionVisible: Boolean = false,
    val compactLayout: Boolean = false,
    val onClick: () -> Unit
) {
    companion object {
        // Photos or add-ons give the details screen more to show than the description alone
        private fun hasMoreDetailsThanDescription(service: Service) =
            !service.photos.isNullOrEmpty() || service.addonsAvailable == true

        /**
         * A null service name becomes an empty string, but the description is passed as is and may
         * be null.
         */
        fun create(
            service: Service,
            cacheResolver: CacheResolver,
            resourcesResolver: ResourcesResolver,
            onServiceClicked: () -> Unit,
            onBookClicked: (Variant) -> Unit
        ): ServiceListingParams {
            return ServiceListingParams(
                serviceName = service.name.orEmpty(),
                singleServiceVariantParams = service.variants?.singleOrNull()
                    ?.let {
                        // VariantUtils is the receiver for this call; the single-variant overload
                        // takes the service name instead of an index.
                        with(VariantUtils) {
                            ServiceVariantWithBookButtonParams.create(
                                service.name.orEmpty(),
                                it,
                                cacheResolver
                            ) { onBookClicked(it) }
                        }
                    },
                serviceBadges = BusinessBadgesParams.create(
                    service,
                    true,
                    cacheResolver,
                    resourcesResolver,
                    onServiceClicked
                ),
                serviceVariantParamsAndBadges = service.variants
                    ?.takeIf { it.size > 1 }
                    ?.mapIndexed { index, variant ->
                        val variantParams = with(VariantUtils) {
                            // The multi-variant overload takes the variant's position and the
                            // resources resolver rather than the service name.
                            ServiceVariantWithBookButtonParams.create(
                                variant,
                                index,
                                cacheResolver,
                                resourcesResolver
                            ) { onBookClicked(variant) }
                        }
                        // This looks at all of the service's variants, not the current one, so
                        // every index gets the same answer. If one variant has a 10% discount and
                        // another has none, each variant gets badges. If every variant is
                        // discounted, all variant badges are null.
                        val anyVariantWithoutDiscount =
                            service.variants?.any { it.discount == null } ?: false
                        val variantBadges = if (anyVariantWithoutDiscount) {
                            BusinessBadgesParams.create(variant, cacheResolver, onServiceClicked)
                        } else {
                            null
                        }
                        variantParams to variantBadges
                    }.orEmpty(),
                description = service.description,
                photoUrls = service.photos?.take(3)?.map {
                    // Only the first three photos are used, and a missing thumbnail URL becomes an
                    // empty string, so there is still one entry per photo.
                    ThumbnailsUtils.getThumbnailImageUrl(
                        it.url,
                        ThumbnailsUtils.ThumbnailType.IMAGE_SMALL
                    ).orEmpty()
                }.orEmpty(),
                moreButton = if (
                    !service.description.isNullOrEmpty()
                    || hasMoreDetailsThanDescription(service)
                ) {
                    // Shown when there is a non-empty description, photos, or add-ons. A blank
                    // description, no photos and a null addonsAvailable give Hide. The hide flag
                    // below is true only when there are no photos and no add-ons, leaving the
                    // description as the only extra detail.
                    ClickableItem.Show(onServiceClicked)
                } else {
                    ClickableItem.Hide
                },
                hideMoreButtonIfWholeDescriptionVisible =
                    !hasMoreDetailsThanDescription(service),
                onClick = onServiceClicked
            )
        }
    }

}
