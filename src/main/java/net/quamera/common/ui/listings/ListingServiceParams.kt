/*
 * Holds the display settings for one service listing row, and its companion factory builds them
 * from a ServiceListing and that service's variants. A lone variant fills the single-variant slot,
 * and several variants fill the variant list. The more button, the row click and each variant's
 * badge click all call the same onServiceClicked callback.
 */
package net.quamera.common.ui.listings

import net.quamera.common.ui.textindicators.BadgeParams
import net.quamera.common.ui.utils.ClickableContent
import net.quamera.common.ui.utils.ClickableItem

/**
 * singleServiceVariantParams and serviceVariantParamsAndActions are not both filled by create:
 * zero variants leave both empty, one fills only the first, and several fill only the list.
 */
data class ListingServiceParams(
    val serviceName: String,
    val singleServiceVariantParams: ServiceVariantItemParams?,
    val serviceBadgesParams: List<BadgeParams>? = null,
    val serviceVariantParamsAndActions: List<ServiceVariantItemParams> = emptyList(),
    val description: String? = null,
    val photoUrls: List<String> = emptyList(),
    val moreButton: ClickableItem = ClickableItem.Hide,
    val hideMoreButtonIfWholeDescriptionVisible: Boolean = false,
    val withBottomSeparator: Boolean = false,
    val verticalPadding: ListingVerticalPadding = ListingVerticalPadding.Dp16,
    val onClick: () -> Unit
) {

    companion object {

        fun create(
            serviceListing: ServiceListing,
            variants: List<VariantListing>,
            withBottomSeparator: Boolean,
            verticalPadding: ListingVerticalPadding = ListingVerticalPadding.Dp16,
            canHaveMoreButton: Boolean = false,
            defaultVariantNameTransformer: (Int) -> String? = { null },
            onServiceClicked: () -> Unit = {},
            serviceBadgesParams: List<BadgeParams>? = null,
            variantBadgesTransformer: ((VariantListing) -> List<BadgeParams>?)? = null,
        ): ListingServiceParams {
            // Photos or available addons mean the row has content beyond its description.
            val hasMoreContent = serviceListing.photoUrls.isNotEmpty() || serviceListing.addonsAvailable
            // singleOrNull gives null for both an empty list and a list of two or more.
            val singleVariant = variants.singleOrNull()
            // With three variants, the list gets three items whose default names come from indexes
            // 0, 1 and 2. The more button is shown only if canHaveMoreButton is set and there is a
            // non-empty description, photos or addons. When only the description justifies the
            // button, the hide flag is true.
            return ListingServiceParams(
                serviceName = serviceListing.name ?: "",
                singleServiceVariantParams = singleVariant?.let {
                    // The single variant gets the service name instead of an index-based default
                    // name.
                    ServiceVariantItemParams.create(
                        variant = it,
                        isSingleService = true,
                        badges = ClickableContent(variantBadgesTransformer?.invoke(it).orEmpty(), onServiceClicked),
                        serviceName = serviceListing.name ?: "",
                    )
                },
                serviceBadgesParams = serviceBadgesParams,
                serviceVariantParamsAndActions = (if (variants.size > 1) variants.mapIndexed { index, variant ->
                    ServiceVariantItemParams.create(
                        variant = variant,
                        isSingleService = false,
                        badges = ClickableContent(variantBadgesTransformer?.invoke(variant).orEmpty(), onServiceClicked),
                        defaultName = defaultVariantNameTransformer(index),
                    )
                } else null).orEmpty(),
                description = serviceListing.description,
                photoUrls = serviceListing.photoUrls,
                moreButton = if (canHaveMoreButton && (serviceListing.description?.isNotEmpty() == true || hasMoreContent)) ClickableItem.Show(onClick = onServiceClicked) else ClickableItem.Hide,
                hideMoreButtonIfWholeDescriptionVisible = !hasMoreContent,
                withBottomSeparator = withBottomSeparator,
                verticalPadding = verticalPadding,
                onClick = onServiceClicked,
            )
        }
    }
}
