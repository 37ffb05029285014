package com.salesforce.marketingcloud.inboxmodels

/**
 * Carries the interactive element an end user engaged with inside an [InboxMessage].
 *
 * @property type the [InboxInteractionType] of the element.
 * @property id the element identifier, or `null`.
 */
data class InboxMessageInteraction(val type: InboxInteractionType, val id: String?) {

    /**
     * Same shape as the data class default; a missing id prints as null.
     */
    override fun toString(): String = "InboxMessageInteraction(" +
        "type=$type, " +
        "id=$id" +
        ")"
}
