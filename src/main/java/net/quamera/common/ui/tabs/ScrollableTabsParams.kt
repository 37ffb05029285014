/*
 * Fills the TabsParams tab list, selection and color for scrollable tabs, plus a gradientEnabled
 * flag.
 */
package net.quamera.common.ui.tabs

data class ScrollableTabsParams(
    override val tabList: List<TabParams>,
    override val selectedTabIndex: Int,
    override val contentColor: TabsParams.Color,
    val gradientEnabled: Boolean,
) : TabsParams() {
    companion object
}
