/*
 * Returns null for any argument, giving every item the same null content type.
 */
package net.quamera.customer.fragments

private object MainContentItemsTypeNull : (Any?) -> Nothing? {
    override fun invoke(it: Any?): Nothing? = null
}
