/*
 * Describes a two-line small button: header, text, color, enabled flag, icon visibility and click
 * callback.
 */
package net.quamera.common.ui.buttons

data class SmallTwoLinesButtonParams(
    val header: String,
    val text: String,
    val enabled: Boolean = true,
    val color: Color = Color.White,
    val isIconVisible: Boolean = false,
    val onClick: () -> Unit,
) {

    companion object {}

    enum class Color {
        White,
        Black,
        Sea,
    }
}
