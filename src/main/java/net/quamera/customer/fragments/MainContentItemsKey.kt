/*
 * Resolves a key by index: reads items[index], which must be in range, then applies key.
 */
package net.quamera.customer.fragments

private class MainContentItemsKey(private val key: (Any?) -> Any?, private val items: List<Any?>) : (Int) -> Any? {
    override fun invoke(index: Int): Any? = key.invoke(items.get(index))
}
