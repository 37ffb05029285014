/*
 * Wraps any caller-supplied string as a screen name payload; as a data class, two instances with
 * the same string are equal.
 */
package net.quamera.customer.analytics.definitions.firebase

data class CustomFirebaseScreenName(
    override val value: String,
) : FirebaseScreenNamePayload
