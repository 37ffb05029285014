/*
 * Holds fixed sample data for one salon service so tests can build identical Service and Variant
 * values without a backend. All three variants are copies of one private base, so they share
 * duration 30 and the 80.0 price. The three Service objects reuse the same id, name and variant
 * instances. Every value is built once, when the object is first accessed, and is never
 * reassigned.
 */
package net.quamera.customer.basic.logic.mocks.business

import net.quamera.customer.lib.data.Service
import net.quamera.customer.lib.data.TextType
import net.quamera.customer.lib.data.cust.DiscountType
import net.quamera.customer.lib.data.cust.Price
import net.quamera.customer.lib.data.cust.SimpleImage
import net.quamera.customer.lib.data.cust.Variant
import net.quamera.customer.lib.data.cust.VariantDiscount

object MockedServiceHelper {
    const val SERVICE_ID = 456
    const val SERVICE_VARIANT_ID = 789
    const val SERVICE_NAME = "Hybrid Manicure"
    /**
     * Gives "photo_url_0", "photo_url_1" and "photo_url_2", and mockService turns each one into a
     * SimpleImage in that order.
     */
    val PHOTO_URLS = List(3) { i -> "photo_url_$i" }
    /**
     * mockService tags this text as MARKDOWN, so the double asterisks around the first phrase are
     * markup, not literal characters. The emoji and the blank lines are part of the value.
     */
    val SERVICE_DESCRIPTION = """Experience the **perfect blend of durability** and elegance with our Hybrid Manicure. Our skilled technicians will meticulously apply a combination of gel and traditional polish to create long-lasting, chip-resistant nails with a flawless finish. 

Enjoy vibrant color options and a high-gloss shine that will keep your nails looking impeccable for weeks.

💪 Durability & Resilience: Our Hybrid Manicure combines the strength of gel and the flexibility of traditional polish.
🌟 High Gloss Shine: Enjoy the mirror-like, high-gloss shine that will have your nails catching everyone's eye for weeks on end.
✨ Meticulous Artistry: Our technicians pay meticulous attention to detail, ensuring your nails are flawlessly shaped, polished, and perfected.

Experience the perfect fusion of beauty and durability with our Hybrid Manicure. Book your appointment today to elevate your nail game to a whole new level! 💖😊""".trimIndent()

    /**
     * Private and never given an id or a discount, so both keep Variant's constructor defaults. It
     * is still exposed as the third entry of mockService.variants.
     */
    private val baseVariant = Variant(
        duration = 30,
        servicePrice = "80,00 zł",
        price = 80.0,
        label = "Base variant",
    )

    /**
     * A RATE discount of 10.0 on 80.0 gives the 72.0 discounted price (80 × 0.9); servicePrice keeps
     * the undiscounted "80,00 zł" text.
     */
    val variantWithConstantDiscount = baseVariant.copy(
        id = SERVICE_VARIANT_ID,
        discount = VariantDiscount(
            discountType = DiscountType.RATE,
            price = Price(
                price = 72.0,
                formattedPrice = "72,00 zł",
            ),
            discountAmount = 10.0,
            isConstant = true,
        ),
        label = "Variant with constant discount",
    )

    /**
     * Same discounted price as the constant variant; only the rate value, the name and
     * isConstant differ.
     */
    val variantWithNotConstantDiscount = baseVariant.copy(
        id = SERVICE_VARIANT_ID,
        discount = VariantDiscount(
            discountType = DiscountType.RATE,
            price = Price(
                price = 72.0,
                formattedPrice = "72,00 zł",
            ),
            discountAmount = 12.0,
            isConstant = false,
        ),
        label = "Variant with not constant discount",
    )

    /**
     * Variant order is constant discount, then non-constant discount, then base. The first two
     * entries share id 789.
     */
    val mockService = Service(
        serviceId = SERVICE_ID,
        name = SERVICE_NAME,
        description = SERVICE_DESCRIPTION,
        descriptionType = TextType.MARKDOWN,
        variants = listOf(
            variantWithConstantDiscount,
            variantWithNotConstantDiscount,
            baseVariant,
        ),
        photos = PHOTO_URLS.map {
            SimpleImage(
                url = it,
            )
        },
    )

    /**
     * The copy keeps description and photos from mockService and swaps only the variant list.
     */
    val mockServiceWithSingleVariant = mockService.copy(
        variants = listOf(
            variantWithNotConstantDiscount,
        ),
    )

    /**
     * Built from scratch rather than copied, so description, descriptionType and photos take
     * Service's defaults. Only the id, the name and the non-constant discount variant match
     * mockService.
     */
    val mockServiceSimpleSingleService = Service(
        serviceId = SERVICE_ID,
        name = SERVICE_NAME,
        variants = listOf(
            variantWithNotConstantDiscount,
        ),
    )
}
