/*
 * Three palette choices for a selected chip: Neutral, Sea and Black.
 */
package net.quamera.common.ui.buttons

internal enum class ChipsSelectedPalette {
    Neutral,
    Sea,
    Black,
}
