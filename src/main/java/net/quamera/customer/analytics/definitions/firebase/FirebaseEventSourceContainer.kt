/*
 * Lets an implementing type expose an event source, whose text is read through its value property.
 */
package net.quamera.customer.analytics.definitions.firebase

interface FirebaseEventSourceContainer {
    val source: FirebaseEventSourcePayload
}
