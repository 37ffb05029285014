/*
 * Decides whether the in-app chat is active, based on a user-level feature flag, a per-business
 * flag, a remote conversation check and whether a stream user has ever connected, and otherwise
 * hands the work to StreamEngine. The unread count passes through these checks before switching to
 * the engine's own stream. Appointment callers start user initialization in the background on
 * externalScope with ioDispatcher. Push and token callbacks block their caller under a shared
 * timeout. The callUserInitializeForShowChatButton field links shouldShowChatButtonForAppointment
 * and logout, which sets it back to true so the next login can initialize again.
 */
package net.quamera.customer.features.intouchchat.impl.data

import com.google.firebase.messaging.RemoteMessage
import javax.inject.Inject
import javax.inject.Singleton
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeoutOrNull
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import net.quamera.common.base.utils.safeLet
import net.quamera.customer.basic.logic.resolvers.BasicCacheResolver
import net.quamera.customer.basic.logic.utils.analytics.BasicEventUtils
import net.quamera.customer.featuremanagement.definitions.featureflag.CustomerFeatureFlags
import net.quamera.customer.featuremanagement.definitions.model.context.BusinessIdTargeting
import net.quamera.customer.features.intouchchat.api.domain.InTouchRepository
import net.quamera.customer.features.intouchchat.impl.stream.StreamEngine
import net.quamera.customer.lib.data.BookingStatus
import net.quamera.shared.coroutines.write.AsyncWriteQueue
import net.quamera.shared.featuremanagement.api.featureflag.FeatureFlags
import net.quamera.shared.featuremanagement.api.featureflag.isEnabled

@Singleton
internal class RealInTouchRepository @Inject constructor(
    private val externalScope: CoroutineScope,
    private val ioDispatcher: CoroutineDispatcher,
    private val featureFlags: FeatureFlags,
    private val remoteDataSource: InTouchRemoteDataSource,
    private val localDataSource: InTouchLocalDataSource,
    private val streamEngine: StreamEngine,
    private val asyncWriteQueue: AsyncWriteQueue,
    private val cacheResolver: BasicCacheResolver,
) : InTouchRepository {

    /**
     * Set to false by the first eligible chat button call and back to true only by logout.
     */
    private var callUserInitializeForShowChatButton = true

    override fun observeNewMessagesCount(): Flow<Int?> = flow {
        // Collectors get a value at once, before the flag and network checks; when any check
        // fails, this null stays the flow's only value.
        emit(null)
        if (!isFeatureFlagEnabledForUser()) return@flow
        val hasConversations = try {
            remoteDataSource.hasConversations()
        } catch (e: Throwable) {
            // Rethrows if the collector was cancelled, so a cancellation is not turned into a
            // false result.
            currentCoroutineContext().ensureActive()

            // If the check fails, don't activate the chat feature
            false
        }
        if (!hasConversations) return@flow

        emitAll(streamEngine.observeNewMessagesCount())
    }

    override fun initializeUserAfterMakingAppointmentIfNeeded(businessId: Int?) {
        if (businessId == null) return
        if (!isFeatureFlagEnabledForUser()) return
        if (!isFeatureFlagEnabledForBusiness(businessId)) return
        // Fire-and-forget: the call returns before initialization runs, and any failure stays
        // inside externalScope.
        externalScope.launch(ioDispatcher) {
            streamEngine.initializeUserIfNeeded()
        }
    }

    /**
     * The trailing elvis turns a null result from safeLet into false, so this method never returns
     * null.
     */
    override fun shouldShowChatButtonForAppointment(
        businessId: Int?,
        bookingStatus: BookingStatus
    ): Boolean {
        // The stream user is initialized only once per login, the first time a chat button is shown
        return safeLet(bookingStatus, businessId) { bookingStatus, businessId ->
            if (bookingStatus == BookingStatus.ACCEPTED || bookingStatus == BookingStatus.MODIFIED) {
                // Both flags are checked on every call. For example, an ACCEPTED booking with both
                // flags on returns true each time, but only the first such call after login
                // launches initialization.
                if (this.isFeatureFlagEnabledForUser() && this.isFeatureFlagEnabledForBusiness(businessId)) {
                    if (callUserInitializeForShowChatButton) {
                        callUserInitializeForShowChatButton = false
                        externalScope.launch(ioDispatcher) {
                            streamEngine.initializeUserIfNeeded()
                        }
                    }
                    true
                } else {
                    false
                }
            } else {
                false
            }
        } ?: false
    }

    override fun handlePushRemoteMessage(remoteMessage: RemoteMessage): Boolean {
        // Blocks the caller until the message is handled or PUSH_TIMEOUT elapses; a timeout counts as not handled
        return runBlocking {
            withTimeoutOrNull(PUSH_TIMEOUT) {
                // Returns false without reaching the engine when the flag is off or no stream user
                // has ever connected on this device.
                if (!isEligibleForPushNotifications()) return@withTimeoutOrNull false
                streamEngine.handlePushRemoteMessage(remoteMessage)
            } ?: false
        }
    }

    override fun onFcmTokenRefreshed(token: String) {
        // Blocks the calling thread for up to PUSH_TIMEOUT; if it times out, the token is not
        // passed on and nothing reports it.
        runBlocking {
            withTimeoutOrNull(PUSH_TIMEOUT) {
                if (!isEligibleForPushNotifications()) return@withTimeoutOrNull
                streamEngine.onFcmTokenRefreshed(token)
            }
        }
    }

    override fun logout() {
        callUserInitializeForShowChatButton = true
        // The onboarding reset is queued and runs on its own schedule, so it may finish after
        // streamEngine.logout returns.
        asyncWriteQueue.enqueue {
            localDataSource.updateHasEverSeenOnboarding(false)
        }
        streamEngine.logout()
    }

    private suspend fun isEligibleForPushNotifications(): Boolean {
        return if (isFeatureFlagEnabledForUser()) {
            localDataSource.hasEverConnectedUser()
        } else {
            false
        }
    }

    private fun isFeatureFlagEnabledForUser(): Boolean {
        return featureFlags.isEnabled(CustomerFeatureFlags.InTouchChat)
    }

    private fun isFeatureFlagEnabledForBusiness(businessId: Int): Boolean {
        // orEmpty guarantees the targeting context always gets a non-null id, even when no
        // prefixed id is produced.
        val idWithPrefix = BasicEventUtils.getIdWithPrefix(businessId, false, cacheResolver).orEmpty()
        val context = BusinessIdTargeting(idWithPrefix)
        return featureFlags.isEnabled(CustomerFeatureFlags.InTouchChat, context)
    }

    companion object {
        /**
         * Shared by handlePushRemoteMessage and onFcmTokenRefreshed as the longest time either
         * blocks its caller.
         */
        private val PUSH_TIMEOUT = 5.seconds
    }

}
