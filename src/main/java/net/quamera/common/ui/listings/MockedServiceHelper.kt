/*
 * Holds fixed sample data for the listings UI: one ServiceListing and several VariantListing
 * values. Every variant after baseVariant is a copy of it, so each keeps baseVariant's action,
 * price and duration unless it overrides them. The variants cover the cases
 * ServiceVariantItemParams.create tells apart: a constant or non-constant discount, and combo
 * children.
 */
package net.quamera.common.ui.listings

object MockedServiceHelper {

    private const val SERVICE_NAME = "Haircut"

    /**
     * Yields three strings indexed from zero, for example "photo_url_0".
     */
    private val PHOTO_URLS = List(3) { "photo_url_$it" }

    /**
     * trimIndent drops the blank first and last lines and the shared four-space indent, and keeps
     * the bold markers and emoji as they are.
     */
    private val SERVICE_DESCRIPTION = """
    Experience the **perfect blend of durability** and elegance with our Hybrid Manicure. Our skilled technicians will meticulously apply a combination of gel and traditional polish to create long-lasting, chip-resistant nails with a flawless finish. 
    
    Enjoy vibrant color options and a high-gloss shine that will keep your nails looking impeccable for weeks.

    💪 Durability & Resilience: Our Hybrid Manicure combines the strength of gel and the flexibility of traditional polish.
    🌟 High Gloss Shine: Enjoy the mirror-like, high-gloss shine that will have your nails catching everyone's eye for weeks on end.
    ✨ Meticulous Artistry: Our technicians pay meticulous attention to detail, ensuring your nails are flawlessly shaped, polished, and perfected.

    Experience the perfect fusion of beauty and durability with our Hybrid Manicure. Book your appointment today to elevate your nail game to a whole new level! 💖😊
""".trimIndent()

    /**
     * The action's click lambda does nothing. Because discountIsConstant is false, create shows
     * servicePrice "80,00 zł" as the price.
     */
    val baseVariant = VariantListing(
        id = 1,
        label = "Option",
        action = VariantListing.ActionContent.Text(content = "Book", {}),
        servicePrice = "80,00 zł",
        durationText = "30m",
        discountIsConstant = false,
        discountAmount = null,
        discountFormattedPrice = "80,00 zł",
        comboServiceNames = null,
    )

    /**
     * Because the discount is constant, create shows discountFormattedPrice "72,00 zł" (80,00 less
     * 10 percent) as the price and variantFormattedPrice "80,00 zł" as discountedPrice.
     */
    val variantWithConstantDiscount = baseVariant.copy(
        id = 2,
        label = "Variant with constant discount",
        omnibusPrice = "Lowest price in 30 days, before discount: 80,00 zł",
        discountIsConstant = true,
        discountAmount = 10.0,
        discountFormattedPrice = "72,00 zł",
        variantFormattedPrice = "80,00 zł",
    )

    /**
     * Because discountIsConstant is false, create still shows servicePrice "80,00 zł" and ignores
     * discountAmount.
     */
    val variantWithNotConstantDiscount = baseVariant.copy(
        id = 3,
        label = "Variant with not constant discount",
        omnibusPrice = "Lowest price in 30 days, before discount: 80,00 zł",
        discountIsConstant = false,
        discountAmount = 10.0,
    )

    val combos = listOf("Combo1", "Combo2")

    /**
     * Through create, each name becomes a child row with an empty price and duration.
     */
    val variantWithCombos = baseVariant.copy(
        id = 4,
        label = "Combo",
        comboServiceNames = combos,
    )

    /**
     * addonsAvailable keeps its default of false.
     */
    val mockService = ServiceListing(
        id = 0,
        name = SERVICE_NAME,
        description = SERVICE_DESCRIPTION,
        photoUrls = PHOTO_URLS,
    )
}
