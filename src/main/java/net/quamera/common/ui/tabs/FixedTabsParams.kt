/*
 * Fills the TabsParams tab list, selected index and color for a fixed tab row.
 */
package net.quamera.common.ui.tabs

data class FixedTabsParams(
    override val tabList: List<TabParams>,
    override val selectedTabIndex: Int,
    override val contentColor: TabsParams.Color,
) : TabsParams() {
    companion object
}
