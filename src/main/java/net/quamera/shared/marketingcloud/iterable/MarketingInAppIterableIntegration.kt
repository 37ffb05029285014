package net.quamera.shared.marketingcloud.iterable

import com.galsavan.iterableapi.IterableInAppHandler
import com.galsavan.iterableapi.IterableInAppMessage

import javax.inject.Inject
import javax.inject.Singleton

import net.quamera.shared.marketingcloud.api.MarketingInAppDualRunGate
import net.quamera.shared.marketingcloud.api.MarketingInAppIterableClient

/**
 * Bridge between the Iterable in-app flow and Marketing Cloud. Composed with
 * [IterableMcInAppPresenter] and [IterableMcInAppCloseObserver], it creates the
 * `IterableInAppHandler` for `IterableApi.setInAppHandler`.
 */
@Singleton
public class MarketingInAppIterableIntegration @Inject constructor(
    private val presenter: IterableMcInAppPresenter,
    private val closeObserver: IterableMcInAppCloseObserver,
    private val iterableClient: MarketingInAppIterableClient,
    private val dualRunGate: MarketingInAppDualRunGate,
) {
    /** Creates the [IterableInAppHandler]; [shouldShowForApp] is the consumer-supplied per-app filter. */
    public fun createInAppHandler(
        shouldShowForApp: (IterableInAppMessage) -> Boolean,
    ): IterableInAppHandler {
        // Register the close observer alongside the in-app handler, so both are wired together.
        closeObserver.register()
        // The gate is read for each message, not when the handler is created. The per-app filter
        // runs first, so messages for other apps are skipped even without Marketing Cloud.
        return IterableInAppHandler { message ->
            when {
                // An in-app not meant for this app is skipped.
                !shouldShowForApp(message) -> IterableInAppHandler.InAppResponse.SKIP
                // Without Marketing Cloud, Iterable shows the message itself.
                !dualRunGate.isMarketingCloudEnabled() -> IterableInAppHandler.InAppResponse.SHOW
                else -> {
                    // Show it via the presenter unless the client defers it; the SDK's own
                    // display path is skipped either way.
                    if (!iterableClient.shouldDeferIterable(message.messageId)) {
                        // The presenter reports the shown message and tracks its id before
                        // display.
                        presenter.show(message)
                    }
                    // Else: a deferred message is shown later by MarketingInAppIterableSlotListener.
                    IterableInAppHandler.InAppResponse.SKIP
                }
            }
        }
    }
}
