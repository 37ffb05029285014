/*
 * Draws one tab of a scrollable row, looked up by its index in the tab list, as a non-fixed Tab.
 * The tab is marked selected only when its index equals the row's selected index. It is sized to
 * its widest content, clickable, and padded 12 dp on each side.
 */
package net.quamera.common.ui.tabs

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

@Composable
internal fun LazyItemScope.ScrollableTabItem(
    index: Int,
    tabList: List<TabParams>,
    tabsParams: ScrollableTabsParams
) {
    // Throws if index is outside tabList; the lazy row content asks only for indices below
    // tabList.size.
    val tabParams = tabList[index]
    // remember keyed on tabParams keeps one click object across recompositions and makes a new one
    // only when the tab's params change. Because clickable comes before padding, the 12 dp padding
    // counts as part of the clickable area.
    Tab(
        tabParams = tabParams,
        isFixedTab = false,
        isTabSelected = tabsParams.selectedTabIndex == index,
        contentColor = tabsParams.contentColor,
        modifier = Modifier
            .width(IntrinsicSize.Max)
            .clickable(
                onClick = remember(tabParams) { ScrollableTabsOnClick(tabParams) },
            )
            .padding(horizontal = 12.dp),
    )
}
