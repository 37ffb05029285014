package net.quamera.customer.features.explore.impl.ui.listing

import kotlinx.collections.immutable.ImmutableList
import net.quamera.customer.features.searchhub.api.search.model.SearchService

/**
 * A service row in a business listing, with its variants.
 */
internal data class ListedServiceParams(
    val service: SearchService,
    val name: String,
    val badges: ImmutableList<ServiceBadge>,
    val description: String?,
    val photoUrls: ImmutableList<String>,
    val hasMoreDetails: Boolean,
    val isClickable: Boolean,
    val variants: ImmutableList<ListedVariantParams>,
)
