package com.salesforce.marketingcloud.inboxmodels

/**
 * Identifies the interactive element inside an [InboxMessage] that the subscriber engaged
 * with.
 */
enum class InboxInteractionType {
    /** A CTA button inside the message. */
    CTA,

    /** A button inside the message. */
    BUTTON,
}
