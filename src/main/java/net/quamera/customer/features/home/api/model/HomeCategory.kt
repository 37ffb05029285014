/*
 * Holds one category of HomeContent; its icon URL may be null.
 */
package net.quamera.customer.features.home.api.model

public data class HomeCategory(
    val id: Int,
    val name: String,
    val iconUrl: String?,
)
