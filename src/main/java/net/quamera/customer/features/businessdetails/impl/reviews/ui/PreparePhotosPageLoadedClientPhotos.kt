/*
 * A singleton function object that maps a ClientPhoto to its id, with a result type that allows
 * null.
 */
package net.quamera.customer.features.businessdetails.impl.reviews.ui

import net.quamera.customer.features.reviews.api.domain.model.ClientPhoto

internal object PreparePhotosPageLoadedClientPhotos : (ClientPhoto) -> Int? {
    override fun invoke(it: ClientPhoto): Int? = it.id
}
