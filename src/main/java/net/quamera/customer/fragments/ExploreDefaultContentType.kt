/*
 * Content-type function that ignores its item and always returns null.
 */
package net.quamera.customer.fragments

internal object ExploreDefaultContentType : (Any?) -> Nothing? {
    override fun invoke(item: Any?): Nothing? = null
}
