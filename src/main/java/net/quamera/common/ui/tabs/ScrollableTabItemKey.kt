/*
 * Turns a key function of index and item into a key lookup that needs only the index, reading the
 * item from the list.
 */
package net.quamera.common.ui.tabs

internal class ScrollableTabItemKey<T>(
    private val key: (index: Int, T) -> Any,
    private val items: List<T>
) : (Int) -> Any {
    override fun invoke(index: Int) = key.invoke(index, items[index])
}
