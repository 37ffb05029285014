/*
 * Provides fixed booking data and registers fake bookings and family-and-friends requests with a
 * MockRequestsResolver, so callers get canned paged responses instead of network results.
 * mockRequests creates anonymous request objects whose methods choose a list (the active
 * defaultBookings, the derived defaultFinishedBookings, or nothing) from its flags and the
 * requested state. They then cut one page from it with asResponse. defaultFinishedBookings is
 * built lazily from defaultBookings, so it reflects that list's content. Family-and-friends
 * methods other than getMembersBookings throw when invoked.
 */
package net.quamera.customer.mvvm.base.mocks.appointments

import net.quamera.common.base.utils.DateFormatUtils
import net.quamera.customer.lib.connection.request.cust.BookingsRequest
import net.quamera.customer.lib.connection.request.cust.FamilyAndFriendsRequest
import net.quamera.customer.lib.connection.response.cust.BookingsResponse
import net.quamera.customer.lib.data.Booking
import net.quamera.customer.lib.data.BookingService
import net.quamera.customer.lib.data.BookingStatus
import net.quamera.customer.lib.data.Business
import net.quamera.customer.lib.data.business.resource.ResourceSimplified
import net.quamera.customer.lib.data.payments.booksypay.QuameraPayAvailability
import net.quamera.customer.lib.data.cust.BookingsState
import net.quamera.customer.lib.data.cust.KeyParams
import net.quamera.customer.lib.data.cust.PaymentInfo
import net.quamera.customer.lib.data.cust.familyandfriends.FamilyAndFriendsInvitationAction
import net.quamera.customer.lib.data.cust.familyandfriends.FamilyAndFriendsMemberParams
import net.quamera.customer.lib.data.cust.familyandfriends.FamilyAndFriendsUnlinkParams
import net.quamera.customer.lib.data.cust.pos.PosTransactionInfo
import net.quamera.customer.basic.logic.mocks.resolvers.SimpleCall
import net.quamera.customer.mvvm.base.mocks.resolvers.MockRequestsResolver
import okhttp3.MultipartBody
import java.util.Calendar
import java.util.Date

object AppointmentsMocked {

    /**
     * Set as the POS transaction id in the payment info of booking 1, so that booking's
     * transaction id equals this constant.
     */
    const val TRANSACTION_ID = 123
    /**
     * Position in defaultBookings of the only booking that carries QuameraPay data. It must change
     * if that list is reordered.
     */
    const val BOOKING_WITH_QUAMERA_PAY_INDEX = 2

    /**
     * Three active bookings with ids 0, 1 and 2, on businesses 0, 1 and 100, with varied status,
     * resources and payment info. Calendar.MONTH is zero-based, so 6, 5 and 7 mean July, June and
     * August 2023. Fields not set, such as seconds and milliseconds, keep the values of the moment
     * the list is built. Whether each booking counts as ongoing or future in mockRequests depends
     * on the clock when the request runs.
     */
    val defaultBookings = listOf(
        Booking(
            id = 0,
            business = prepareBusinessMock(businessId = 0, isBookable = true),
            service = BookingService(
                name = "Ladies Cut & Blowdry"
            ),
            status = BookingStatus.ACCEPTED,
            bookedFrom = DateFormatUtils
                .formatAsString(
                    Calendar
                        .getInstance()
                        .apply {
                            set(Calendar.YEAR, 2023)
                            set(Calendar.MONTH, 6)
                            set(Calendar.DAY_OF_MONTH, 18)
                            set(Calendar.HOUR_OF_DAY, 15)
                            set(Calendar.MINUTE, 45)
                        }.time,
                    DateFormatUtils.FORMAT_STANDARD,
                ),
            resources = listOf(ResourceSimplified(name = "Ellen Page")),
        ),
        Booking(
            id = 1,
            business = prepareBusinessMock(businessId = 1, isBookable = false),
            service = BookingService(
                name = "Olaplex Treatment",
                isActive = true,
            ),
            status = BookingStatus.WAITING_CONFIRMATION,
            bookedFrom = DateFormatUtils
                .formatAsString(
                    Calendar
                        .getInstance()
                        .apply {
                            set(Calendar.YEAR, 2023)
                            set(Calendar.MONTH, 5)
                            set(Calendar.DAY_OF_MONTH, 23)
                            set(Calendar.HOUR_OF_DAY, 14)
                            set(Calendar.MINUTE, 0)
                        }.time,
                    DateFormatUtils.FORMAT_STANDARD,
                ),
            paymentInfo = PaymentInfo(
                transactionInfo = PosTransactionInfo(id = TRANSACTION_ID)
            )
        ),
        Booking(
            id = 2,
            business = prepareBusinessMock(businessId = 100, isBookable = false),
            status = BookingStatus.ACCEPTED,
            bookedFrom = DateFormatUtils
                .formatAsString(
                    Calendar
                        .getInstance()
                        .apply {
                            set(Calendar.YEAR, 2023)
                            set(Calendar.MONTH, 7)
                            set(Calendar.DAY_OF_MONTH, 18)
                            set(Calendar.HOUR_OF_DAY, 15)
                            set(Calendar.MINUTE, 45)
                        }.time,
                    DateFormatUtils.FORMAT_STANDARD,
                ),
            resources = listOf(ResourceSimplified(name = "Ellen Page")),
            paymentInfo = PaymentInfo(
                quameraPayAvailability = QuameraPayAvailability(
                    isAvailable = true,
                    isPaymentWindowOpen = true
                )
            ),
        ),
    )

