/*
 * One fetched page of photos plus the total count taken from the response.
 */
package net.quamera.customer.mvvm.photoviewer

import net.quamera.customer.features.photoviewer.api.model.Photo

data class PhotoViewerPage(
    val images: List<Photo>,
    val totalCount: Int
)
