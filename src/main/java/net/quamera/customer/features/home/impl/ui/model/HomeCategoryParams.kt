/*
 * Holds a home category's id, display name and optional icon URL.
 */
package net.quamera.customer.features.home.impl.ui.model

internal data class HomeCategoryParams(
    val id: Int,
    val name: String,
    val iconUrl: String?
)
