package com.salesforce.marketingcloud.inboxmodels

import com.salesforce.marketingcloud.sfmcsdk.components.events.Event

import kotlin.jvm.JvmStatic

/**
 * Fired when the user opens an inbox message.
 *
 * @property row The inbox analytics row for the opened message.
 */
data class InboxOpenEvent private constructor(val row: InboxAnalyticsRow,
      private val messageSource: Event.Producer) :
      InboxEvent(
            module = Event.Producer.INBOX_FEATURE_MODULE,
            source = messageSource
      ) {


    /**
     * Replaces the generated data-class string so the row's contents never appear in the text
     * form.
     */
    override fun toString(): String {
        return "InboxOpenEvent()"
    }

    internal companion object {
        /**
         * Both the row and the event source are taken from the message.
         */
        @JvmStatic
        fun create(message: InboxMessage): InboxOpenEvent =
              InboxOpenEvent(message.toAnalyticsRow(), message.source)
    }
}
