/*
 * Converts each invoked number to a Double and stores it in the caller's properties map as
 * "total_price".
 */
package net.quamera.customer.utils.analytics

internal class BookingTotalPriceSetter(private val properties: MutableMap<String, Any>) : (Number) -> Unit {
    override fun invoke(it: Number) {
        properties["total_price"] = it.toDouble()
    }
}
