/*
 * Wraps a search business with a position value, plus optional promoted labels and an optional
 * primary category.
 */
package net.quamera.customer.features.explore.impl.domain.model

import net.quamera.customer.features.searchhub.api.search.model.SearchBusiness
import net.quamera.customer.features.searchhub.api.search.model.SearchPromotedLabels

public data class ListedBusiness(
    val business: SearchBusiness,
    val position: Int,
    val promotedLabels: SearchPromotedLabels? = null,
    val primaryCategory: Category? = null,
)