    /**
     * Computed on first access. Each active booking becomes a finished copy: id plus 10 (0, 1, 2
     * become 10, 11, 12) and business id times 10 (0, 1, 100 become 0, 10, 1000), with every
     * business bookable. The date is set to 4 May 2022, since month 4 is May, and payment info is
     * cleared. The !! calls throw if a source booking has no id or business.
     */
    val defaultFinishedBookings by lazy {
        defaultBookings
            .map { booking ->
                booking.copy(
                    id = booking.id!! + 10,
                    business = prepareBusinessMock(businessId = booking.business!!.id * 10, isBookable = true),
                    status = BookingStatus.FINISHED,
                    bookedFrom = DateFormatUtils
                        .formatAsString(
                            Calendar
                                .getInstance()
                                .apply {
                                    set(Calendar.YEAR, 2022)
                                    set(Calendar.MONTH, 4)
                                    set(Calendar.DAY_OF_MONTH, 4)
                                    set(Calendar.HOUR_OF_DAY, 15)
                                    set(Calendar.MINUTE, 45)
                                }.time,
                            DateFormatUtils.FORMAT_STANDARD,
                        ),
                    paymentInfo = null,
                )
            }.let { originalList ->
                // Repeat the finished bookings 20 times to get a list long enough for paging
                (0 until 20).map {
                    // The same mapped list is repeated 20 times, so flatten yields 3 × 20 = 60
                    // bookings, and each id appears 20 times.
                    originalList
                }.flatten()
            }
    }

    // Returns the given 1-based page of the list
    private fun List<Booking>.asResponse(page: Int, pageSize: Int): BookingsResponse {
        // bookingsCount is the whole list size, not the page size. With 60 items and pageSize 25,
        // page 2 drops 25 and takes items 25–49, page 3 returns 10 and page 4 returns none. page
        // must be at least 1, because drop rejects a negative count.
        return BookingsResponse(
            bookings = drop((page - 1) * pageSize).take(pageSize),
            bookingsCount = size,
        )
    }

    /**
     * Builds an anonymous Business subclass that overrides only id, name and isBookable. Every
     * mock business shares the same name and differs only in id and bookability.
     */
    private fun prepareBusinessMock(businessId: Int, isBookable: Boolean): Business {
        val bookable = isBookable
        return object : Business() {
            override val id: Int = businessId
            override val name: String = "Atelier Mariposa"
            override val isBookable: Boolean = bookable
        }
    }

