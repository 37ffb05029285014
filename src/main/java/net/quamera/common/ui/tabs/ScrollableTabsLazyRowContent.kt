/*
 * Fills a lazy row with one ScrollableTabItem for each entry in the params' tab list.
 */
package net.quamera.common.ui.tabs

import androidx.compose.foundation.lazy.LazyListScope

internal class ScrollableTabsLazyRowContent(
    private val tabsParams: ScrollableTabsParams
) : (LazyListScope) -> Unit {
    override fun invoke(lazyRow: LazyListScope) {
        val tabList = tabsParams.tabList
        // With key set to null, items are identified by position, so item state follows the index
        // rather than the tab.
        lazyRow.items(
            count = tabList.size,
            key = null,
            contentType = ScrollableTabItemType(tabList),
            itemContent = { index ->
                ScrollableTabItem(index, tabList, tabsParams)
            },
        )
    }
}
