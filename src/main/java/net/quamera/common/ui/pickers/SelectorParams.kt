/*
 * Holds a selector's items, starting index, visible row count and index-change callback.
 */
package net.quamera.common.ui.pickers

data class SelectorParams(
    val items: List<String>,
    val selectedItemIndex: Int = 0,
    var visibleItemCount: Int = 5,
    val onValueUpdate: (Int) -> Unit
) {

    init {
        // Clamps the count into 3..7 on every construction, copy() included, so 9 becomes 7 and 1
        // becomes 3.
        visibleItemCount = visibleItemCount.coerceIn(MIN_VISIBLE_ITEMS_COUNT, MAX_VISIBLE_ITEMS_COUNT)
    }

    companion object {
        private const val MAX_VISIBLE_ITEMS_COUNT = 7
        private const val MIN_VISIBLE_ITEMS_COUNT = 3
    }
}
