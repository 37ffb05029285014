/*
 * One option of a service, with nullable label, price, duration and promotion, plus combo children
 * that may be empty.
 */
package net.quamera.customer.features.searchhub.api.search.model

data class SearchServiceVariant(
    val id: Int,
    val label: String?,
    val servicePrice: String?,
    val price: Double?,
    val duration: Int?,
    val promotion: SearchServicePromotion?,
    val omnibusPrice: String?,
    val comboChildren: List<SearchComboChild>,
)
