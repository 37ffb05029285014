/*
 * Registers and unregisters this device's FCM token with the backend push notification endpoint.
 * Both paths fetch the token asynchronously through getToken, then queue a PUT or DELETE on
 * NotificationsRegisterRequest through the shared async connection handler. Registration is
 * skipped when no account is logged in, and unregistration calls onFinished for a missing token, a
 * thrown exception, or once the delete's response arrives.
 */
package net.quamera.customer.fcm

import android.util.Log
import com.google.firebase.messaging.FirebaseMessaging
import net.quamera.common.base.utils.StringUtils
import net.quamera.common.base.utils.StringUtils.letNotEmpty
import net.quamera.common.base.networking.response.BaseResponse
import net.quamera.customer.QuameraApplication
import net.quamera.customer.lib.connection.RequestResultListener
import net.quamera.customer.basic.logic.resolvers.BasicCacheResolver
import net.quamera.customer.lib.connection.request.cust.pushnotification.NotificationsRegisterRequest

object FcmRegistrationManager {

    private const val TAG = "FcmRegistrationManager"

    fun register(cacheResolver: BasicCacheResolver) {
        // Without a logged-in account id no token is fetched or sent.
        cacheResolver.loggedInAccount?.id ?: return

        getToken {
            // A failed or empty token is dropped; nothing is retried.
            if (it != null) {
                it.letNotEmpty { token -> registerPushNotification(token) }
            }
        }
    }

    fun unregister(onFinished: () -> Unit) {
        getToken {
            try {
                // The catch covers exceptions while queuing the delete, so the caller is not left
                // waiting.
                if (it.isNullOrEmpty()) onFinished()
                else unregisterPushNotification(it, onFinished)
            } catch (e: Exception) {
                onFinished()
            }
        }
    }

    @JvmStatic
    fun getToken(callback: (value: String?) -> Unit) {

        // Callbacks fire asynchronously; on failure the callback gets null rather than an
        // exception.
        FirebaseMessaging.getInstance().token.addOnSuccessListener {
            callback(it)
        }.addOnFailureListener {
            Log.w(TAG, "Retrieve FCM token failed with exception: $it")
            callback(null)
        }
    }

    private fun registerPushNotification(registrationId: String) {
        val request = QuameraApplication.getConnectionHandlerAsync().getRequestEndpoint(
            NotificationsRegisterRequest::class.java
        )

        // The response is ignored
        QuameraApplication.getConnectionHandlerAsync().addRequest(request.put(registrationId), requestResultListener = null)
    }

    private fun unregisterPushNotification(registrationId: String, onFinished: () -> Unit) {
        val request = QuameraApplication.getConnectionHandlerAsync().getRequestEndpoint(
            NotificationsRegisterRequest::class.java
        )

        QuameraApplication.getConnectionHandlerAsync().addRequest(
            request.delete(registrationId),
            requestResultListener = object : RequestResultListener {
                // Completion fires for any response, including null, so a failed delete still
                // finishes unregistration.
                override fun onRequestResultReady(response: BaseResponse?) = onFinished()
            }
        )
    }
}
