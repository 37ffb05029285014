/*
 * Test double for InTouchRepository. Tests set the unread count and the chat-button answer through
 * public vars. It never handles push messages, and every lifecycle call does nothing.
 */
package net.quamera.customer.features.intouchchat.api.testfixtures

import com.google.firebase.messaging.RemoteMessage
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf
import net.quamera.customer.features.intouchchat.api.domain.InTouchRepository
import net.quamera.customer.lib.data.BookingStatus

class FakeInTouchRepository: InTouchRepository {

    var newMessagesCount: Int? = null
    var shouldShowChatButtonForBusiness: Boolean = false

    /**
     * flowOf reads newMessagesCount when this method is called, so set the count before observing.
     * Later changes are not emitted.
     */
    override fun observeNewMessagesCount(): Flow<Int?> = flowOf(newMessagesCount)

    /**
     * Returns the same answer for every business id and booking status.
     */
    override fun shouldShowChatButtonForAppointment(businessId: Int?, bookingStatus: BookingStatus) = shouldShowChatButtonForBusiness

    override fun handlePushRemoteMessage(remoteMessage: RemoteMessage): Boolean = false

    override fun initializeUserAfterMakingAppointmentIfNeeded(businessId: Int?) = Unit

    override fun logout() = Unit

    override fun onFcmTokenRefreshed(token: String) = Unit
}
