/*
 * Click callback that calls the wrapped tab's onClick handler each time it is invoked.
 */
package net.quamera.common.ui.tabs

internal class ScrollableTabsOnClick(private val tabParams: TabParams) : () -> Unit {
    override fun invoke() {
        tabParams.onClick()
    }
}
