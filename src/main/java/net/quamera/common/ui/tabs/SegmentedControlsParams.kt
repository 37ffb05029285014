/*
 * Holds a segmented control's segments, its selected segment index and its dark or light tone.
 */
package net.quamera.common.ui.tabs

data class SegmentedControlsParams(
    val tabList: List<SegmentedControlParams>,
    val selectedTabIndex: Int,
    val tone: Tone,
) {
    enum class Tone {
        DARK, LIGHT
    }

    companion object
}
