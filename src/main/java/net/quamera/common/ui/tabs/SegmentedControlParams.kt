/*
 * One segment's title, click action and optional Int icon, defaulting to null.
 */
package net.quamera.common.ui.tabs

data class SegmentedControlParams(
    val title: String,
    val icon: Int? = null,
    val onClick: () -> Unit,
)
