/*
 * Describes a tab bar as items in display order plus the index of the selected one. Each item
 * carries its own selection callback and an optional notification badge with a type and offset.
 */
package net.quamera.common.ui

import net.quamera.common.ui.utils.IndicatorType

data class TabBarParams(
    val items: List<TabBarItemParams>,
    val selectedTabIndex: Int
) {
    /**
     * An empty companion object lets other code declare extensions reachable as
     * TabBarParams.something.
     */
    companion object;

    data class TabBarItemParams(
        val iconId: Int,
        val text: String,
        val enabled: Boolean = true,
        val notificationParams: NotificationParams? = null,
        val testTag: String? = null,
        val onTabSelected: () -> Unit
    )

    data class NotificationParams(
        val type: IndicatorType,
        val notificationOffset: NotificationOffset = NotificationOffset.Regular,
    ) {
        enum class NotificationOffset {
            Regular, Large,
        }
    }
}
