/*
 * Builds one fixed appointment, with its business, payment and booking parameters, from boolean
 * switches, and hands canned appointment, notification and QuameraPay request objects to a
 * MockRequestsResolver. createAppointmentDetails is the core: createBookingNavigationParams,
 * mockEditOrCreateAppointmentRequest and mockQuameraPay all start from it. It takes its business
 * from createBusinessObject unless one is passed in. The public constants are the exact values the
 * fixtures carry, so checks on the screens can compare against them. Each switch left at its
 * default leaves its part null or off, so a preview asks only for what it shows.
 */
package net.quamera.customer.mvvm.base.mocks.booking

import net.quamera.common.base.exceptions.ShouldNotBeCalledException
import net.quamera.customer.basic.logic.mocks.resolvers.SimpleCall
import net.quamera.customer.data.BookingNavigationParams
import net.quamera.customer.lib.connection.request.cust.CreateAppointmentRequest
import net.quamera.customer.lib.connection.request.cust.EditAppointmentRequest
import net.quamera.customer.lib.connection.request.cust.pos.QuameraPayRequest
import net.quamera.customer.lib.connection.request.cust.pushnotification.NotificationsRequest
import net.quamera.customer.lib.connection.response.cust.EmptyResponse
import net.quamera.customer.lib.connection.response.cust.appointment.AppointmentResponse
import net.quamera.customer.lib.connection.response.cust.payments.booksypay.QuameraPayAppointmentInfoResponse
import net.quamera.customer.lib.connection.response.cust.payments.booksypay.QuameraPayInfoResponse
import net.quamera.customer.lib.data.cust.AppointmentParams
import net.quamera.customer.lib.connection.response.cust.pushnotification.NotificationsResponse
import net.quamera.customer.lib.data.cust.pushnotification.Notification
import net.quamera.customer.lib.data.cust.pushnotification.NotificationActive
import net.quamera.customer.lib.data.cust.pushnotification.NotificationType
import net.quamera.customer.lib.data.cust.pushnotification.NotificationTypeStatus
import net.quamera.customer.lib.data.cust.pos.PosExternalPartners
import net.quamera.customer.lib.data.cust.pos.PosTransactionActionParams
import net.quamera.customer.mvvm.base.mocks.payments.MockedPaymentsValues
import net.quamera.customer.mvvm.base.mocks.resolvers.MockRequestsResolver
import net.quamera.customer.lib.data.Business
import net.quamera.customer.lib.data.BookingAvailableActions
import net.quamera.customer.lib.data.BookingService
import net.quamera.customer.lib.data.BookingStatus
import net.quamera.customer.lib.data.DiscountSubBooking
import net.quamera.customer.lib.data.Location
import net.quamera.customer.lib.data.SubbookingDetails
import net.quamera.customer.lib.data.business.AppointmentTraveling
import net.quamera.customer.lib.data.business.addons.AddOn
import net.quamera.customer.lib.data.business.resource.Resource
import net.quamera.customer.lib.data.business.AppointmentType
import net.quamera.customer.lib.data.cust.Coordinate
import net.quamera.customer.lib.data.cust.PaymentInfo
import net.quamera.customer.lib.data.cust.ServiceQuestion
import net.quamera.customer.lib.data.cust.appointment.AppointmentDetails
import net.quamera.customer.lib.data.cust.booking.AppointmentPayment
import net.quamera.customer.lib.data.cust.familyandfriends.FamilyAndFriendsAppointmentData
import net.quamera.customer.lib.data.cust.familyandfriends.FamilyAndFriendsAppointmentMember
import net.quamera.customer.lib.data.cust.pos.PosTransactionInfo
import net.quamera.customer.lib.data.payments.booksypay.QuameraPayAvailability

/**
 * Appointment, business and payment fixtures for the appointment and booking previews. Every
 * flag switches on the part of the appointment that the screens read for it.
 */
object MockedBookingHelper {

