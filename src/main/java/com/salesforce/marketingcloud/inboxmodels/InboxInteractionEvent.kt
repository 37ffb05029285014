/*
 * Builds an interaction event from a message, recording its analytics row, the interaction, the
 * message's own source and, for button taps, the matching button's label.
 */
package com.salesforce.marketingcloud.inboxmodels

import com.salesforce.marketingcloud.sfmcsdk.components.events.Event

/**
 * Immutable payload for an inbox message interaction.
 */
data class InboxInteractionEvent private constructor(
    val row: InboxAnalyticsRow,
    val interaction: InboxMessageInteraction,
    val buttonText: String?,
    private val messageSource: Event.Producer,
) : InboxEvent(Event.Producer.INBOX_FEATURE_MODULE, source = messageSource) {

    override fun toString() = "InboxInteractionEvent(interactionType=${interaction.type})"

    companion object {
        @JvmStatic
        fun create(message: InboxMessage, interaction: InboxMessageInteraction): InboxInteractionEvent {
            // Only BUTTON interactions look up a label; every other type stores null.
            val buttonText = if (interaction.type == InboxInteractionType.BUTTON) {
                // Matches the interaction id against button ids; yields null when the message has
                // no buttons or none matches.
                message.buttons?.firstOrNull { it.id == interaction.id }?.text
            } else {
                null
            }
            return InboxInteractionEvent(
                message.toAnalyticsRow(),
                interaction,
                buttonText,
                message.source,
            )
        }
    }
}
