package net.quamera.shared.marketingcloud.iterable

import com.galsavan.iterableapi.IterableApi

import javax.inject.Inject
import javax.inject.Singleton

import net.quamera.shared.marketingcloud.api.MarketingInAppDualRunGate
import net.quamera.shared.marketingcloud.api.MarketingInAppIterableClient
import net.quamera.shared.marketingcloud.api.MarketingInAppSlotListener

/**
 * Shows a deferred Iterable in-app once an in-app slot becomes available.
 * When [MarketingInAppIterableIntegration] deferred an Iterable-origin in-app, this listener
 * polls its id and shows the message if it is still in the inbox.
 */
@Singleton
public class MarketingInAppIterableSlotListener @Inject constructor(
    private val presenter: IterableMcInAppPresenter,
    private val iterableClient: MarketingInAppIterableClient,
    private val dualRunGate: MarketingInAppDualRunGate,
    private val messages: IterableInAppMessages,
) : MarketingInAppSlotListener {

    override fun onInAppSlotAvailable() {
        // With Marketing Cloud off, nothing is deferred through this path, so the slot is ignored.
        if (!dualRunGate.isMarketingCloudEnabled()) return
        // IterableApi is only usable after SDK init, so the lookup waits for it.
        IterableApi.onSDKInitialized {
            // The id is polled only inside the init callback, once the SDK can look the message
            // up.
            val messageId = iterableClient.pollDeferredIterableMessageId()
                ?: return@onSDKInitialized
            // Look the full message up in the live inbox and show it on the Iterable SDK.
            val message = messages.find(messageId) ?: return@onSDKInitialized
            presenter.show(message)
        }
    }
}
