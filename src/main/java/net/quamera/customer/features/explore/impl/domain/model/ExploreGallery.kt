/*
 * Groups a list of businesses under a label and a type string.
 */
package net.quamera.customer.features.explore.impl.domain.model

import kotlinx.collections.immutable.ImmutableList

public data class ExploreGallery(
    val label: String,
    val type: String,
    val businesses: ImmutableList<ListedBusiness>,
)
