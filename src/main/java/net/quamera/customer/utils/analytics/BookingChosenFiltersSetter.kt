/*
 * Puts each invoked string into the caller's properties map as "chosen_filters", overwriting any
 * earlier value.
 */
package net.quamera.customer.utils.analytics

internal class BookingChosenFiltersSetter(private val properties: MutableMap<String, Any>) : (String) -> Unit {
    override fun invoke(it: String) {
        properties["chosen_filters"] = it
    }
}
