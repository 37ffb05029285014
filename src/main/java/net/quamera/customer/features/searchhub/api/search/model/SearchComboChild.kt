/*
 * Holds an id, an integer duration and a nullable name and label.
 */
package net.quamera.customer.features.searchhub.api.search.model

data class SearchComboChild(
    val id: Int,
    val name: String?,
    val duration: Int,
    val label: String?
)
