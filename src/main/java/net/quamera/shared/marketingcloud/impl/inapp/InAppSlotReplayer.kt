package net.quamera.shared.marketingcloud.impl.inapp

import com.salesforce.marketingcloud.inappmessagingfeature.InAppMessagingFeature
import dagger.Lazy
import javax.inject.Inject
import javax.inject.Singleton
import net.quamera.shared.marketingcloud.api.MarketingInAppSlotListener

/**
 * Replays the in-app display slot once it frees up.
 *
 * Replay order:
 *   1. The next queued MC message, shown through InAppMessagingFeature.requestSdk.
 *   2. Otherwise the MarketingInAppSlotListener is told that the slot is available.
 */
@Singleton
public class InAppSlotReplayer @Inject constructor(
    private val coordinator: InAppDisplayCoordinator,
    /** Lazy so the listener is resolved only when first needed. */
    private val slotListener: Lazy<MarketingInAppSlotListener>,
) {
    public fun replay() {
        // A non-null id has already claimed the slot, so the SDK's shouldShowMessage for it
        // returns true.
        val next = coordinator.takeNextMarketingId()
        if (next != null) {
            InAppMessagingFeature.requestSdk { feature -> feature.inAppMessageManager.showMessage(next) }
            return
        }
        // Reached only when no Marketing Cloud id was taken, so each replay does exactly one of
        // the two.
        slotListener.get().onInAppSlotAvailable()
    }
}
