/*
 * Builds MyQuameraResponse and GalleryResponse test data and registers it on a
 * MockRequestsResolver, so those requests return canned results. The public builders have defaults
 * that produce a complete response. mockMyQuameraRequest and mockGalleriesRequest wrap these
 * responses in SimpleCall, with a status that HttpStatusUtils.getStatus picks from the withError
 * flag. Default arguments are evaluated on every call, so each build creates new lists and new
 * business objects from MockedBusinessHelper. Both mock methods return the resolver itself, so
 * registrations can be chained.
 */
package net.quamera.customer.mvvm.base.mocks

import net.quamera.customer.basic.logic.mocks.resolvers.SimpleCall
import net.quamera.customer.lib.connection.request.cust.GalleryRequest
import net.quamera.customer.lib.connection.request.cust.MyQuameraRequest
import net.quamera.customer.lib.connection.response.cust.GalleryResponse
import net.quamera.customer.lib.connection.response.cust.MyQuameraResponse
import net.quamera.customer.lib.connection.utils.HttpStatusUtils
import net.quamera.customer.lib.data.Appointment
import net.quamera.customer.lib.data.BookingService
import net.quamera.customer.lib.data.BookingStatus
import net.quamera.customer.lib.data.Business
import net.quamera.customer.lib.data.PromotedLabels
import net.quamera.customer.lib.data.Service
import net.quamera.customer.lib.data.Subbooking
import net.quamera.customer.lib.data.business.resource.Resource
import net.quamera.customer.lib.data.cust.BookingBox
import net.quamera.customer.lib.data.cust.Category
import net.quamera.customer.lib.data.cust.FavoriteVisited
import net.quamera.customer.lib.data.cust.GalleryBusinesses
import net.quamera.customer.lib.data.cust.Gender
import net.quamera.customer.lib.data.cust.notifications.PopUpNotification
import net.quamera.customer.lib.data.payments.booksypay.QuameraPayAvailability
import net.quamera.customer.mvvm.base.mocks.business.MockedBusinessHelper
import net.quamera.customer.mvvm.base.mocks.resolvers.MockRequestsResolver

object MyQuameraMocked {
    const val LOCAL_IP_ADDRESS = "ip_address"
    const val GALLERY_LABEL = "Recommended"

    /**
     * Categories are always regenerated from categoriesCount, while favorites, the booking box and
     * pop-ups can be swapped in. Pop-ups default to null rather than to an empty list.
     */
    fun getMyQuameraResponse(
        categoriesCount: Int = 10,
        favoriteVisited: List<FavoriteVisited> = createFavoriteVisitedList(),
        bookingBox: BookingBox = getBookingBox(),
        popUpNotifications: List<PopUpNotification>? = null
    ) = MyQuameraResponse(
        categories = createCategories(categoriesCount),
        bookingBox = bookingBox,
        favoritesVisited = favoriteVisited,
        popUpNotifications = popUpNotifications
    )

    /**
     * The range 1..count is empty for a zero or negative count, which gives an empty list. A count
     * of 3 gives "Category 1" to "Category 3", with icons "Image url 1" to "Image url 3".
     */
    fun createCategories(count: Int = 10) =
        mutableListOf<Category>().apply {
            for (i in 1..count) {
                add(
                    Category(
                        name = "Category $i",
                        icon = "Image url $i"
                    )
                )
            }
        }

    /**
     * Each entry gets its own business from getBusinessDetails, built with the four business
     * flags. All entries share appointment ids 101 and 102 and one subbooking, 621, whose service
     * active flag is subbookingServiceActive. A count of 0 gives an empty list.
     */
    fun createFavoriteVisitedList(
        count: Int = 2,
        businessActive: Boolean = true,
        businessVisible: Boolean = true,
        subbookingServiceActive: Boolean = true,
        businessSelectedForYou: Boolean = false,
        businessBookmarked: Boolean = false
    ) = mutableListOf<FavoriteVisited>().apply {
        for (i in 1..count) {
            add(
                FavoriteVisited(
                    business = MockedBusinessHelper.getBusinessDetails(
                        active = businessActive,
                        visible = businessVisible,
                        selectedForYou = businessSelectedForYou,
                        bookmarked = businessBookmarked
                    ),
                    appointment = Appointment(
                        appointmentId = 101,
                        appointmentUid = 102,
                        subbookings = listOf(
                            Subbooking(
                                id = 621,
                                service = BookingService(
                                    name = "Mediderma DNA Recovery",
                                    isActive = subbookingServiceActive
                                ),
                                staffer = Resource(
                                    name = "Alex"
                                )
                            )
                        )
                    )
                )
            )
        }
    }

    /**
     * Uses the same appointment ids, 101 and 102, as the favorites built above. The quameraPay
     * flag only sets QuameraPayAvailability.isAvailable, and transactionId stays null unless it is
     * passed.
     */
    fun getBookingBox(
        bookingStatus: BookingStatus = BookingStatus.ACCEPTED,
        quameraPay: Boolean = false,
        callForPayment: Boolean = false,
        transactionId: Int? = null
    ) = BookingBox(
        status = bookingStatus,
        appointmentId = 101,
        appointmentUid = 102,
        service = Service(name = "Some service"),
        bookedFrom = "2023-11-17T18:00",
        business = MockedBusinessHelper.getBusinessSimplified(),
        callForPayment = callForPayment,
        transactionId = transactionId,
        quameraPay = QuameraPayAvailability(
            isAvailable = quameraPay
        )
    )

