/*
 * Supplies Compose preview data for a service listing: four sample variant sets, each wrapped as a
 * composable lambda that builds ListingServiceParams once the preview passes a Type.
 * getListingServiceParams makes the split between the two sides. The CUSTOMER side keeps actions,
 * omnibus and formatted prices, badges, the more button and a count-based default variant name.
 * The BIZ side clears or disables each of these. Sample services and variants come from
 * MockedServiceHelper.
 */
package net.quamera.common.ui.listings

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.PreviewParameterProvider
import net.quamera.common.ui.R
import net.quamera.common.ui.textindicators.BadgeParams

class ListingServicePreviewProvider : PreviewParameterProvider<@Composable (ListingServicePreviewProvider.Type) -> ListingServiceParams> {

    /**
     * Four cases: a mixed list of five variants with baseVariant repeated, a constant-discount
     * variant with a fixed price and no formatted price, a non-constant discount with combo names,
     * and two base variants where the second has no label.
     */
    override val values: Sequence<@Composable (ListingServicePreviewProvider.Type) -> ListingServiceParams> =
        sequenceOf(
            getListingServiceParams(
                variants = listOf(
                    MockedServiceHelper.variantWithConstantDiscount,
                    MockedServiceHelper.variantWithNotConstantDiscount,
                    MockedServiceHelper.baseVariant,
                    MockedServiceHelper.variantWithCombos,
                    MockedServiceHelper.baseVariant,
                )
            ),
            getListingServiceParams(
                variants = listOf(
                    MockedServiceHelper.variantWithConstantDiscount
                        .copy(servicePrice = "80,00 zł", variantFormattedPrice = null)
                )
            ),
            getListingServiceParams(
                variants = listOf(
                    MockedServiceHelper.variantWithNotConstantDiscount
                        .copy(comboServiceNames = MockedServiceHelper.combos)
                )
            ),
            getListingServiceParams(
                variants = listOf(
                    MockedServiceHelper.baseVariant,
                    MockedServiceHelper.baseVariant.copy(label = null, servicePrice = "100,00 zł", durationText = "45m"),
                )
            ),
        )

    /**
     * Only CUSTOMER counts as the consumer side; any other value takes the BIZ branch.
     */
    enum class Type { BIZ, CUSTOMER }

    /**
     * Builds a small Sea discount badge, so "12%" gives the text "Save up to 12%".
     */
    private fun serviceBadgesParams(discountText: String) = BadgeParams(
        text = "Save up to $discountText",
        style = BadgeParams.Style.Sea,
        size = BadgeParams.Size.Small,
        startIcon = R.drawable.misc_discount
    )

    /**
     * Variant badges exist only on the consumer side when at least one variant has a null
     * discountAmount. Then each variant with a non-constant discount gets one badge, e.g. an
     * amount of 15 gives "15%".
     */
    private fun getListingServiceParams(
        serviceListing: ServiceListing = MockedServiceHelper.mockService,
        variants: List<VariantListing>,
        withBottomSeparator: Boolean = false,
    ): @Composable (ListingServicePreviewProvider.Type) -> ListingServiceParams = {
        val isConsumerSide: Boolean = it == ListingServicePreviewProvider.Type.CUSTOMER

        val serviceBadges = listOf(serviceBadgesParams("12%"))

        val serviceVariantBadges: ((VariantListing) -> List<BadgeParams>?)? =
            if (isConsumerSide && variants.any { variant -> variant.discountAmount == null }) { variant ->
                val discountText = variant.discountAmount
                    ?.takeUnless { variant.discountIsConstant }
                    ?.toInt()
                    ?.toString()
                    ?.let { "$it%" }

                // A variant with a constant or missing discount yields null, not an empty list.
                discountText?.let { listOf(serviceBadgesParams(it)) }
            } else null

        ListingServiceParams.create(
            serviceListing = serviceListing,
            variants = variants.map { variant ->
                variant.copy(
                    action = if (isConsumerSide) variant.action else null,
                    omnibusPrice = if (isConsumerSide) variant.omnibusPrice else null,
                    variantFormattedPrice = if (isConsumerSide) variant.variantFormattedPrice else null
                )
            },
            withBottomSeparator = withBottomSeparator,
            canHaveMoreButton = isConsumerSide,
            defaultVariantNameTransformer = if (isConsumerSide) {
                { collapsedVariantsCount -> "$collapsedVariantsCount" }
            } else {
                { null }
            },
            onServiceClicked = {
            },
            serviceBadgesParams = if (isConsumerSide) serviceBadges else null,
            variantBadgesTransformer = serviceVariantBadges,
        )
    }
}
