/*
 * Provides fixed data and fake network endpoints for running the service details screen and its
 * booking path without a server. The sample service, add-ons and reviews are plain values. The
 * entry data objects start the view model either with a business or with time-slot data, both for
 * service 456 and business 123. mockRequests hands fake ServiceRequest and BusinessReviewsRequest
 * implementations to a MockRequestsResolver, and two flags pick which payloads they return. Any
 * review operation other than listing throws.
 */
package net.quamera.customer.mvvm.base.mocks.business

import net.quamera.common.base.exceptions.ShouldNotBeCalledException
import net.quamera.customer.basic.logic.mocks.business.MockedServiceHelper
import net.quamera.customer.basic.logic.mocks.resolvers.SimpleCall
import net.quamera.customer.basic.logic.utils.analytics.AnalyticsConstants
import net.quamera.customer.lib.connection.request.cust.businessdetails.ServiceRequest
import net.quamera.customer.lib.connection.request.cust.reviews.BusinessReviewsRequest
import net.quamera.customer.lib.connection.response.cust.businessdetails.ServiceResponse
import net.quamera.customer.lib.connection.response.cust.reviews.ReviewsResponse
import net.quamera.customer.lib.data.BusinessDetails
import net.quamera.customer.lib.data.Location
import net.quamera.customer.lib.data.Service
import net.quamera.customer.lib.data.VariantType
import net.quamera.customer.lib.data.business.addons.AddOn
import net.quamera.customer.lib.data.business.addons.AddOnPhoto
import net.quamera.customer.lib.data.cust.Variant
import net.quamera.customer.lib.data.cust.review.BusinessSimplified
import net.quamera.customer.lib.data.cust.review.Review
import net.quamera.customer.lib.data.cust.review.ReviewDetailed
import net.quamera.customer.lib.data.cust.review.ReviewPhoto
import net.quamera.customer.lib.data.cust.review.ReviewService
import net.quamera.customer.lib.data.cust.review.ReviewsSorting
import net.quamera.customer.lib.data.cust.review.Staff
import net.quamera.customer.lib.data.cust.review.User
import net.quamera.customer.mvvm.base.mocks.resolvers.MockRequestsResolver
import net.quamera.customer.mvvm.booking.TimeSlotsViewModel
import net.quamera.customer.mvvm.businessdetails.ServiceDetailsNewViewModel
import okhttp3.MultipartBody

object ServiceDetailsMocked {

    /**
     * Public, unlike the name and address, because both the business details override and the
     * time-slot entry data use it. This keeps both entry paths on the same business.
     */
    const val BUSINESS_ID = 123
    private const val BUSINESS_NAME = "Example Beauty Studio"
    private const val BUSINESS_ADRESS = "Sample Street 1, 00-000, Springfield"

    private const val SERVICE_DESCRIPTION_SIMPLE = "Simple service"
    /**
     * Has only one variant, 30 minutes at a preformatted price string. mockRequests returns it in
     * place of the full service when withSimplifiedService is true, and in that case returns no
     * add-ons.
     */
    val mockServiceSimple = Service(
        name = "Hybrid Manicure",
        description = SERVICE_DESCRIPTION_SIMPLE,
        variants = listOf(
            Variant(
                duration = 30,
                servicePrice = "123,00 zł"
            )
        )
    )
    /**
     * Holds four add-ons, one for each price type: FIXED_PRICE, STARTS_AT, FREE and VARIES. The
     * FREE entry still carries a price of 300.0. Photo URLs are numbered by list position, 0 to 3.
     */
    val mockAddOns: List<AddOn> = listOf(
        AddOn(
            name = "NeoNail Color UV Gel Polish N°1 • beautiful",
            duration = 15,
            priceType = VariantType.FIXED_PRICE,
            price = 3.00,
            priceDescription = "Per bucket",
            photo = AddOnPhoto(url = "addon_url_0")
        ),
        AddOn(
            name = "NeoNail Color UV Gel Polish N°2 • not very beautiful",
            duration = 15,
            priceType = VariantType.STARTS_AT,
            price = 3.00,
            priceDescription = "Depends on the current weather",
            photo = AddOnPhoto(url = "addon_url_1")
        ),
        AddOn(
            name = "NeoNail 3",
            duration = 15,
            priceType = VariantType.FREE,
            price = 300.0,
            priceDescription = "Basic type",
            photo = AddOnPhoto(url = "addon_url_2")
        ),
        AddOn(
            name = "NeoNail 4",
            duration = 15,
            priceType = VariantType.VARIES,
            price = 300.0,
            priceDescription = "Later - more expensive",
            photo = AddOnPhoto(url = "addon_url_3")
        )
    )