    /**
     * ongoingEmpty and futureEmpty drop the active bookings that start before, respectively after,
     * the current time; pastEmpty empties the finished (inactive) list.
     */
    fun mockRequests(
        requestsResolver: MockRequestsResolver,
        emptyBookings: Boolean = false,
        emptyFamilyAndFriendsBookings: Boolean = false,
        ongoingEmpty: Boolean = false,
        pastEmpty: Boolean = false,
        futureEmpty: Boolean = false,
    ) {
        // Registers the bookings fake. Each call builds a fresh response from the flags captured
        // here.
        requestsResolver.mockRequests(
            object : BookingsRequest {
                // emptyBookings takes precedence over every other flag. Otherwise INACTIVE gets
                // the finished list, and any other state gets the filtered active list.
                override fun get(
                    bookingsState: BookingsState,
                    page: Int,
                    pageSize: Int
                ): SimpleCall<BookingsResponse> = SimpleCall(
                    response = if (emptyBookings) {
                        // An empty response built from BookingsResponse defaults, whatever page or
                        // state was requested.
                        BookingsResponse()
                    } else if (bookingsState == BookingsState.INACTIVE) {
                        (if (pastEmpty) emptyList() else defaultFinishedBookings).asResponse(
                            page = page,
                            pageSize = pageSize
                        )
                    } else {
                        // now is read on each call, so the split between ongoing and future
                        // follows the clock at request time. A booking whose bookedFromAsDate is
                        // null is treated as not future, so only ongoingEmpty can remove it. With
                        // both ongoingEmpty and futureEmpty set, every active booking is dropped
                        // and the page is empty with count 0.
                        val now = Date()
                        defaultBookings.filterNot { booking ->
                            val isFuture = booking.bookedFromAsDate?.after(now) == true
                            (isFuture && futureEmpty) || (!isFuture && ongoingEmpty)
                        }.asResponse(
                            page = page,
                            pageSize = pageSize
                        )
                    }
                )
            }
        )
        // Registers the family-and-friends fake. Only getMembersBookings returns data; every other
        // method throws, so an unexpected call surfaces as an exception.
        requestsResolver.mockRequests(
            object : FamilyAndFriendsRequest {
                // The Nothing return type satisfies the interface, because the body never returns.
                override fun get(): Nothing {
                    throw Exception("Should not be called")
                }

                override fun post(
                    memberParams: FamilyAndFriendsMemberParams,
                ): Nothing {
                    throw Exception("Should not be called")
                }

                override fun put(
                    memberId: Int,
                    memberParams: FamilyAndFriendsMemberParams,
                ): Nothing {
                    throw Exception("Should not be called")
                }

                override fun postInvitationAction(
                    params: KeyParams,
                    action: FamilyAndFriendsInvitationAction
                ): Nothing {
                    throw Exception("Should not be called")
                }

                override fun postMatchInvitation(params: KeyParams): Nothing {
                    throw Exception("Should not be called")
                }

                override fun putUnlink(unlinkParams: FamilyAndFriendsUnlinkParams): Nothing {
                    throw Exception("Should not be called")
                }

                // state is ignored: whenever data is returned, it is a page of the three active
                // bookings.
                override fun getMembersBookings(
                    state: BookingsState?,
                    page: Int,
                    pageSize: Int
                ): SimpleCall<BookingsResponse> = SimpleCall(
                    response = if (emptyFamilyAndFriendsBookings) {
                        // An empty response with BookingsResponse defaults, used when
                        // emptyFamilyAndFriendsBookings is set.
                        BookingsResponse()
                    } else {
                        // Uses the unfiltered active list, so ongoingEmpty and futureEmpty do not
                        // affect member bookings.
                        defaultBookings
                            .asResponse(
                                page = page,
                                pageSize = pageSize
                            )
                    }
                )

                // Per-member bookings are not served, so any memberId or state throws.
                override fun getMemberBookings(
                    memberId: Int,
                    bookingsState: BookingsState,
                    page: Int,
                    pageSize: Int
                ): Nothing = throw Exception("Should not be called")

                // Photo upload is not faked and throws before the multipart part is used.
                override fun uploadPhoto(photoId: Int, part: MultipartBody.Part): Nothing {
                    throw Exception("Should not be called")
                }

                // Photo deletion throws for every photoId.
                override fun deletePhoto(photoId: Int): Nothing {
                    throw Exception("Should not be called")
                }
            }
        )
    }
}
