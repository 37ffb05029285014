/*
 * Holds an event source as a string in value; CustomFirebaseEventSource is one implementation.
 */
package net.quamera.customer.analytics.definitions.firebase

interface FirebaseEventSourcePayload {
    val value: String
}
