/*
 * Turns a per-item content-type function into a per-index one; an index outside items throws.
 */
package net.quamera.customer.fragments

private class MainContentItemsContentType(private val contentType: (Any?) -> Any?, private val items: List<Any?>) : (Int) -> Any? {
    override fun invoke(index: Int): Any? = contentType.invoke(items.get(index))
}
