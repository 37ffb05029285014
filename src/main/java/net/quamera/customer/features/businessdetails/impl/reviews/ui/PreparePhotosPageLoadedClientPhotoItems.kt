/*
 * A singleton function object that returns the id of a ClientPhotoItemParams.
 */
package net.quamera.customer.features.businessdetails.impl.reviews.ui

internal object PreparePhotosPageLoadedClientPhotoItems : (ClientPhotoItemParams) -> Int? {
    override fun invoke(it: ClientPhotoItemParams): Int? = it.id
}
