/*
 * Holds a screen name as a string in value; CustomFirebaseScreenName is one implementation.
 */
package net.quamera.customer.analytics.definitions.firebase

interface FirebaseScreenNamePayload {
    val value: String
}
