/*
 * Holds a client photo's id and the square thumbnail URL to show.
 */
package net.quamera.customer.features.businessdetails.impl.reviews.ui

internal data class ClientPhotoItemParams(
    val id: Int,
    val url: String
)
