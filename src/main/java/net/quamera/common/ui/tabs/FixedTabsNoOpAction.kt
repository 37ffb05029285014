/*
 * Provides a single shared click action that does nothing when invoked.
 */
package net.quamera.common.ui.tabs

internal object FixedTabsNoOpAction : () -> Unit {
    override fun invoke() {}
}
