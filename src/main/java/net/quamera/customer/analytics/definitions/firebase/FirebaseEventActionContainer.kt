/*
 * Lets an implementing type expose a single event action through its action property.
 */
package net.quamera.customer.analytics.definitions.firebase

interface FirebaseEventActionContainer {
    val action: FirebaseEventAction
}
