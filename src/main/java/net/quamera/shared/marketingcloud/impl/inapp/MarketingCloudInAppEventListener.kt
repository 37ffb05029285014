/*
 * Routes Marketing Cloud in-app callbacks into the shared coordinator, so a message is admitted
 * only with consent and a free slot, claims the slot once shown, and on close frees it and hands
 * it to the next queued message or the slot listener.
 */
package net.quamera.shared.marketingcloud.impl.inapp

import com.salesforce.marketingcloud.inappmessaging.models.InAppMessage
import com.salesforce.marketingcloud.inappmessagingfeature.InAppMessageCloseAction
import com.salesforce.marketingcloud.inappmessagingfeature.InAppMessageManager
import javax.inject.Inject
import javax.inject.Singleton
import net.quamera.shared.marketingcloud.impl.consent.MarketingCloudConsentGate

/**
 * InAppMessageManager.EventListener covering the MC half of the arbitration. shouldShowMessage applies the consent gate
 * before asking the coordinator.
 */
@Singleton
internal class MarketingCloudInAppEventListener @Inject constructor(
    private val coordinator: InAppDisplayCoordinator,
    private val replayer: InAppSlotReplayer,
    private val consentGate: MarketingCloudConsentGate,
) : InAppMessageManager.EventListener {

    override fun shouldShowMessage(message: InAppMessage): Boolean {
        // Consent is checked first, so a refused message is neither shown nor queued for replay.
        if (!consentGate.isConsentGranted()) return false
        return coordinator.shouldShowMarketing(message.id)
    }

    override fun didShowMessage(message: InAppMessage) {
        coordinator.onMarketingShown(message.id)
    }

    override fun didCloseMessage(message: InAppMessage, action: InAppMessageCloseAction) {
        coordinator.onMarketingClosed()
        // Releasing the slot must come first; otherwise takeNextMarketingId still sees it held and
        // returns null.
        replayer.replay()
    }
}
