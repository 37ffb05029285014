/*
 * Groups a labelled, typed list of SearchBusiness items with optional promoted labels.
 */
package net.quamera.customer.features.searchhub.api.search.model

data class SearchGallery(
    val label: String,
    val type: String,
    val businesses: List<SearchBusiness>,
    val promotedLabels: SearchPromotedLabels?
)
