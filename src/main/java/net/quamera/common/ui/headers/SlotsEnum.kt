/*
 * Lists the four slot identifiers used in header layouts.
 */
package net.quamera.common.ui.headers

enum class SlotsEnum {
    LEFT_ICON,
    TEXT,
    TEXT_FOR_CALCULATION,
    RIGHT_CONTENT
}
