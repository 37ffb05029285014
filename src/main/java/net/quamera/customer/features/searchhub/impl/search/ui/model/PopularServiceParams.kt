/*
 * Holds the id and display name of one popular service entry.
 */
package net.quamera.customer.features.searchhub.impl.search.ui.model

data class PopularServiceParams(
    val id: Int,
    val name: String
)
