/*
 * Puts each invoked string into the caller's properties map as "notification_type", overwriting
 * any earlier value.
 */
package net.quamera.customer.utils.analytics

internal class BookingNotificationTypeSetter(private val properties: MutableMap<String, Any>) : (String) -> Unit {
    override fun invoke(it: String) {
        properties["notification_type"] = it
    }
}
