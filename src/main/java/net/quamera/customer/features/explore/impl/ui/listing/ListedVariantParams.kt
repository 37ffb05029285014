package net.quamera.customer.features.explore.impl.ui.listing

import net.quamera.shared.resources.text.TextResource

/**
 * The mapper never leaves price null; an empty string means no price is known.
 */
internal data class ListedVariantParams(
    val variantId: Int,
    val title: TextResource,
    val price: String,
    val previousPrice: String?,
    val duration: String?,
    val omnibusPrice: String?,
    // Savings label for the variant; null when none is computed.
    val discount: String?,
)
