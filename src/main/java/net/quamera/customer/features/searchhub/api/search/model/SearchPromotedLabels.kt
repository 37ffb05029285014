/*
 * Carries optional label and hint text for promoted and recommended entries; any of the four may
 * be null.
 */
package net.quamera.customer.features.searchhub.api.search.model

data class SearchPromotedLabels(
    val promotedLabel: String?,
    val promotedHint: String?,
    val recommendedLabel: String?,
    val recommendedHint: String?,
)
