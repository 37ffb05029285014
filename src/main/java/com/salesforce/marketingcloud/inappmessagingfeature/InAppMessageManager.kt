package com.salesforce.marketingcloud.inappmessagingfeature

import android.graphics.Typeface
import androidx.annotation.ColorInt
import com.salesforce.marketingcloud.inappmessaging.models.InAppMessage

/**
 * The app's control of in-app messages: who decides and hears about each display, which messages
 * stay hidden, and how messages look.
 */
interface InAppMessageManager {

    /**
     * Asked before a message is shown and told when it was shown and closed.
     */
    interface EventListener {
        /** Returning false skips this display. */
        fun shouldShowMessage(message: InAppMessage): Boolean

        fun didShowMessage(message: InAppMessage)

        fun didCloseMessage(message: InAppMessage, action: InAppMessageCloseAction)
    }

    fun setInAppMessageListener(listener: EventListener?)

    /** A suppressed message is never shown again. */
    fun setMessageSuppressed(messageId: String)

    /** Shows the stored message with this id, subject to the listener and display rules. */
    fun showMessage(messageId: String)

    fun setStatusBarColor(@ColorInt color: Int)

    fun setTypeface(typeface: Typeface?)

    @ColorInt
    fun getWindowColor(): Int?

    @ColorInt
    fun getStatusBarColor(): Int

    fun getTypeface(): Typeface?

    @ColorInt
    fun getBackgroundColor(): Int?
}
