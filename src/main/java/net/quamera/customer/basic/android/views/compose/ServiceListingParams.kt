/*
 * Turns a Service into the display parameters for one service row in a listing, through the create
 * factory in the companion object. The service's variant list decides the variant layout. Exactly
 * one variant fills the single-variant slot, and two or more fill the per-variant list, so at most
 * one of the two is populated. Whether the description, the more button and the row click are
 * enabled depends on the service's description, photos and addonsAvailable flag. Every click
 * callback either opens the service (onServiceClicked) or books the chosen variant
 * (onBookClicked).
 */
package net.quamera.customer.basic.android.views.compose

import net.quamera.common.base.utils.ThumbnailsUtils
import net.quamera.common.ui.utils.ClickableItem
import net.quamera.customer.basic.android.utils.variant.VariantUtils.create
import net.quamera.customer.basic.logic.resolvers.BasicCacheResolver
import net.quamera.customer.basic.logic.resolvers.BasicResourcesResolver
import net.quamera.customer.lib.data.Service
import net.quamera.customer.lib.data.cust.Variant

/**
 * Immutable render state for one service row. Every click action is carried here as a
 * ClickableItem, either Show with a callback or Hide.
 */
data class ServiceListingParams(
    val serviceId: Int,
    val serviceName: String,
    // null unless the service has exactly one variant; its title is the name of the service
    val singleServiceVariantParams: ServiceVariantWithBookButtonParams?,
    val serviceBadges: BusinessBadgesParams? = null,
    val serviceVariantParamsAndBadges: List<Pair<ServiceVariantWithBookButtonParams, BusinessBadgesParams?>> = emptyList(),
    val description: String? = null,
    val photoUrls: List<String> = emptyList(),
    val moreButton: ClickableItem = ClickableItem.Hide,
    val hideMoreButtonIfWholeDescriptionVisible: Boolean = false,
    val withBottomSeparator: Boolean = false,
    val timeSlotsCoordinator: ServiceListingTimeSlotsCoordinator = NoOpServiceListingTimeSlotsCoordinator,
    val clickableItem: ClickableItem = ClickableItem.Hide,
) {

    companion object {

        /**
         * A null photo list counts as having no photos, so only a non-empty photo list or
         * available add-ons return true.
         */
        private fun hasMoreDetailsThanDescription(service: Service): Boolean =
            service.photos?.isNotEmpty() == true ||
                    service.addonsAvailable

        /**
         * Each onBookClicked wrapper captures its own variant. Book buttons therefore report the
         * exact variant even though the rows share one callback. With zero variants, both the
         * single-variant slot and the variant list stay empty.
         */
        fun create(
            service: Service,
            withDescription: Boolean = true,
            withMoreButton: Boolean = true,
            withServiceBadges: Boolean = true,
            withBottomSeparator: Boolean = false,
            forceClickable: Boolean = false,
            cacheResolver: BasicCacheResolver,
            resourcesResolver: BasicResourcesResolver,
            timeSlotsCoordinator: ServiceListingTimeSlotsCoordinator = NoOpServiceListingTimeSlotsCoordinator,
            onServiceClicked: () -> Unit,
            onBookClicked: (Variant) -> Unit,
        ) = ServiceListingParams(
            serviceId = service.serviceId,
            serviceName = service.name.orEmpty(),
            singleServiceVariantParams = service.variants?.singleOrNull()
                ?.let { variant ->
                    ServiceVariantWithBookButtonParams.create(
                        serviceName = service.name.orEmpty(),
                        singleVariant = variant,
                        cacheResolver = cacheResolver,
                        onBookClicked = { onBookClicked(variant) }
                    )
                },
            serviceBadges = if (withServiceBadges) {
                // The service-level badges always ask for the save-up-to badge. Tapping them opens
                // the service rather than booking.
                BusinessBadgesParams.create(
                    service = service,
                    includeSaveUpToBadge = true,
                    cacheResolver = cacheResolver,
                    resourcesResolver = resourcesResolver,
                    onClick = onServiceClicked,
                )
            } else null,
            serviceVariantParamsAndBadges = service.variants
                ?.takeIf { it.size > 1 }
                ?.mapIndexed { index, variant ->
                    ServiceVariantWithBookButtonParams.create(
                        variant = variant,
                        position = index,
                        cacheResolver = cacheResolver,
                        resourcesResolver = resourcesResolver,
                        onBookClicked = { onBookClicked(variant) }
                    ) to
                            (if (withServiceBadges && service.variants?.any { it.discount == null } == true) BusinessBadgesParams.create(
                                variant = variant,
                                cacheResolver = cacheResolver,
                                onClick = onServiceClicked,
                            ) else null)
                }.orEmpty(),
            description = if (withDescription) service.description else null,
            photoUrls = service.photos?.take(3)
                ?.map { (ThumbnailsUtils.getThumbnailImageUrl(it.url, ThumbnailsUtils.ThumbnailType.IMAGE_SMALL) ?: "") }
                ?: emptyList(),
            moreButton = if (withMoreButton && (!service.description.isNullOrEmpty() || hasMoreDetailsThanDescription(service))) {
                // This checks the service's own description even when withDescription is false, so
                // photos, add-ons or a hidden description can still show the button.
                ClickableItem.Show(onServiceClicked)
            } else ClickableItem.Hide,
            hideMoreButtonIfWholeDescriptionVisible = !hasMoreDetailsThanDescription(service),
            withBottomSeparator = withBottomSeparator,
            timeSlotsCoordinator = timeSlotsCoordinator,
            clickableItem = if (!forceClickable && service.description.isNullOrEmpty() && !hasMoreDetailsThanDescription(service)) {
                // The row is inert only when nothing more can be opened: no description, no photos
                // and no add-ons, and forceClickable is off.
                ClickableItem.Hide
            } else {
                // For example, a service with an empty description but one photo is clickable even
                // without forceClickable.
                ClickableItem.Show(onServiceClicked)
            }
        )
    }
}
