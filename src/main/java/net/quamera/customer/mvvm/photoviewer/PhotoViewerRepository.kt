/*
 * Builds the paged request for one photo type of a business, given a page number and page size.
 */
package net.quamera.customer.mvvm.photoviewer

import net.quamera.customer.features.photoviewer.api.model.PhotoType

interface PhotoViewerRepository {
    fun pageRequest(
        photoType: PhotoType,
        businessId: Int,
        page: Int,
        perPage: Int
    ): PhotoViewerPageRequest
}
