/*
 * Puts each invoked string into the caller's properties map as "email", overwriting any earlier
 * value.
 */
package net.quamera.customer.utils.analytics

internal class MobilePaymentEmailSetter(private val properties: MutableMap<String, Any>) : (String) -> Unit {
    override fun invoke(it: String) {
        properties["email"] = it
    }
}
