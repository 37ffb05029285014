/*
 * Puts each invoked string into the caller's properties map as "availability_level", overwriting
 * any earlier value.
 */
package net.quamera.customer.utils.analytics

internal class BookingAvailabilityLevelSetter(private val properties: MutableMap<String, Any>) : (String) -> Unit {
    override fun invoke(it: String) {
        properties["availability_level"] = it
    }
}
