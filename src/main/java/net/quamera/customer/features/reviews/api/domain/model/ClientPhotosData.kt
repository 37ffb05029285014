/*
 * Client photos plus photosCount; they default to empty and zero.
 */
package net.quamera.customer.features.reviews.api.domain.model

data class ClientPhotosData(
    val photos: List<ClientPhoto> = emptyList(),
    val photosCount: Int = 0,
)
