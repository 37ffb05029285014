package net.quamera.common.ui.tabs

internal class ScrollableTabItemType<T>(
    private val items: List<T>
) : (Int) -> Any? {
    // Items have no distinct content type; the item is still read by index.
    override fun invoke(index: Int): Any? {
        items[index]
        // A null content type puts every tab in one shared reuse pool.
        return null
    }
}
