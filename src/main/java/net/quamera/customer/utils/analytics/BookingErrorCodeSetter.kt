/*
 * Ignores its argument and writes the constructor's errorCode into the caller's properties map as
 * "error_code".
 */
package net.quamera.customer.utils.analytics

internal class BookingErrorCodeSetter(private val properties: MutableMap<String, Any>, private val errorCode: String) : (String) -> Unit {
    override fun invoke(it: String) {
        properties["error_code"] = errorCode
    }
}
