/*
 * Maps an index to its item's key through the given key function.
 */
package net.quamera.customer.fragments

internal class ExploreItemKeyLookup(
    private val key: (Any?) -> Any,
    private val items: List<Any?>,
) : (Int) -> Any {
    override fun invoke(index: Int): Any {
        return key(items[index])
    }
}
