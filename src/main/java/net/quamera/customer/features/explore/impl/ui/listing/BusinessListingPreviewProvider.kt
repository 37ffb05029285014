/*
 * Feeds Compose previews of the business listing with a fixed sequence of BusinessListingParams
 * states. A shared base state carries the business name, address, one cover photo, rating and
 * award text, with no services or badges. Each further entry copies that base and replaces only
 * the badges, the promoted label, the photo list or the services, so every preview shows one
 * feature on top of the same business. The listedVariant helper builds the service variants used
 * in the services state.
 */
package net.quamera.customer.features.explore.impl.ui.listing

import androidx.compose.ui.tooling.preview.PreviewParameterProvider
import kotlinx.collections.immutable.persistentListOf
import net.quamera.customer.features.searchhub.api.search.model.SearchServicePhoto
import net.quamera.customer.ui.listing.ReviewsParams
import net.quamera.shared.resources.text.textResource

internal class BusinessListingPreviewProvider : PreviewParameterProvider<BusinessListingParams> {
    /**
     * Takes only the id, title and price, and passes the same values for the other four arguments:
     * null, "45m", null and null. Previewed variants therefore differ only in id, title and price.
     */
    private fun listedVariant(
        variantId: Int,
        title: String,
        price: String,
    ) = ListedVariantParams(
        variantId,
        textResource(title),
        price,
        null,
        "45m",
        null,
        null,
    )

    /**
     * Every preview below copies this and overrides one area, which keeps each state isolated. The
     * listing key and photo URLs are left empty.
     */
    private val baseParams = BusinessListingParams(
        listingKey = "",
        position = 1,
        business = previewSearchBusiness(0),
        businessName = "Sample Hair Studio",
        businessAddress = "2 km • 1 Sample Street, 00-001, Sample City",
        photos = persistentListOf(
            BusinessPhotoParams("", BusinessPhotoType.COVER),
        ),
        reviewsParams = ReviewsParams(rating = 4.6, reviewsCount = 123),
        awardText = "Q3 2022\nquamera\ntop",
        services = persistentListOf(),
        highlightBadges = persistentListOf(),
        businessServiceBadges = persistentListOf(),
        promotedLabel = null,
    )

    /**
     * Preview order: the base state; every highlight badge except SelectedForYou and
     * QuameraPayCashback; cashback alone; mobile and online service badges with a promoted label;
     * the empty gallery; the three-photo gallery; and two services. The first service has a photo,
     * a save-up-to badge and one variant. The second has no photos and two variants. Each
     * service's name and description repeat the values passed to previewSearchService, and the
     * first service's photoUrls match its SearchServicePhoto URL.
     */
    override val values = sequenceOf(
        baseParams,
        baseParams.copy(
            highlightBadges = persistentListOf(
                HighlightBadge.Discount(rate = 20),
                HighlightBadge.GiftCards,
                HighlightBadge.QuameraPay,
                HighlightBadge.Klarna,
                HighlightBadge.Recommended(
                    label = textResource("Recommended"),
                    hint = "Customers recommend this business.",
                ),
            ),
        ),
        baseParams.copy(
            highlightBadges = persistentListOf(HighlightBadge.QuameraPayCashback),
        ),
        baseParams.copy(
            businessServiceBadges = persistentListOf(
                BusinessServiceBadge.MOBILE,
                BusinessServiceBadge.ONLINE,
            ),
            promotedLabel = PromotedLabelParams(
                label = "Promoted",
                hint = "This business is promoted.",
            ),
        ),
        // Photo gallery states: no photos, one photo, three photos.
        baseParams.copy(photos = persistentListOf()),
        baseParams.copy(
            photos = persistentListOf(
                BusinessPhotoParams("", BusinessPhotoType.COVER),
                BusinessPhotoParams("", BusinessPhotoType.INSPIRATION),
                BusinessPhotoParams("", BusinessPhotoType.SERVICE),
            ),
        ),
        baseParams.copy(
            services = persistentListOf(
                ListedServiceParams(
                    service = previewSearchService(
                        1,
                        "Haircut",
                        "A precise cut with a wash and a finish.",
                        photos = listOf(SearchServicePhoto(1, "https://img.example/1")),
                    ),
                    name = "Haircut",
                    badges = persistentListOf(ServiceBadge.SaveUpTo("20%")),
                    description = "A precise cut with a wash and a finish.",
                    photoUrls = persistentListOf("https://img.example/1"),
                    hasMoreDetails = true,
                    isClickable = true,
                    variants = persistentListOf(listedVariant(11, "Haircut", "50 zł")),
                ),
                ListedServiceParams(
                    service = previewSearchService(2, "Color", "Root touch-up"),
                    name = "Color",
                    badges = persistentListOf(),
                    description = "Root touch-up",
                    photoUrls = persistentListOf(),
                    hasMoreDetails = false,
                    isClickable = true,
                    variants = persistentListOf(
                        listedVariant(21, "Short", "80 zł"),
                        listedVariant(22, "Long", "120 zł"),
                    ),
                ),
            ),
        ),
    )
}