    /**
     * Id of every fixture business; it is also sent as BusinessData.id by
     * createBookingNavigationParams.
     */
    const val BUSINESS_ID = 1
    /**
     * Name of the fixture business and of the BusinessData in the navigation params.
     */
    const val BUSINESS_NAME = "Sample Barber Studio"
    /**
     * Used for the business location, for BusinessData.address and for traveling.addressLine1 of a
     * traveling appointment.
     */
    const val BUSINESS_ADDRESS = "100 Example St., 1st Floor, Springfield 000"
    /**
     * The appointmentUid of every appointment that createAppointmentDetails builds.
     */
    const val APPOINTMENT_UID = 100
    /**
     * Id of the deposit on prepaid or fee-secured appointments, and also of the transaction that
     * mockQuameraPay attaches.
     */
    const val DEPOSIT_TRANSACTION_ID = 210210
    /**
     * The past start lies before any current date and the future one far after it, so isPast
     * decides which side of now the appointment falls on.
     */
    const val PAST_BOOKED_FROM = "2023-11-17T18:00"
    const val FUTURE_BOOKED_FROM = "2099-11-17T18:00"
    /**
     * Service of the single subbooking every appointment has.
     */
    const val SERVICE_NAME = "Haircut"
    const val STAFFER_NAME = "Jane Doe"
    /**
     * A preformatted string, not a number; it is left out when hasTotal is false.
     */
    const val TOTAL = "$50.00"
    /**
     * Used as both prepayment and prepaymentTotal when withPrepayment is set.
     */
    const val PREPAYMENT = 10.0
    /**
     * Used as both cancellationFee and cancellationFeeTotal when withCancellationFee is set.
     */
    const val CANCELLATION_FEE = 20.0
    /**
     * The only gift card id listed when withQuameraGiftCard is set.
     */
    const val QUAMERA_GIFT_CARD_ID = "gift_card_id"

    /**
     * The coordinate is set only when both latitude and longitude are given.
     */
    fun createBusinessObject(
        businessLatitude: Double? = 52.23013000553413,
        businessLongitude: Double? = 20.98147,
        businessBookable: Boolean = true,
    ): Business {
        val bookable = businessBookable
        // A null for either value leaves the coordinate null. For example,
        // createBusinessObject(businessLatitude = null) gives a location with only the address.
        val coordinate = if (businessLatitude != null && businessLongitude != null) {
            Coordinate(businessLatitude, businessLongitude)
        } else null
        // The anonymous subclass overrides only id, name, location and isBookable; every other
        // member keeps the value Business gives it.
        return object : Business() {
            override val id: Int = BUSINESS_ID
            override val name: String = BUSINESS_NAME
            override val location: Location = Location(address = BUSINESS_ADDRESS, coordinate = coordinate)
            override val isBookable: Boolean = bookable
        }
    }

    /**
     * One subbooking of SERVICE_NAME with STAFFER_NAME. isPast picks a past or a future start
     * unless bookedFrom is given.
     */
    fun createAppointmentDetails(
        isPast: Boolean = false,
        bookedFrom: String = if (isPast) PAST_BOOKED_FROM else FUTURE_BOOKED_FROM,
        bookingStatus: BookingStatus? = BookingStatus.ACCEPTED,
        business: Business = createBusinessObject(),
        appointmentType: AppointmentType? = null,
        isAcceptable: Boolean = false,
        isCancelable: Boolean = false,
        isChangeable: Boolean = false,
        canAddReview: Boolean = false,
        withQuameraPay: Boolean = false,
        isPrepaid: Boolean = false,
        withCancellationFee: Boolean = false,
        autoReleaseDepositOnCancel: Boolean? = null,
        hasDiscount: Boolean = false,
        hasTotal: Boolean = true,
        hasAddons: Boolean = false,
        travelingService: Boolean = false,
        travelingPolicy: String? = null,
        familyAndFriends: Boolean = false,
        onlineService: Boolean = false,
        withBookingQuestions: Boolean = false,
        withAcceptBookingQuestions: Boolean = false,
        withServiceQuestions: Boolean = false,
        subbookingsActive: Boolean = true,
    ) = AppointmentDetails(
        business = business,
        bookedFrom = bookedFrom,
        customerNote = "Please be on time".takeIf { withBookingQuestions },
        businessNote = "See you soon".takeIf { withAcceptBookingQuestions },
        availableActions = BookingAvailableActions(
            cancel = isCancelable,
            accept = isAcceptable,
            change = isChangeable,
            isChangeTimeOrNote = isChangeable,
        ),
        paymentInfo = PaymentInfo(
            // A prepaid appointment, or one secured by a cancellation fee, carries its deposit.
            depositInfo = PosTransactionInfo(id = DEPOSIT_TRANSACTION_ID).takeIf { isPrepaid || withCancellationFee },
            autoReleaseDepositOnCancel = autoReleaseDepositOnCancel,
            quameraPayAvailability = QuameraPayAvailability(
                isAvailable = true,
                isPaymentWindowOpen = true,
            ).takeIf { withQuameraPay },
        ),
        appointmentType = appointmentType,
        status = bookingStatus,
        appointmentUid = APPOINTMENT_UID,
        total = TOTAL.takeIf { hasTotal },
        subbookings = listOf(
            SubbookingDetails(
                bookedFrom = bookedFrom,
                service = BookingService(name = SERVICE_NAME, isActive = subbookingsActive),
                staffer = Resource(name = STAFFER_NAME),
                discount = DiscountSubBooking(discount = "-10%", price = "$45.00").takeIf { hasDiscount },
                addOns = if (hasAddons) arrayListOf(AddOn(id = 1, name = "Beard trim", quantity = 1)) else null,
            )
        ),
        serviceQuestions = listOf(ServiceQuestion(question = "Any allergies?", answer = "No")).takeIf { withServiceQuestions },
        joinMeetingUrl = "https://meet.example/appointment".takeIf { onlineService },
        traveling = AppointmentTraveling(policy = travelingPolicy, addressLine1 = BUSINESS_ADDRESS).takeIf { travelingService },
        familyAndFriendsAppointmentData = FamilyAndFriendsAppointmentData(
            bookedForMember = FamilyAndFriendsAppointmentMember(memberId = 1),
        ).takeIf { familyAndFriends },
        canAddReview = canAddReview,
    )

