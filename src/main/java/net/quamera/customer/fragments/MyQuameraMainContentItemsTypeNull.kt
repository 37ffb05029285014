/*
 * Content-type function that returns null for any item it receives.
 */
package net.quamera.customer.fragments

object MyQuameraMainContentItemsTypeNull : Function1<Any?, Nothing?> {
    override fun invoke(item: Any?): Nothing? = null
}
