package com.salesforce.marketingcloud.inappmessagingfeature.messages.iam

import com.salesforce.marketingcloud.UrlHandler
import com.salesforce.marketingcloud.inappmessaging.models.InAppMessage
import com.salesforce.marketingcloud.inappmessaging.models.MessageCompletedEvent
import com.salesforce.marketingcloud.inappmessagingfeature.media.IamImageHandler

/**
 * What a message's display activity asks of the in-app component: the one display slot, which it
 * holds under its [token] while the message is on screen, and the handlers for images and links.
 */
internal interface InternalIamManager {
    fun handleMessageFinished(message: InAppMessage, token: String, completedEvent: MessageCompletedEvent)

    /** True when the slot was free (or already this token's) and is now held for [token]. */
    fun acquireDisplaySlot(message: InAppMessage, token: String): Boolean

    /** True when [token] still holds the slot, e.g. after the activity was recreated. */
    fun reclaimDisplaySlot(message: InAppMessage, token: String): Boolean

    /** The activity went away without finishing; the slot is released unless reclaimed soon. */
    fun suspendDisplaySlot(message: InAppMessage, token: String, completedEvent: MessageCompletedEvent)

    fun imageHandler(): IamImageHandler?

    fun urlHandler(): UrlHandler?
}
