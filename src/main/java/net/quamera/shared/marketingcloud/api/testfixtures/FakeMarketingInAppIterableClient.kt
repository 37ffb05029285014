/*
 * Fake in-app client: while shouldDeferNext is set, each queried id is deferred into a FIFO list
 * that pollDeferredIterableMessageId drains from the front; showing a message drops it from that
 * list, and closes are only counted.
 */
package net.quamera.shared.marketingcloud.api.testfixtures

import net.quamera.shared.marketingcloud.api.MarketingInAppIterableClient

public class FakeMarketingInAppIterableClient : MarketingInAppIterableClient {
    public var iterableClosedCount: Int = 0
        private set
    public var iterableShownMessageId: String? = null
        private set

    public var shouldDeferNext: Boolean = false
    public val deferredMessageIds: MutableList<String> = mutableListOf()

    override fun shouldDeferIterable(messageId: String): Boolean {
        return if (shouldDeferNext) {
            deferredMessageIds += messageId
            true
        } else false
    }

    override fun onIterableMessageShown(messageId: String) {
        iterableShownMessageId = messageId
        // Removes only the first matching entry, so a duplicated deferred id stays queued once.
        deferredMessageIds.remove(messageId)
    }

    override fun onIterableMessageClosed() {
        iterableClosedCount++
    }

    override fun pollDeferredIterableMessageId(): String? =
        if (deferredMessageIds.isEmpty()) null else deferredMessageIds.removeFirst()
}