    /**
     * Ranks are 5, 2 and 3. Only the first has photos, a business, a reply and a review made of
     * the same text repeated twice. All three share user id 1.
     */
    val mockReviews = listOf(
        ReviewDetailed(
            rank = 5,
            review = "I was there yesterday, what can I say. One of the best barbers in the area. Great customer service no walk in wait not to mention its very nice and very very very spacious. TV’s are everywhere and they even have gaming"
                    + ", I was there yesterday, what can I say. One of the best barbers in the area. Great customer service no walk in wait not to mention its very nice and very very very spacious. TV’s are everywhere and they even have gaming",
            business = BusinessSimplified(
                name = "Test Business"
            ),
            photos = listOf(
                ReviewPhoto(
                    url = "photo_url_0"
                ),
                ReviewPhoto(
                    url = "photo_url_1"
                )
            ),
            user = User(
                id = 1,
                firstName = "Merry"
            ),
            services = listOf(
                ReviewService(
                    name = "Haircut with axe"
                )
            ),
            created = "2003-05-12T12:00",
            staff = listOf(
                Staff(
                    name = "Adam",
                )
            ),
            replyContent = "Thank you 😎",
            replyUpdated = "2003-05-14T16:00"
        ),
        ReviewDetailed(
            rank = 2,
            review = "Best barbers in the area. Great customer service no walk in wait not to mention its very nice and very spacious. TV’s are everywhere and they even have gaming...",
            user = User(
                id = 1,
                firstName = "Franek"
            ),
            services = listOf(
                ReviewService(
                    name = "Haircut with axe"
                )
            ),
            created = "2003-05-12T12:00",
            staff = listOf(
                Staff(
                    name = "Adam",
                )
            )
        ),
        ReviewDetailed(
            rank = 3,
            review = "Best barbers in the area. Great customer service no walk in wait not to mention its very nice and very spacious. TV’s are everywhere and they even have gaming...",
            user = User(
                id = 1,
                firstName = "Bruce"
            ),
            services = listOf(
                ReviewService(
                    name = "Haircut with axe"
                )
            ),
            created = "2003-05-12T12:00",
            staff = listOf(
                Staff(
                    name = "Adam",
                )
            )
        )
    )

    /**
     * Starts the view model with service 456 and a business already known. The anonymous
     * BusinessDetails overrides only id, name and location, so every other field keeps whatever
     * BusinessDetails itself defines.
     */
    val mockEntryDataObjectWithBusiness = ServiceDetailsNewViewModel.EntryDataObject.create(
        serviceId = 456,
        bookingSource = AnalyticsConstants.BookingSource.Placeholder,
        businessDetails = object : BusinessDetails() {
            override val id: Int = BUSINESS_ID
            override val name: String = BUSINESS_NAME
            override val location = Location(address = BUSINESS_ADRESS)
        }
    )

    /**
     * Creates a new object on each call, carrying only the business id and the placeholder booking
     * source.
     */
    fun getMockTimeSlotsEntryDataObject(): TimeSlotsViewModel.EntryDataObject {
        return TimeSlotsViewModel.EntryDataObject(
            businessId = BUSINESS_ID,
            bookingSource = AnalyticsConstants.BookingSource.Placeholder,
        )
    }

    /**
     * Uses the same service id as mockEntryDataObjectWithBusiness, but enters through time-slot
     * data instead of business details and passes no booking source to create.
     */
    fun getMockEntryDataObjectWithTimeSlots(): ServiceDetailsNewViewModel.EntryDataObject {
        return ServiceDetailsNewViewModel.EntryDataObject.create(
            serviceId = 456,
            timeSlotsEntryDataObject = getMockTimeSlotsEntryDataObject()
        )
    }

    /**
     * Registers both fakes with the resolver in one call. withSimplifiedService chooses between
     * mockServiceSimple with null add-ons and MockedServiceHelper.mockService with mockAddOns.
     * withReviews chooses between mockReviews and a null list. For example, (false, true) yields
     * the full service, four add-ons and three reviews.
     */
    fun mockRequests(
        withSimplifiedService: Boolean,
        withReviews: Boolean,
        resolver: MockRequestsResolver
    ) {
        resolver.mockRequests(
            object : ServiceRequest {
                // Ignores businessId and serviceId and answers every request with the same
                // response.
                override fun get(businessId: Int, serviceId: Int): SimpleCall<ServiceResponse> {
                    return SimpleCall(
                        ServiceResponse(
                            service = if (withSimplifiedService) mockServiceSimple else MockedServiceHelper.mockService,
                            addons = if (withSimplifiedService) null else mockAddOns
                        )
                    )
                }
            },
            object : BusinessReviewsRequest {
                // Returns the same result whatever page, page size, filters or sorting are
                // requested. Asking for a second page therefore yields the same three reviews
                // again, or null again.
                override fun get(
                    businessId: Int,
                    page: Int,
                    perPage: Int,
                    serviceId: String?,
                    stafferId: String?,
                    rank: String?,
                    ordering: ReviewsSorting?,
                ): SimpleCall<ReviewsResponse> {
                    // When withReviews is false the list is null rather than empty, so callers
                    // receive the no-reviews case as a missing field.
                    return SimpleCall(
                        ReviewsResponse(
                            reviews = if (withReviews) mockReviews else null
                        )
                    )
                }

                // Every write or detail call on this fake throws, so a test that reaches one of
                // them fails instead of continuing with invented data.
                override fun post(businessId: Int, review: Review): Nothing =
                    throw ShouldNotBeCalledException()

                override fun delete(businessId: Int, reviewId: Int, photoId: Int): Nothing =
                    throw ShouldNotBeCalledException()

                override fun getDetailed(businessId: Int, reviewId: Int): Nothing =
                    throw ShouldNotBeCalledException()

                // Only put declares the exception with @Throws, which affects only Java callers.
                // It throws the same way as the other overrides.
                @Throws(ShouldNotBeCalledException::class)
                override fun put(businessId: Int, reviewId: Int, review: Review): Nothing =
                    throw ShouldNotBeCalledException()

                override fun postPhotos(businessId: Int, reviewId: Int, imagePart: MultipartBody.Part): Nothing =
                    throw ShouldNotBeCalledException()

                override fun getClientPhotos(businessId: Int, page: Int, perPage: Int): Nothing =
                    throw ShouldNotBeCalledException()
            },
        )
    }
}
