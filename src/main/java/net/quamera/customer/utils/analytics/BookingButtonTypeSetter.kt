/*
 * Puts each invoked string into the caller's properties map as "button_type", overwriting any
 * earlier value.
 */
package net.quamera.customer.utils.analytics

internal class BookingButtonTypeSetter(private val properties: MutableMap<String, Any>) : (String) -> Unit {
    override fun invoke(it: String) {
        properties["button_type"] = it
    }
}
