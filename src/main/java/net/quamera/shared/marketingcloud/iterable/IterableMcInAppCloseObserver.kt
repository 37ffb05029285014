package net.quamera.shared.marketingcloud.iterable

import com.galsavan.iterableapi.IterableApi
import com.galsavan.iterableapi.IterableInAppManager

import javax.inject.Inject
import javax.inject.Singleton

import net.quamera.shared.marketingcloud.api.MarketingInAppDualRunGate
import net.quamera.shared.marketingcloud.api.MarketingInAppIterableClient

/**
 * Tracks the Iterable in-app message currently being presented and tells the
 * [MarketingInAppIterableClient] once it is closed.
 *
 * A close is detected either through the explicit dismissal callback ([onUserDismissed]) or
 * when an inbox update shows that the presented message is no longer in the live inbox.
 */
@Singleton
class IterableMcInAppCloseObserver @Inject constructor(
    private val iterableClient: MarketingInAppIterableClient,
    private val dualRunGate: MarketingInAppDualRunGate,
    // Read the live inbox to verify a message is really gone before treating an
    // inbox update as a dismissal.
    private val messages: IterableInAppMessages,
) : IterableInAppManager.Listener {

    private val lock = Any()
    /**
     * Id of the message on screen. Null when none is presented or its close was already reported.
     */
    private var presentingMessageId: String? = null
    private var registered = false

    /** Registers this observer with Iterable's in-app manager once the SDK is initialised. */
    fun register() {
        if (registered) return
        IterableApi.onSDKInitialized {
            IterableApi.getInstance().inAppManager.addListener(this)
            registered = true
        }
    }

    /** Call right before presenting an Iterable in-app message. */
    fun trackPresenting(messageId: String) {
        synchronized(lock) { presentingMessageId = messageId }
    }

    /**
     * Explicit dismissal callback for an Iterable in-app shown by [IterableMcInAppPresenter].
     * Guarded by the dual-run gate so nothing is reported while Marketing Cloud isn't enabled.
     */
    fun onUserDismissed() {
        if (!dualRunGate.isMarketingCloudEnabled()) return
        notifyClosed()
    }

    override fun onInboxUpdated() {
        if (!dualRunGate.isMarketingCloudEnabled()) return
        // An inbox update alone is not a dismissal: the presented message only counts as
        // closed when it is no longer found in the live inbox.
        val current = synchronized(lock) { presentingMessageId } ?: return
        if (messages.find(current) == null) {
            notifyClosed()
        }
    }

    private fun notifyClosed() {
        synchronized(lock) {
            // Checking and clearing under one lock reports a close at most once per tracked
            // message, even when the dismissal callback and an inbox update both fire.
            if (presentingMessageId == null) return
            presentingMessageId = null
            // Runs under the lock, so a new trackPresenting cannot slip in between clearing the id
            // and reporting the close.
            iterableClient.onIterableMessageClosed()
        }
    }
}
