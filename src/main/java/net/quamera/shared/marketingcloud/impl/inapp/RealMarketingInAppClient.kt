package net.quamera.shared.marketingcloud.impl.inapp

import javax.inject.Inject
import javax.inject.Singleton
import net.quamera.shared.marketingcloud.api.MarketingInAppClient
import net.quamera.shared.marketingcloud.api.MarketingInAppIterableClient

/**
 * Client-facing arbitration: pausing display, and the Iterable side's defer, shown, closed and drain calls.
 */
@Singleton
public class RealMarketingInAppClient @Inject constructor(
    private val coordinator: InAppDisplayCoordinator,
    private val iterableArbitration: InAppIterableArbitration,
    private val replayer: InAppSlotReplayer,
) : MarketingInAppClient, MarketingInAppIterableClient {

    override fun setDisplayPaused(paused: Boolean) {
        // Pausing does not replay; denied messages queue until un-paused.
        coordinator.setDisplayPaused(paused)
        /**
         * Un-pausing replays the slot so held MC messages are shown.
         */
        if (!paused) replayer.replay()
    }

    override fun shouldDeferIterable(messageId: String): Boolean =
        iterableArbitration.shouldDeferIterable(messageId)

    override fun onIterableMessageShown(messageId: String) {
        iterableArbitration.onIterableShown(messageId)
    }

    override fun onIterableMessageClosed() {
        iterableArbitration.onIterableClosed()
        // Runs after the peer flag is cleared, so a queued Marketing Cloud message can claim the
        // slot.
        replayer.replay()
    }

    /**
     * Next deferred Iterable message id ready to show, or null while the slot is busy or nothing is deferred.
     */
    override fun pollDeferredIterableMessageId(): String? = iterableArbitration.pollDeferredIterableId()
}
