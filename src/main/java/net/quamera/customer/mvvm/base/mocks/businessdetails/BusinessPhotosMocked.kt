/*
 * Supplies fixed photo lists and a fake PhotoViewerRepository for photo viewer screens. Business
 * photos come from the helper's cover images, and service photos are ten generated entries. The
 * repository answers each page request from a map keyed by PhotoType.
 */
package net.quamera.customer.mvvm.base.mocks.businessdetails

import net.quamera.customer.mvvm.base.mocks.business.MockedBusinessHelper
import net.quamera.common.base.networking.response.BaseResponse
import net.quamera.customer.basic.logic.mocks.resolvers.SimpleCall
import net.quamera.customer.features.photoviewer.api.model.Photo
import net.quamera.customer.features.photoviewer.api.model.PhotoType
import net.quamera.customer.mvvm.photoviewer.PhotoViewerPage
import net.quamera.customer.mvvm.photoviewer.PhotoViewerPageRequest
import net.quamera.customer.mvvm.photoviewer.PhotoViewerRepository
import net.quamera.customer.mvvm.photoviewer.toPhoto

object BusinessPhotosMocked {
    
    /**
     * orEmpty turns a null cover list into no photos instead of failing.
     */
    val businessPhotos: List<Photo> = MockedBusinessHelper.businessImages.cover.orEmpty().map { it.toPhoto() }
    /**
     * Each index fills every field. For example, 3 gives id 3, url "3" and title "Haircut 3".
     */
    val servicePhotos: List<Photo> = (0..9).map {
        Photo(
            id = it,
            url = "$it",
            title = "Haircut $it",
            description = "Classic haircut number $it"
        )
    }
    
    class MockPhotoViewerRepository(private val imagesByType: Map<PhotoType, List<Photo>> = mapOf()) : PhotoViewerRepository {
        /**
         * businessId, page and perPage are ignored, so every page returns the whole list with
         * totalCount equal to its size. A type missing from the map gives an empty page with a
         * count of 0.
         */
        override fun pageRequest(photoType: PhotoType, businessId: Int, page: Int, perPage: Int): PhotoViewerPageRequest {
            val photos = imagesByType[photoType] ?: listOf()
            return PhotoViewerPageRequest(
                SimpleCall(BaseResponse()),
                { PhotoViewerPage(images = photos, totalCount = photos.size) }
            )
        }
    }
}
