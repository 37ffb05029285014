/*
 * Carries a total, a page number, a nullable resolved location and a list of business summaries.
 */
package net.quamera.customer.features.assistant.impl.model

data class SearchBusinessesResult(
    val total: Int,
    val page: Int,
    val locationResolved: String?,
    val businesses: List<BusinessSummaryItem>
)