    /**
     * provideEdit switches on the standalone tip, the only part of the payment the details screen
     * edits afterwards.
     */
    fun createAppointmentPayment(
        withPrepayment: Boolean = false,
        withCancellationFee: Boolean = false,
        withQuameraGiftCard: Boolean = false,
        provideEdit: Boolean = false,
    ) = AppointmentPayment(
        prepayment = PREPAYMENT.takeIf { withPrepayment },
        prepaymentTotal = PREPAYMENT.takeIf { withPrepayment },
        cancellationFee = CANCELLATION_FEE.takeIf { withCancellationFee },
        cancellationFeeTotal = CANCELLATION_FEE.takeIf { withCancellationFee },
        giftCardsIds = listOf(QUAMERA_GIFT_CARD_ID).takeIf { withQuameraGiftCard },
        standaloneTipEnabled = provideEdit,
    )

    /**
     * Both the new and the edited appointment are saved with the given status; dry runs answer
     * the same appointment.
     */
    fun mockEditOrCreateAppointmentRequest(
        requestsResolver: MockRequestsResolver,
        bookingStatus: BookingStatus? = BookingStatus.ACCEPTED,
        withQuameraPay: Boolean = false,
    ) {
        // Built once and shared by all four calls, so creating, editing and both dry runs answer
        // one identical appointment. It uses the default business and, since isPast defaults to
        // false, the future start.
        val response = AppointmentResponse(
            appointmentDetails = createAppointmentDetails(bookingStatus = bookingStatus, withQuameraPay = withQuameraPay)
        )
        // Hands both request implementations to the resolver in one call.
        requestsResolver.mockRequests(
            object : EditAppointmentRequest {
                // uid, the params and the attempt reference are ignored; no response code is
                // passed, so SimpleCall's default applies.
                override fun put(uid: Int, appointmentParams: AppointmentParams, nethoneAttemptReference: String?) =
                    SimpleCall(response)

                // The dry run returns the same object as put, so a preview and the saved result
                // match.
                override fun putDryRun(uid: Int, appointmentParams: AppointmentParams) = SimpleCall(response)
            },
            object : CreateAppointmentRequest {
                // businessId is not checked, so a post for any business returns the appointment of
                // BUSINESS_ID.
                override fun post(businessId: Int, appointmentParams: AppointmentParams, nethoneAttemptReference: String?) =
                    SimpleCall(response)

                // Same answer as post, as with the edit dry run.
                override fun postDryRun(businessId: Int, appointmentParams: AppointmentParams) = SimpleCall(response)
            },
        )
    }

    /**
     * The booking status category carries a push and an email switch; the push one is on for
     * nativePushNotifications or newAppointmentNotifications, the email one for
     * nativeEmailSettings or cancelAppointmentNotifications. Switching answers with success.
     */
    fun mockNotificationsRequest(
        requestsResolver: MockRequestsResolver,
        newAppointmentNotifications: Boolean = false,
        cancelAppointmentNotifications: Boolean = false,
        nativePushNotifications: Boolean = false,
        nativeEmailSettings: Boolean = false,
    ) {
        // get returns one notification category, and put accepts any change without altering what
        // a later get returns.
        requestsResolver.mockRequests(
            object : NotificationsRequest {
                // The token is ignored, and each call builds a fresh response from the same four
                // flags. For example, newAppointmentNotifications true with the rest false gives
                // push on and email off.
                override fun get(token: String?) = SimpleCall(
                    NotificationsResponse(
                        notifications = listOf(
                            Notification(
                                code = Notification.CODE_BOOKING_STATUS_CHANGE,
                                types = listOf(
                                    NotificationTypeStatus(
                                        notificationType = NotificationType.PUSH,
                                        isActive = nativePushNotifications || newAppointmentNotifications,
                                    ),
                                    NotificationTypeStatus(
                                        notificationType = NotificationType.EMAIL,
                                        isActive = nativeEmailSettings || cancelAppointmentNotifications,
                                    ),
                                ),
                            )
                        )
                    )
                )

                // The change is accepted but not stored, so a later get still reports the original
                // switch states.
                override fun put(code: String, type: NotificationType, params: NotificationActive) =
                    SimpleCall(EmptyResponse())

                // Throws ShouldNotBeCalledException, so any call to delete surfaces as an
                // exception.
                override fun delete(): Nothing = throw ShouldNotBeCalledException()
            }
        )
    }

