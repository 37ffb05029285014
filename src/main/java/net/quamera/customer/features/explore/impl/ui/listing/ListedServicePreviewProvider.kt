/*
 * Supplies hand-built ListedServiceParams samples to Compose previews through
 * PreviewParameterProvider. Each sample pairs a service from previewSearchService with display
 * fields written out by hand rather than produced by toListedServiceParams. Because nothing is
 * derived, the flags, titles and prices match the mapper's rules only as long as they are kept in
 * step with them. The listedVariant helper builds each variant row from plain strings.
 */
package net.quamera.customer.features.explore.impl.ui.listing

import androidx.compose.ui.tooling.preview.PreviewParameterProvider
import kotlinx.collections.immutable.persistentListOf
import net.quamera.shared.resources.text.textResource

/**
 * Compose renders one preview for each element of values, in sequence order.
 */
internal class ListedServicePreviewProvider : PreviewParameterProvider<ListedServiceParams> {

    /**
     * The three samples cover the mapper's main branches. The first has photos and a description,
     * so it is clickable with more details. The second has add-ons but no photos, and
     * hasMoreDetails is still true, since add-ons count as images. Its "Option 2" title stands for
     * the numbered fallback for an unlabeled variant, where index 1 becomes 1 + 1 = 2. Only that
     * middle variant carries a discount. The third has neither description nor images, so both
     * flags are false. Its previousPrice plays the regular price kept when a constant promotion
     * sets the shown price.
     */
    override val values: Sequence<ListedServiceParams> = sequenceOf(
        // Single variant with duration + photo
        ListedServiceParams(
            service = previewSearchService(
                id = 1,
                name = "Haircut",
                description = "A precise cut with a wash, a scalp massage and a finish that holds through the day. Ask for a fringe trim if you want the shape to stay close to the face.",
                photos = previewPhotos,
            ),
            name = "Haircut",
            badges = persistentListOf(ServiceBadge.SaveUpTo("20%"), ServiceBadge.Mobile),
            description = "A precise cut with a wash, a scalp massage and a finish that holds through the day. Ask for a fringe trim if you want the shape to stay close to the face.",
            photoUrls = persistentListOf(
                "https://img.example/1",
                "https://img.example/2",
                "https://img.example/3",
            ),
            hasMoreDetails = true,
            isClickable = true,
            variants = persistentListOf(
                listedVariant(
                    variantId = 11,
                    title = "Haircut",
                    price = "50 zł",
                    duration = "45m",
                ),
            ),
        ),
        // Multi variant with add-ons
        ListedServiceParams(
            service = previewSearchService(
                id = 2,
                name = "Color",
                description = "Root touch-up",
                addonsAvailable = true,
            ),
            name = "Color",
            badges = persistentListOf(
                ServiceBadge.SaveUpTo("20,00 zł"),
                ServiceBadge.Online,
                ServiceBadge.AddOns,
            ),
            description = "Root touch-up",
            photoUrls = persistentListOf(),
            hasMoreDetails = true,
            isClickable = true,
            variants = persistentListOf(
                listedVariant(
                    variantId = 21,
                    title = "Short",
                    price = "80 zł",
                    duration = "1h",
                ),
                listedVariant(
                    variantId = 22,
                    title = "Option 2",
                    price = "120 zł",
                    duration = "1h 30m",
                    discount = "20,00 zł",
                ),
                listedVariant(
                    variantId = 23,
                    title = "Balayage",
                    price = "200 zł",
                    duration = "2h",
                ),
            ),
        ),
        // Single variant with a previous price, no photos and no badges
        ListedServiceParams(
            service = previewSearchService(id = 3, name = "Beard trim"),
            name = "Beard trim",
            badges = persistentListOf(),
            description = null,
            photoUrls = persistentListOf(),
            hasMoreDetails = false,
            isClickable = false,
            variants = persistentListOf(
                listedVariant(
                    variantId = 31,
                    title = "Beard trim",
                    price = "40 zł",
                    previousPrice = "55 zł",
                    duration = "30m",
                    omnibusPrice = "40 zł",
                ),
            ),
        ),
    )

    /**
     * Wraps the title string with textResource, as ListedVariantParams expects. The optional
     * fields default to null, so each sample sets only the values its preview is meant to show.
     */
    private fun listedVariant(
        variantId: Int,
        title: String,
        price: String,
        previousPrice: String? = null,
        duration: String? = null,
        omnibusPrice: String? = null,
        discount: String? = null,
    ): ListedVariantParams =
        ListedVariantParams(
            variantId = variantId,
            title = textResource(title),
            price = price,
            previousPrice = previousPrice,
            duration = duration,
            omnibusPrice = omnibusPrice,
            discount = discount,
        )
}
