/*
 * Puts each invoked string into the caller's properties map as "slot_label", overwriting any
 * earlier value.
 */
package net.quamera.customer.utils.analytics

internal class BookingSlotLabelSetter(private val properties: MutableMap<String, Any>) : (String) -> Unit {
    override fun invoke(it: String) {
        properties["slot_label"] = it
    }
}
