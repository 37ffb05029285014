/*
 * Pairs one gallery photo's URL with its role in the gallery.
 */
package net.quamera.customer.features.explore.impl.ui.listing

internal data class BusinessPhotoParams(
    val url: String,
    val type: BusinessPhotoType,
)
