/*
 * Puts each invoked string into the caller's properties map as "query", overwriting any earlier
 * value.
 */
package net.quamera.customer.utils.analytics

internal class BookingQuerySetter(private val properties: MutableMap<String, Any>) : (String) -> Unit {
    override fun invoke(it: String) {
        properties["query"] = it
    }
}
