/*
 * Sealed base for tab row settings: the tab list, the selected index and a black or white content
 * color.
 */
package net.quamera.common.ui.tabs

sealed class TabsParams {
    abstract val tabList: List<TabParams>
    abstract val selectedTabIndex: Int
    abstract val contentColor: Color

    enum class Color {
        BLACK, WHITE,
    }
}
