/*
 * Lists two accent options, Black and Sea, with ordinals 0 and 1.
 */
package net.quamera.common.ui.theme

enum class AccentColor {
    Black, Sea
}
