/*
 * Navigation input for opening the photo viewer: the business, its photos, a start position, a
 * booking source and the photo type.
 */
package net.quamera.customer.features.photoviewer.api.navigation

import net.quamera.customer.basic.logic.utils.analytics.AnalyticsConstants
import net.quamera.customer.features.photoviewer.api.model.Photo
import net.quamera.customer.features.photoviewer.api.model.PhotoType
import net.quamera.kmp.common.logic.navigation.CommonEntryDataObject

/**
 * An empty companion object lets extension functions be declared on
 * PhotoViewerEntryDataObject.Companion.
 */
data class PhotoViewerEntryDataObject(
    val businessId: Int,
    val images: List<Photo>,
    val totalImagesCount: Int?,
    val position: Int,
    val bookingSource: AnalyticsConstants.BookingSource,
    val photoType: PhotoType,
    val activeStafferIds: List<Int>? = null,
) : CommonEntryDataObject() {

    companion object
}
