/*
 * Supplies test fixtures for MeetMeAgainDialogViewModel. getEntryDataObject builds its entry data
 * around a pop-up notification made from the constants, and two MockRequestsResolver extensions
 * register stub requests. Three flags switch push navigation, service activity and whether a
 * pattern hash is present, so one builder covers the different cases a test needs. The stubs
 * answer at once with fixed responses and ignore their arguments.
 */
package net.quamera.customer.mvvm.base.mocks.popups

import net.quamera.customer.basic.logic.mocks.resolvers.SimpleCall
import net.quamera.customer.lib.connection.request.cust.CheckPatternRequest
import net.quamera.customer.lib.connection.request.cust.PopUpNotificationActionRequest
import net.quamera.customer.lib.connection.response.cust.CheckPatternResponse
import net.quamera.customer.lib.connection.response.cust.EmptyResponse
import net.quamera.customer.lib.data.Business
import net.quamera.customer.lib.data.business.resource.Resource
import net.quamera.customer.lib.data.cust.ServiceVariant
import net.quamera.customer.lib.data.cust.Variant
import net.quamera.customer.lib.data.cust.notifications.MeetMeAgainPopUpNotification
import net.quamera.customer.lib.data.cust.notifications.NotificationMessage
import net.quamera.customer.lib.data.cust.notifications.PopUpNotificationAction
import net.quamera.customer.mvvm.base.mocks.resolvers.MockRequestsResolver
import net.quamera.customer.mvvm.dialogs.MeetMeAgainDialogViewModel

object MeetMeAgainDialogMocked {

    const val NOTIFICATION_ID = 12345
    const val HEADER = "Time for a refresh. Ready to rebook?"
    const val PARAGRAPH = "Schedule your next appointment with Beauty Spot"
    const val BUSINESS_ID = 12
    const val APPOINTMENT_ID = 123456
    const val RESOURCE_ID = 1234
    const val SERVICE_VARIANT_ID = 123
    const val SERVICE_NAME = "Haircut"
    const val SERVICE_PRICE = 80.0
    const val PATTERN_HASH = "hash"
    const val PATTERN_DATE = "2023-10-04T13:15:00"

    /**
     * isServiceActive sets both the variant's active flag and the ServiceVariant's isActive, which
     * keeps them in step. When addPatternHash is false, patternHash is null.
     */
    fun getEntryDataObject(
        navigatedFromPush: Boolean = false,
        isServiceActive: Boolean = false,
        addPatternHash: Boolean = false,
    ) =
        MeetMeAgainDialogViewModel.EntryDataObject(
            navigatedFromPush,
            meetMeAgainPopUpNotification = object : MeetMeAgainPopUpNotification(
                resource = Resource(id = RESOURCE_ID),
                message = NotificationMessage(
                    header = HEADER,
                    paragraph = PARAGRAPH
                ),
                appointmentId = APPOINTMENT_ID,
                business = object : Business() {
                    // The literal 12 is the same value as BUSINESS_ID.
                    override val id: Int = 12
                },
                serviceVariant = ServiceVariant(
                    name = SERVICE_NAME,
                    variant = Variant(
                        id = SERVICE_VARIANT_ID,
                        price = SERVICE_PRICE,
                        active = isServiceActive
                    ),
                    isActive = isServiceActive
                ),
                patternHash = if (addPatternHash) PATTERN_HASH else null
            ) {
                // The notification id is overridden with 12345, the value of NOTIFICATION_ID.
                override val id: Int = 12345
            }
        )

    /**
     * The stub answers any patternHash with PATTERN_DATE. This function returns Unit, unlike
     * mockPopUpNotificationActionRequest, so it cannot begin a chain.
     */
    fun MockRequestsResolver.mockCheckPatternRequest() {
        mockRequests(
            object : CheckPatternRequest {
                override fun post(patternHash: String): SimpleCall<CheckPatternResponse> {
                    return SimpleCall(
                        CheckPatternResponse(
                            patternDateString = PATTERN_DATE
                        )
                    )
                }
            }
        )
    }

    /**
     * Registers a stub that returns an EmptyResponse for any id and action. It then returns the
     * resolver so that further mocks can be chained onto it.
     */
    fun MockRequestsResolver.mockPopUpNotificationActionRequest(): MockRequestsResolver {
        mockRequests(
            object : PopUpNotificationActionRequest {
                override fun put(
                    id: Int,
                    action: PopUpNotificationAction
                ): SimpleCall<EmptyResponse> {
                    return SimpleCall(EmptyResponse())
                }
            }
        )
        return this
    }
}
