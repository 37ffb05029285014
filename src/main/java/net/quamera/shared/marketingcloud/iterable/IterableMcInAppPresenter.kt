package net.quamera.shared.marketingcloud.iterable

import com.galsavan.iterableapi.IterableApi
import com.galsavan.iterableapi.IterableInAppMessage

import javax.inject.Inject
import javax.inject.Singleton

import kotlin.time.Duration.Companion.milliseconds

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import net.quamera.shared.marketingcloud.api.MarketingInAppIterableClient

/**
 * Presents Iterable-origin in-app messages through the Iterable SDK, reporting the shown
 * message to [MarketingInAppIterableClient] and tracking it in [IterableMcInAppCloseObserver].
 */
@Singleton
class IterableMcInAppPresenter @Inject constructor(
    private val iterableClient: MarketingInAppIterableClient,
    /** Reports the close of the presented Iterable in-app. */
    internal val closeObserver: IterableMcInAppCloseObserver,
    // Application-scoped, as the presenter is a process-wide singleton.
    private val applicationScope: CoroutineScope,
) {

    /** Presents an Iterable in-app via Iterable's own view after a short delay. */
    fun show(message: IterableInAppMessage) {
        val messageId = message.messageId

        // Reported and tracked before the delayed display, so the observer already holds the id
        // when Iterable calls back on dismissal.
        iterableClient.onIterableMessageShown(messageId)
        // Track the presenting messageId so the close observer can detect its dismissal.
        closeObserver.trackPresenting(messageId)

        // show returns at once; the SDK display runs later on the application scope.
        applicationScope.launch {
            // Each message waits 100 ms before it reaches Iterable.
            delay(SHOW_DELAY)
            // Inbox messages are kept in the inbox; all others are consumed when shown.
            IterableApi.getInstance().inAppManager.showMessage(
                message,
                !message.isInboxMessage,
            ) { _ -> closeObserver.onUserDismissed() }
        }
    }

    private companion object {
        /** Delay before handing the message to Iterable for display. */
        val SHOW_DELAY = 100.milliseconds
    }
}
