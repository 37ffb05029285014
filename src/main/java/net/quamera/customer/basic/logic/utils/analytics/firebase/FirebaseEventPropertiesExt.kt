/*
 * Builds the flat property map for a Firebase analytics event from typed containers. The public
 * builder calls the private addTo extensions, which copy each wrapped value's string under its
 * key.
 */
package net.quamera.customer.basic.logic.utils.analytics.firebase

import net.quamera.customer.analytics.definitions.firebase.FirebaseEventActionContainer
import net.quamera.customer.analytics.definitions.firebase.FirebaseEventSourceContainer
import net.quamera.customer.analytics.definitions.firebase.FirebaseScreenNameContainer

fun createFirebaseEventProperties(
    screenName: FirebaseScreenNameContainer,
    eventAction: FirebaseEventActionContainer,
    sourceWithPropertyName: Pair<String, FirebaseEventSourceContainer>? = null
): MutableMap<String, Any> {
    // The map is mutable, so callers can add further properties before logging.
    return mutableMapOf<String, Any>().apply {
        screenName.addTo(this)
        eventAction.addTo(this)
        // The source is optional, and its key comes from the caller. With no pair the map has
        // exactly two entries. With ("entrance", APPOINTMENTS_LIST) it gains a third key,
        // "entrance". A property name of "screen_name" or "event_action" would overwrite the value
        // set just above.
        sourceWithPropertyName?.let { (propertyName, source) ->
            source.addTo(propertyName, this)
        }
    }
}

private fun FirebaseEventActionContainer.addTo(properties: MutableMap<String, Any>) {
    properties["event_action"] = action.value
}

private fun FirebaseScreenNameContainer.addTo(properties: MutableMap<String, Any>) {
    properties["screen_name"] = screenName.value
}

private fun FirebaseEventSourceContainer.addTo(
    propertyName: String,
    properties: MutableMap<String, Any>
) {
    properties[propertyName] = source.value
}
