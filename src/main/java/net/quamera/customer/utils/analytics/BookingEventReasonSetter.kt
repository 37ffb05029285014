/*
 * Puts each invoked string into the caller's properties map as "event_reason", overwriting any
 * earlier value.
 */
package net.quamera.customer.utils.analytics

internal class BookingEventReasonSetter(private val properties: MutableMap<String, Any>) : (String) -> Unit {
    override fun invoke(it: String) {
        properties["event_reason"] = it
    }
}
