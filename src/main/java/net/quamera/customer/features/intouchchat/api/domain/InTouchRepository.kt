/*
 * Contract for in-touch chat: handling push messages, observing the unread count, and deciding
 * whether an appointment shows a chat button. It also covers the user lifecycle: setup after
 * booking, logout, and FCM token refresh.
 */
package net.quamera.customer.features.intouchchat.api.domain

import com.google.firebase.messaging.RemoteMessage
import kotlinx.coroutines.flow.Flow
import net.quamera.customer.lib.data.BookingStatus

interface InTouchRepository {
    fun handlePushRemoteMessage(remoteMessage: RemoteMessage): Boolean
    fun observeNewMessagesCount(): Flow<Int?>

    fun shouldShowChatButtonForAppointment(businessId: Int?, bookingStatus: BookingStatus): Boolean

    fun initializeUserAfterMakingAppointmentIfNeeded(businessId: Int?)
    fun logout()
    fun onFcmTokenRefreshed(token: String)
}