    /**
     * Deposit, cancellation fee and gift cards go into both the appointment and its payment;
     * tipsEnabled offers the default tips, and isBlikPaymentAvailable enables the BLIK partner.
     */
    fun createBookingNavigationParams(
        isDepositRequired: Boolean = false,
        withCancellationFee: Boolean = false,
        tipsEnabled: Boolean = false,
        isBlikPaymentAvailable: Boolean = false,
        withQuameraGiftCards: Boolean = false,
        cancellationFeePreAuthMessage: String? = null,
    ) = BookingNavigationParams(
        businessData = BookingNavigationParams.BusinessData(
            id = BUSINESS_ID,
            name = BUSINESS_NAME,
            address = BUSINESS_ADDRESS,
            posPayByAppEnabled = true,
            depositPolicy = null,
            depositCancelTime = null,
            acceptQuameraGiftCards = withQuameraGiftCards,
        ),
        appointmentDetails = createAppointmentDetails(
            isPrepaid = isDepositRequired,
            withCancellationFee = withCancellationFee,
        ),
        appointmentPayment = createAppointmentPayment(
            withPrepayment = isDepositRequired,
            withCancellationFee = withCancellationFee,
            withQuameraGiftCard = withQuameraGiftCards,
        ).apply {
            // Tips are set only when tipsEnabled is true; otherwise tipChoices and tip keep the
            // values AppointmentPayment starts with.
            if (tipsEnabled) {
                tipChoices = MockedPaymentsValues.DEFAULT_TIPS_LIST
                tip = MockedPaymentsValues.DEFAULT_TIP
            }
            // Set on every call, so isBlikPaymentAvailable false still gives a PosExternalPartners
            // object with blik false, not a null one.
            externalPartners = PosExternalPartners(blik = isBlikPaymentAvailable)
        },
        cancellationFeePreAuthMessage = cancellationFeePreAuthMessage,
    )

    /**
     * QuameraPay is available for the appointment, and paying it returns the appointment with
     * its transaction, DEPOSIT_TRANSACTION_ID.
     */
    fun MockRequestsResolver.mockQuameraPay() = apply {
        // Starts from a QuameraPay-enabled appointment and adds a transaction. paymentInfo?.copy
        // would skip a null paymentInfo, but createAppointmentDetails always sets one.
        val details = createAppointmentDetails(withQuameraPay = true).let {
            it.copy(paymentInfo = it.paymentInfo?.copy(transactionInfo = PosTransactionInfo(id = DEPOSIT_TRANSACTION_ID)))
        }
        // apply returns the resolver itself, so this extension can be chained with other mock
        // setups.
        mockRequests(
            object : QuameraPayRequest {
                // Echoes the requested appointmentId, so any id reports QuameraPay available with
                // its payment window open.
                override fun getQuameraPayInfo(appointmentId: Int) = SimpleCall(
                    QuameraPayInfoResponse(
                        appointmentId = appointmentId,
                        availabilityInfo = QuameraPayAvailability(isAvailable = true, isPaymentWindowOpen = true),
                    )
                )

                // The dry run and the payment both return the details built above, with the
                // transaction already attached.
                override fun postAppointmentInfoDryRun(appointmentId: Int, appointmentParams: AppointmentParams) =
                    SimpleCall(QuameraPayAppointmentInfoResponse(appointmentDetails = details))

                // The params and the attempt reference are ignored; the answer is the same
                // appointment, carrying DEPOSIT_TRANSACTION_ID as its transaction.
                override fun postPayForAppointment(
                    appointmentId: Int,
                    posTransactionActionParams: PosTransactionActionParams,
                    nethoneAttemptReference: String,
                ) = SimpleCall(QuameraPayAppointmentInfoResponse(appointmentDetails = details))
            }
        )
    }
}
