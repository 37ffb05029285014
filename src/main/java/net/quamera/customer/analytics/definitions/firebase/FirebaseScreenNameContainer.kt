/*
 * Lets an implementing type expose a screen name, whose text is read through its value property.
 */
package net.quamera.customer.analytics.definitions.firebase

interface FirebaseScreenNameContainer {
    val screenName: FirebaseScreenNamePayload
}
