/*
 * Puts each invoked string into the caller's properties map as "sort_by", overwriting any earlier
 * value.
 */
package net.quamera.customer.utils.analytics

internal class BookingSortBySetter(private val properties: MutableMap<String, Any>) : (String) -> Unit {
    override fun invoke(it: String) {
        properties["sort_by"] = it
    }
}
