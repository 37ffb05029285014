/*
 * Chooses, for each photo type, which endpoint to call for one page of photos and how to turn its
 * response into a PhotoViewerPage. Each branch gets a typed Retrofit call from
 * ConnectionHandlerAsync. It wraps that call with a toPage lambda that casts the base response
 * back to the branch's response type, maps its items with the toPhoto mappers and copies the total
 * count. Business and portfolio photos share one image endpoint and differ only in the
 * ImageCategory passed. Creating a Retrofit Call sends nothing; the request goes out only when it
 * is executed or enqueued.
 */
package net.quamera.customer.mvvm.photoviewer

import javax.inject.Inject
import net.quamera.customer.features.photoviewer.api.model.PhotoType
import net.quamera.customer.lib.connection.ConnectionHandlerAsync
import net.quamera.customer.lib.connection.request.cust.BusinessImagesRequest
import net.quamera.customer.lib.connection.request.cust.ServicePhotosRequest
import net.quamera.customer.lib.connection.request.cust.reviews.BusinessReviewsRequest
import net.quamera.customer.lib.connection.response.cust.BusinessImagesResponse
import net.quamera.customer.lib.connection.response.cust.ServicePhotosResponse
import net.quamera.customer.lib.connection.response.cust.reviews.ClientPhotosResponse
import net.quamera.customer.lib.data.business.ImageCategory
import retrofit2.Call

class RealPhotoViewerRepository @Inject constructor(
    private val connectionHandlerAsync: ConnectionHandlerAsync
) : PhotoViewerRepository {

    /**
     * The when has no else branch, so it compiles only while it covers every PhotoType; a new type
     * needs its own branch here.
     */
    override fun pageRequest(
        photoType: PhotoType,
        businessId: Int,
        page: Int,
        perPage: Int
    ): PhotoViewerPageRequest {
        return when (photoType) {
            // Example: business 5, page 2, perPage 20 asks the image endpoint for page 2 of
            // BIZ_PHOTO images, 20 per page.
            PhotoType.BusinessPhotos -> businessImagesPageRequest(
                businessId = businessId,
                sortType = ImageCategory.BIZ_PHOTO,
                page = page,
                perPage = perPage
            )

            // Same endpoint as BusinessPhotos; only the category differs.
            PhotoType.Portfolio -> businessImagesPageRequest(
                businessId = businessId,
                sortType = ImageCategory.INSPIRATION,
                page = page,
                perPage = perPage
            )

            // Client photos come from the reviews endpoint, and each photo keeps its review data
            // through ClientPhoto.toPhoto.
            PhotoType.ClientPhotos -> {
                val call: Call<ClientPhotosResponse> = connectionHandlerAsync
                    .getRequestEndpoint(BusinessReviewsRequest::class.java)
                    .getClientPhotos(businessId, page, perPage)
                PhotoViewerPageRequest(
                    call = call,
                    toPage = { response ->
                        (response as ClientPhotosResponse).run {
                            PhotoViewerPage(
                                images = photos.orEmpty().map { it.toPhoto() },
                                totalCount = photosCount
                            )
                        }
                    }
                )
            }

            // Service photos take their title and description from the linked service.
            PhotoType.ServicePhoto -> {
                val call: Call<ServicePhotosResponse> = connectionHandlerAsync
                    .getRequestEndpoint(ServicePhotosRequest::class.java)
                    .get(businessId, page, perPage)
                PhotoViewerPageRequest(
                    call = call,
                    toPage = { response ->
                        (response as ServicePhotosResponse).run {
                            PhotoViewerPage(
                                images = photos.orEmpty().map { it.toPhoto() },
                                totalCount = photosCount
                            )
                        }
                    }
                )
            }

            // Review photos cannot be paged, so passing PhotoType.Review always throws. The entry
            // built by create already holds every photo of that review.
            PhotoType.Review -> {
                throw IllegalArgumentException("Review photos do not support pagination")
            }
        }
    }

    /**
     * Shared builder for the two ImageCategory-based types; sortType selects which category of
     * images is fetched.
     */
    private fun businessImagesPageRequest(
        businessId: Int,
        sortType: ImageCategory,
        page: Int,
        perPage: Int
    ): PhotoViewerPageRequest {
        val call: Call<BusinessImagesResponse> = connectionHandlerAsync
            .getRequestEndpoint(BusinessImagesRequest::class.java)
            .get(businessId, sortType, page, perPage, true)
        return PhotoViewerPageRequest(
            call = call,
            toPage = { response ->
                (response as BusinessImagesResponse).run {
                    PhotoViewerPage(
                        images = businessImages.orEmpty().map { it.toPhoto() },
                        totalCount = imagesCount
                    )
                }
            }
        )
    }
}
