/*
 * Builds five preview states for the photo viewer: a plain portfolio photo, the same photo after a
 * container click, a long description, a review photo, and a review in its expanded state. Two
 * entry data objects are built once, and the other cases are derived from them with copy, so any
 * field that is not overridden carries over. The expanded review case seeds a mock cache with
 * service categories and calls onExpandClicked from viewModelInit, so the view model starts out
 * already expanded.
 */
package net.quamera.customer.activities.photoviewer

import androidx.compose.runtime.Composable
import net.quamera.kmp.common.logic.CommonPreviewProvider
import net.quamera.customer.mvvm.base.resolvers.Resolvers
import net.quamera.customer.basic.logic.utils.analytics.AnalyticsConstants
import net.quamera.customer.features.photoviewer.api.model.Photo
import net.quamera.customer.features.photoviewer.api.model.PhotoType
import net.quamera.customer.features.photoviewer.api.navigation.PhotoViewerEntryDataObject
import net.quamera.customer.lib.data.Service
import net.quamera.customer.lib.data.ServiceCategory
import net.quamera.customer.lib.data.cust.Variant
import net.quamera.customer.mvvm.base.mocks.BasePreviewProvider
import net.quamera.customer.mvvm.base.mocks.resolvers.MockCacheResolver
import net.quamera.customer.mvvm.photoviewer.PhotoViewerViewModel

internal class PhotoViewerPreviewProvider : BasePreviewProvider<PhotoViewerViewModel>() {

    override fun provideValues(
        factory: CommonPreviewProvider<PhotoViewerViewModel, Resolvers>.MockedViewModelSupplierFactory,
    ): Sequence<@Composable () -> PhotoViewerViewModel> {
        // This single position value is shared by both entry objects, so the portfolio and review
        // cases start at the same index.
        val defaultPosition = 1

        // The portfolio entry holds one photo with a short description. The first three cases are
        // built from it.
        val photoViewerEntryDataObject = PhotoViewerEntryDataObject(
            businessId = 1,
            images = listOf(
                Photo(
                    id = 1,
                    url = "url",
                    description = "Image description",
                ),
            ),
            totalImagesCount = 0,
            position = defaultPosition,
            bookingSource = AnalyticsConstants.BookingSource.Undefined,
            photoType = PhotoType.Portfolio,
        )

        // The ids here must line up with the rest of the file. Staff 345 matches activeStafferIds
        // in the review entry object. Service 123 with variant 234 matches the cached category
        // used by the expanded case. The long text exercises wrapping.
        val photoReview = Photo.Review(
            id = 1,
            rank = 4,
            reviewText = "I loved the variety of colors available for my manicure, and the nail technician did" +
                " a fantastic job—my nails look stunning! I highly recommend this salon for anyone looking for" +
                " top-notch nail services!I loved the variety of colors available.",
            author = "Monika",
            avatar = "avatar",
            createdDate = null,
            services = listOf(
                Photo.Review.Service(
                    id = 123,
                    name = "Manicure",
                    variantId = 234,
                ),
            ),
            staff = listOf(
                Photo.Review.Staff(
                    id = 345,
                    name = "Jane",
                ),
            ),
        )

        // The review entry carries one image whose review is photoReview. Its photo type is
        // Review, and its activeStafferIds list matches the review's staff entry.
        val photoReviewViewerEntryDataObject = PhotoViewerEntryDataObject(
            businessId = 0,
            images = listOf(
                Photo(
                    id = 123,
                    url = "url",
                    review = photoReview,
                ),
            ),
            totalImagesCount = 0,
            position = defaultPosition,
            bookingSource = AnalyticsConstants.BookingSource.Undefined,
            photoType = PhotoType.Review,
            activeStafferIds = listOf(345),
        )

        // In the long description case, the text is "Super long description " (23 characters)
        // repeated 20 times, which gives 460 characters. In the expanded case, only the image list
        // is replaced, with the review's rank raised from 4 to 5.
        return sequenceOf(
            // Photo viewer
            factory.getMockedViewModelSupplier(
                entryDataObject = photoViewerEntryDataObject,
            ),

            // Photo viewer after container click
            factory.getMockedViewModelSupplier(
                entryDataObject = photoViewerEntryDataObject,
                viewModelInit = {
                    it.onContainerClicked()
                },
            ),

            // Photo viewer with long description
            factory.getMockedViewModelSupplier(
                entryDataObject = photoViewerEntryDataObject.copy(
                    images = listOf(
                        Photo(
                            id = 1,
                            url = "url",
                            description = "Super long description ".repeat(20),
                        ),
                    ),
                ),
            ),

            // Review viewer
            factory.getMockedViewModelSupplier(
                entryDataObject = photoReviewViewerEntryDataObject,
            ),

            // Review viewer expanded
            factory.getMockedViewModelSupplier(
                entryDataObject = photoReviewViewerEntryDataObject.copy(
                    images = listOf(
                        Photo(
                            id = 123,
                            url = "url",
                            review = photoReview.copy(
                                rank = 5,
                            ),
                        ),
                    ),
                ),
                cacheResolver = MockCacheResolver().apply {
                    // Stores one category holding one service with one variant under the
                    // "service_categories" key. Each of these constructors is called with named
                    // arguments only, so every other field takes its default value.
                    mockSerializedObject(
                        key = "service_categories",
                        value = listOf(
                            ServiceCategory(
                                services = listOf(
                                    Service(
                                        serviceId = 123,
                                        variants = listOf(
                                            Variant(
                                                id = 234,
                                            ),
                                        ),
                                    ),
                                ),
                            ),
                        ),
                    )
                },
                viewModelInit = {
                    it.onExpandClicked()
                },
            ),
        )
    }
}
