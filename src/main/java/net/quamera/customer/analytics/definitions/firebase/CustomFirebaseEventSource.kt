/*
 * Wraps any caller-supplied string as an event source payload; as a data class, two instances with
 * the same string are equal.
 */
package net.quamera.customer.analytics.definitions.firebase

data class CustomFirebaseEventSource(
    override val value: String,
) : FirebaseEventSourcePayload
