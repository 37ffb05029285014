package net.quamera.customer.features.assistant.impl.handoff

/**
 * URL scheme used when building booking-handoff deep links.
 */
internal data class HandoffScheme(val scheme: String)
