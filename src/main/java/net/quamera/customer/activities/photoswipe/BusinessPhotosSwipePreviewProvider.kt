/*
 * Builds the set of mocked view models that the preview tooling renders for the business photo
 * swipe screen. Two entry objects describe the two sources the screen accepts, business images and
 * review photos. Each is passed to the supplier factory, sometimes as a copy with changed fields,
 * with its own mocked resolvers and an initial view model call. The result is one lazy sequence of
 * composable suppliers, each of which yields one preview state.
 */
package net.quamera.customer.activities.photoswipe

import androidx.compose.runtime.Composable
import net.quamera.customer.basic.logic.utils.analytics.AnalyticsConstants
import net.quamera.customer.lib.data.Service
import net.quamera.customer.lib.data.ServiceCategory
import net.quamera.customer.lib.data.business.BusinessImage
import net.quamera.customer.lib.data.business.ImageCategory
import net.quamera.customer.lib.data.cust.Variant
import net.quamera.customer.lib.data.cust.review.ReviewPhoto
import net.quamera.customer.lib.data.cust.review.ReviewService
import net.quamera.customer.lib.data.cust.review.ReviewSimplified
import net.quamera.customer.lib.data.cust.review.Staff
import net.quamera.customer.lib.data.cust.review.User
import net.quamera.customer.mvvm.base.mocks.BasePreviewProvider
import net.quamera.customer.mvvm.base.mocks.resolvers.MockCacheResolver
import net.quamera.customer.mvvm.base.mocks.resolvers.MockExternalToolsResolver
import net.quamera.customer.mvvm.base.resolvers.Resolvers
import net.quamera.customer.mvvm.photoswipe.BusinessPhotosSwipeViewModel
import net.quamera.customer.utils.featuremanagement.Experiments
import net.quamera.customer.utils.featuremanagement.FeatureFlags
import net.quamera.kmp.common.logic.CommonPreviewProvider

/**
 * The class is internal, and it is the preview tooling that instantiates it through the
 * BasePreviewProvider contract.
 */
internal class BusinessPhotosSwipePreviewProvider :
    BasePreviewProvider<BusinessPhotosSwipeViewModel>() {

    /**
     * Each value is a composable lambda that returns a ready view model, so nothing is built until
     * the sequence is iterated. The factory wires the entry data, any resolver overrides and the
     * optional viewModelInit lambda, which receives the view model.
     */
    override fun provideValues(
        factory: CommonPreviewProvider<BusinessPhotosSwipeViewModel, Resolvers>.MockedViewModelSupplierFactory,
    ): Sequence<@Composable () -> BusinessPhotosSwipeViewModel> {
        // A single image at position 0 with totalImagesCount 1 keeps the position inside the image
        // list.
        val businessImagesEntryData = BusinessPhotosSwipeViewModel.EntryDataObject.BusinessImages(
            imageCategory = ImageCategory.INSPIRATION,
            totalImagesCount = 1,
            images = listOf(BusinessImage(description = "Image description", image = "url")),
            businessId = 1,
            position = 0,
            bookingSource = AnalyticsConstants.BookingSource.Undefined
        )
        // The ids are kept consistent: staff 345 appears in both staff and activeStafferIds, and review
        // service 123 with 234 matches the cached service and variant below.
        val reviewPhotosEntryData = BusinessPhotosSwipeViewModel.EntryDataObject.ReviewPhotos(
            review = ReviewSimplified(
                id = 1,
                rank = 4,
                review = "I loved the variety of colors available for my manicure, and the nail technician did a fantastic job—my nails look stunning! I highly recommend this salon for anyone looking for top-notch nail services!I loved the variety of colors available.",
                user = User(id = 234, firstName = "Monika", avatar = "avatar"),
                services = listOf(
                    ReviewService(123, "Manicure", 234)
                ),
                staff = listOf(Staff(id = 345, name = "Jane"))
            ),
            businessId = 0,
            images = listOf(ReviewPhoto(id = 123, url = "url")),
            totalImagesCount = 1,
            position = 0,
            bookingSource = AnalyticsConstants.BookingSource.Undefined,
            activeStafferIds = listOf(345)
        )
        // Five states in all: a plain gallery, the gallery after onContainerClicked, a description
        // of 460 characters (23-character text repeated 20 times), plain review photos, and a rank
        // 5 review after onExpandClicked. The copies change one field each and leave the shared
        // entry data as it is.
        return sequenceOf(
            // business images
            factory.getMockedViewModelSupplier(entryDataObject = businessImagesEntryData),
            factory.getMockedViewModelSupplier(
                entryDataObject = businessImagesEntryData,
                viewModelInit = { it.onContainerClicked() }
            ),
            factory.getMockedViewModelSupplier(
                entryDataObject = businessImagesEntryData.copy(
                    images = listOf(
                        BusinessImage(
                            description = "Super long description ".repeat(20),
                            image = "url"
                        )
                    )
                )
            ),
            // review photos
            factory.getMockedViewModelSupplier(entryDataObject = reviewPhotosEntryData),
            factory.getMockedViewModelSupplier(
                entryDataObject = reviewPhotosEntryData.copy(
                    review = reviewPhotosEntryData.review.copy(rank = 5)
                ),
                externalToolsResolver = MockExternalToolsResolver().apply {
                    // Only this supplier mocks the feature flag and the experiment, so only this
                    // preview shows the booking path tied to them.
                    mockFeatureFlag(FeatureFlags.FEATURE_BOOK_WITH_STAFF_FROM_REVIEW_PHOTOS)
                    // The experiment is pinned to the variant named "variant_A" rather than left
                    // to the default resolver.
                    mockExperimentVariant(
                        Experiments.EXPERIMENT_BOOK_WITH_STAFF_FROM_REVIEW_PHOTOS,
                        "variant_A"
                    )
                },
                cacheResolver = MockCacheResolver().apply {
                    // The mocked cache returns this service category list when the key
                    // "service_categories" is read as a serialized object, so the preview needs no
                    // real cached data.
                    mockSerializedObject(
                        "service_categories", listOf(
                            ServiceCategory(
                                services = listOf(
                                    Service(
                                        serviceId = 123,
                                        variants = listOf(Variant(id = 234))
                                    )
                                )
                            )
                        )
                    )
                },
                viewModelInit = { it.onExpandClicked() }
            ),
        )
    }
}
