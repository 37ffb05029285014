/*
 * Builds a chip's color set from the theme and picks one color per draw state. create reads the
 * current accent color and theme palette once, turns the base color and the selected-color choice
 * into a palette, and fills the ten colors of a ChipsColors. The three color functions then choose
 * among those stored colors by the enabled, selected and pressed flags. They wrap the result in
 * rememberUpdatedState so that a chip reads a State that tracks flag changes across
 * recompositions. create reads composition locals, so it must run inside a composition.
 */
package net.quamera.common.ui.buttons

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.graphics.Color
import net.quamera.common.ui.theme.AccentColor
import net.quamera.common.ui.theme.QuameraTheme
import net.quamera.common.ui.theme.LocalAccentColor

/**
 * The constructor is internal, so code outside this module gets instances only from create. As a
 * data class, two sets with equal colors compare equal.
 */
data class ChipsColors internal constructor(
    private val backgroundColor: Color,
    private val contentColor: Color,
    private val disabledBackgroundColor: Color,
    private val disabledContentColor: Color,
    private val selectedBackgroundColor: Color,
    private val selectedContentColor: Color,
    private val pressedBackgroundColor: Color,
    private val pressedSelectedBackgroundColor: Color,
    private val borderColor: Color,
    private val selectedBorderColor: Color,
) {
    /**
     * The disabled color takes precedence over every other flag: enabled=false with pressed=true
     * still returns disabledBackgroundColor. Otherwise pressed beats plain selection, and it
     * splits on whether the chip is selected.
     */
    @Composable
    fun backgroundColor(enabled: Boolean, selected: Boolean, pressed: Boolean): State<Color> {
        return rememberUpdatedState(
            when {
                !enabled -> disabledBackgroundColor
                pressed -> if (selected) pressedSelectedBackgroundColor else pressedBackgroundColor
                else -> if (selected) selectedBackgroundColor else backgroundColor
            }
        )
    }

    /**
     * Pressing does not change the content color, and disabled takes precedence over selected.
     */
    @Composable
    fun contentColor(enabled: Boolean, selected: Boolean): State<Color> {
        return rememberUpdatedState(
            when {
                !enabled -> disabledContentColor
                selected -> selectedContentColor
                else -> contentColor
            }
        )
    }

    /**
     * The enabled flag is not consulted, so a disabled selected chip still gets
     * selectedBorderColor.
     */
    @Composable
    fun borderColor(selected: Boolean): State<Color> {
        return rememberUpdatedState(
            when {
                selected -> selectedBorderColor
                else -> borderColor
            }
        )
    }

    companion object {

        @Composable
        fun create(
            color: ChipsParams.Color,
            selectedColor: ChipsParams.SelectedColor,
        ): ChipsColors {
            // The accent selection follows the theme's current accent color
            val chipsSelectedPalette = when (selectedColor) {
                ChipsParams.SelectedColor.Black -> ChipsSelectedPalette.Black
                // An accent of Black maps to the Neutral palette rather than the Black palette, so
                // it never yields backgroundBlack. This when has no else branch, so every new
                // AccentColor value needs a branch here.
                ChipsParams.SelectedColor.Accent -> when (LocalAccentColor.current) {
                    AccentColor.Sea -> ChipsSelectedPalette.Sea
                    AccentColor.Black -> ChipsSelectedPalette.Neutral
                }
            }
            return ChipsColors(
                backgroundColor = when (color) {
                    ChipsParams.Color.White -> QuameraTheme.colors.backgroundPrimary
                    ChipsParams.Color.Gray -> QuameraTheme.colors.backgroundSecondary
                },
                contentColor = QuameraTheme.colors.contentPrimary,
                disabledBackgroundColor = when (color) {
                    // Only Gray chips change to backgroundDisabled when disabled. White chips keep
                    // backgroundPrimary.
                    ChipsParams.Color.White -> QuameraTheme.colors.backgroundPrimary
                    ChipsParams.Color.Gray -> QuameraTheme.colors.backgroundDisabled
                },
                disabledContentColor = QuameraTheme.colors.contentDisabled,
                selectedBackgroundColor = when (chipsSelectedPalette) {
                    ChipsSelectedPalette.Black -> QuameraTheme.colors.backgroundBlack
                    ChipsSelectedPalette.Sea -> QuameraTheme.colors.backgroundSeaLight
                    // Neutral keeps the chip's own tone. For Gray it equals the unselected
                    // background, so a selected gray neutral chip differs from an unselected one
                    // only in its border.
                    ChipsSelectedPalette.Neutral -> when (color) {
                        ChipsParams.Color.White -> QuameraTheme.colors.backgroundTertiary
                        ChipsParams.Color.Gray -> QuameraTheme.colors.backgroundSecondary
                    }
                },
                selectedContentColor = when (chipsSelectedPalette) {
                    ChipsSelectedPalette.Black -> QuameraTheme.colors.contentWhite
                    ChipsSelectedPalette.Sea,
                    ChipsSelectedPalette.Neutral -> QuameraTheme.colors.contentPrimary
                },
                pressedBackgroundColor = when (color) {
                    ChipsParams.Color.White -> QuameraTheme.colors.pressedWhite
                    ChipsParams.Color.Gray -> QuameraTheme.colors.pressedGray
                },
                pressedSelectedBackgroundColor = when (chipsSelectedPalette) {
                    ChipsSelectedPalette.Black -> QuameraTheme.colors.pressedBlack
                    ChipsSelectedPalette.Sea -> QuameraTheme.colors.pressedSeaLight
                    // A Neutral pressed selected chip reuses the same pressed colors as an
                    // unselected pressed chip.
                    ChipsSelectedPalette.Neutral -> when (color) {
                        ChipsParams.Color.White -> QuameraTheme.colors.pressedWhite
                        ChipsParams.Color.Gray -> QuameraTheme.colors.pressedGray
                    }
                },
                borderColor = QuameraTheme.colors.borderPrimary,
                selectedBorderColor = when (chipsSelectedPalette) {
                    ChipsSelectedPalette.Black -> QuameraTheme.colors.borderBlack
                    ChipsSelectedPalette.Sea -> QuameraTheme.colors.borderSea
                    // Neutral shares borderBlack with the Black palette.
                    ChipsSelectedPalette.Neutral -> QuameraTheme.colors.borderBlack
                },
            )
        }
    }
}
