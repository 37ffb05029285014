/*
 * Bundles fixed layout settings for two vertical staffer item sizes, so a caller picks one
 * constant and reads all its dimensions and feature flags together. Only textStyle depends on the
 * theme and needs a composition.
 */
package net.quamera.customer.booking.views.staffers

import androidx.compose.runtime.Composable
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import net.quamera.common.ui.theme.QuameraTheme

enum class VerticalStafferItemSize(
    val avatarWithTickIcon: Boolean,
    val textWidth: Dp,
    val textTopPadding: Dp,
    val withRatingSelection: Boolean,
    val noPreferencesDividerHeight: Dp,
) {
    /**
     * Medium is the only size that offers rating selection and omits the tick icon, and its text
     * gets no top padding.
     */
    Medium(
        avatarWithTickIcon = false,
        textWidth = 64.dp,
        textTopPadding = 0.dp,
        withRatingSelection = true,
        noPreferencesDividerHeight = 56.dp
    ),
    /**
     * Large has 16 dp wider text and a 28 dp taller divider than Medium (80 vs 64, 84 vs 56).
     */
    Large(
        avatarWithTickIcon = true,
        textWidth = 80.dp,
        textTopPadding = 2.dp,
        withRatingSelection = false,
        noPreferencesDividerHeight = 84.dp
    );

    /**
     * This getter reads QuameraTheme, so it can only be read inside a composition.
     */
    val textStyle: TextStyle
        @Composable get() = when (this) {
            Medium -> QuameraTheme.typography.labelS
            Large -> QuameraTheme.typography.labelM
        }
}
