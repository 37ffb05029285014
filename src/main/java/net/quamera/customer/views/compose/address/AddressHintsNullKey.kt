/*
 * Function object that ignores its argument and always returns null.
 */
package net.quamera.customer.views.compose.address

object AddressHintsNullKey : ((Any?) -> Void?) {
    override fun invoke(
        item: Any?
    ): Void? = null
}
