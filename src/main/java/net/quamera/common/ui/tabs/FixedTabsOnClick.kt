package net.quamera.common.ui.tabs

/**
 * Click callback that calls the wrapped tab's onClick handler each time it is invoked.
 */
internal class FixedTabsOnClick(private val tabParams: TabParams) : () -> Unit {
    override fun invoke() {
        tabParams.onClick()
    }
}
