/*
 * Declares polling a nullable deferred message id, checking deferral for a given id, and callbacks
 * for when a message is shown or closed.
 */
package net.quamera.shared.marketingcloud.api

interface MarketingInAppIterableClient {
    fun pollDeferredIterableMessageId(): String?

    fun shouldDeferIterable(messageId: String): Boolean

    fun onIterableMessageShown(messageId: String)

    fun onIterableMessageClosed()
}
