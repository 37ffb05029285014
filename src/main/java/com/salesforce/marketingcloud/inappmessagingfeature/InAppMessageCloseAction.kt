/*
 * Pairs a dismiss reason with an optional identifier for a closed in-app message.
 */
package com.salesforce.marketingcloud.inappmessagingfeature

import kotlin.jvm.JvmStatic

/**
 * @param actionType Enum: AUTO, BUTTON, CLOSED, or UNKNOWN
 * @param id Optional identifier
 */
data class InAppMessageCloseAction(val actionType: InAppMessageDismissReason, val id: String?) {
    /**
     * Each reason carries a fixed integer code, 1 to 4 in declaration order.
     */
    enum class InAppMessageDismissReason(val value: Int) {
        AUTO(1),
        BUTTON(2),
        CLOSED(3),
        UNKNOWN(4)
    }

    companion object {
        /**
         * Matches the completion event string exactly and case-sensitively; any other string,
         * including an empty one, gives UNKNOWN, e.g. "dismissed" gives CLOSED (3).
         */
        @JvmStatic
        fun fromCompletionEventType(completionType: String): InAppMessageDismissReason = when (completionType) {
            "autoDismissed" -> InAppMessageDismissReason.AUTO
            "dismissed" -> InAppMessageDismissReason.CLOSED
            "buttonClicked" -> InAppMessageDismissReason.BUTTON
            else -> InAppMessageDismissReason.UNKNOWN
        }
    }
}