    /**
     * The list goes into GalleryBusinesses by position, with GALLERY_LABEL as the label. A
     * businessesCount of 0 or less yields an empty list, because repeat then runs no times.
     */
    fun getGalleryResponse(businessesCount: Int = 2) = GalleryResponse(
        GalleryBusinesses(
            mutableListOf<Business>().apply {
                repeat(businessesCount) {
                    add(MockedBusinessHelper.getBusinessDetails())
                }
            },
            GALLERY_LABEL
        )
    )

    /**
     * The flags only customise the favorites list: categories stay at 10, the booking box keeps
     * its defaults, pop-ups stay null and bookmarked stays false. The flags are captured at
     * registration, and get ignores gender, popUpNotificationId and geoLocation.
     */
    fun MockRequestsResolver.mockMyQuameraRequest(
        favoriteVisitedSubbookingServiceActive: Boolean = true,
        favoriteVisitedBusinessActive: Boolean = true,
        favoriteVisitedBusinessVisible: Boolean = true,
        favoriteVisitedBusinessSelectedForYou: Boolean = false,
        withError: Boolean = false
    ) = apply {
        mockRequests(object : MyQuameraRequest {
            override fun get(
                gender: Gender?,
                popUpNotificationId: Int?,
                geoLocation: String?
            ): SimpleCall<MyQuameraResponse> {
                // A new response is built on every get call, so repeated calls return newly
                // created objects.
                return SimpleCall(
                    getMyQuameraResponse(
                        favoriteVisited = createFavoriteVisitedList(
                            subbookingServiceActive = favoriteVisitedSubbookingServiceActive,
                            businessActive = favoriteVisitedBusinessActive,
                            businessVisible = favoriteVisitedBusinessVisible,
                            businessSelectedForYou = favoriteVisitedBusinessSelectedForYou
                        )
                    ),
                    responseCode = HttpStatusUtils.getStatus(withError)
                )
            }
        })
    }

    /**
     * The order of the branches matters. withGalleryBusinesses set to false overrides everything
     * else and yields eight null slots. The try-something-new layout is used only when its flag is
     * set and the requested gallery is 1; any other gallery number falls through to the shared
     * layout.
     */
    fun MockRequestsResolver.mockGalleriesRequest(
        withError: Boolean = false,
        withGalleryBusinesses: Boolean = true,
        withGalleryType: Boolean = false,
        withTrySomethingNewGallery: Boolean = false,
        promotedLabels: PromotedLabels? = null
    ) = apply {
        mockRequests(object : GalleryRequest {
            override fun get(
                geoLocation: String?,
                gender: Gender?,
                gallery: Int,
                categoryIds: String?
            ): SimpleCall<GalleryResponse> {
                return SimpleCall(
                    response = if (!withGalleryBusinesses) {
                        // All eight positional arguments are null, so the response carries no
                        // galleries at all rather than empty ones.
                        GalleryResponse(null, null, null, null, null, null, null, null)
                    } else if (withTrySomethingNewGallery && gallery == 1) {
                        // Only the first slot carries the explicit type, and the other seven
                        // follow withGalleryType. Each slot is a separately built
                        // GalleryBusinesses.
                        GalleryResponse(
                            galleryBusinesses1 = createGalleryBusinesses(
                                type = "try_something_new",
                                promotedLabels = promotedLabels
                            ),
                            galleryBusinesses2 = createGalleryBusinesses(
                                withType = withGalleryType,
                                promotedLabels = promotedLabels
                            ),
                            galleryBusinesses3 = createGalleryBusinesses(
                                withType = withGalleryType,
                                promotedLabels = promotedLabels
                            ),
                            galleryBusinesses4 = createGalleryBusinesses(
                                withType = withGalleryType,
                                promotedLabels = promotedLabels
                            ),
                            galleryBusinesses5 = createGalleryBusinesses(
                                withType = withGalleryType,
                                promotedLabels = promotedLabels
                            ),
                            galleryBusinesses6 = createGalleryBusinesses(
                                withType = withGalleryType,
                                promotedLabels = promotedLabels
                            ),
                            galleryBusinesses7 = createGalleryBusinesses(
                                withType = withGalleryType,
                                promotedLabels = promotedLabels
                            ),
                            galleryBusinesses8 = createGalleryBusinesses(
                                withType = withGalleryType, promotedLabels = promotedLabels
                            )
                        )
                    } else {
                        // One GalleryBusinesses is built, and that same instance fills all eight
                        // slots, so every slot has the same business, label and type.
                        createGalleryBusinesses(
                            withType = withGalleryType,
                            promotedLabels = promotedLabels
                        ).let {
                            GalleryResponse(
                                it,
                                it,
                                it,
                                it,
                                it,
                                it,
                                it,
                                it,
                            )
                        }
                    },
                    responseCode = HttpStatusUtils.getStatus(withError)
                )
            }
        })
    }

    /**
     * An explicit type takes precedence. Otherwise, withType set to true gives "special_offers"
     * and false gives null. For example, type "try_something_new" with withType true still yields
     * "try_something_new".
     */
    private fun createGalleryBusinesses(
        withType: Boolean = false,
        type: String? = null,
        promotedLabels: PromotedLabels? = null
    ): GalleryBusinesses {
        return GalleryBusinesses(
            businesses = mutableListOf<Business>().apply {
                // Each gallery holds exactly one business, and it is always promoted.
                add(
                    MockedBusinessHelper.getBusinessDetails(
                        promoted = true
                    )
                )
            },
            label = "Recommended",
            type = type ?: if (withType) "special_offers" else null,
            promotedLabels = promotedLabels
        )
    }
}
