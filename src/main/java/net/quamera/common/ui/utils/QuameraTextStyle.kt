/*
 * Names each text style of the theme so that a style can be passed around as a plain value and
 * resolved later. Calling an entry like a function reads the matching style from
 * QuameraTheme.typography, and this must happen inside a composition. Unspecified instead returns
 * whatever LocalTextStyle provides at that point.
 */
package net.quamera.common.ui.utils

import androidx.compose.material.LocalTextStyle
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.TextStyle
import net.quamera.common.ui.theme.QuameraTheme

enum class QuameraTextStyle {
    Heading3XL,
    Heading2XL,
    HeadingXL,
    HeadingL,
    HeadingM,
    HeadingS,
    HeadingXS,
    Subheading8XL,
    Subheading7XL,
    Subheading6XL,
    Subheading5XL,
    Subheading4XL,
    Subheading3XL,
    Subheading2XL,
    SubheadingXL,
    SubheadingL,
    SubheadingM,
    SubheadingS,
    SubheadingXS,
    LabelXL,
    LabelL,
    LabelM,
    LabelS,
    LabelXS,
    ParagraphXL,
    ParagraphL,
    ParagraphM,
    ParagraphS,
    ParagraphXS,
    CustomBold_14_14,
    CustomSemiBold_10_16,
    /**
     * Has no theme entry and falls back to the ambient text style, so its result depends on the
     * enclosing composition.
     */
    Unspecified,
    ;

    /**
     * Composable because it reads QuameraTheme and LocalTextStyle, so calling it from
     * non-composable code will not compile.
     */
    @Composable
    operator fun invoke(): TextStyle =
        when (this) {
            // Each entry maps to the typography field of the same name with a lowercase first
            // letter, for example HeadingM to headingM.
            Heading3XL -> QuameraTheme.typography.heading3XL
            Heading2XL -> QuameraTheme.typography.heading2XL
            HeadingXL -> QuameraTheme.typography.headingXL
            HeadingL -> QuameraTheme.typography.headingL
            HeadingM -> QuameraTheme.typography.headingM
            HeadingS -> QuameraTheme.typography.headingS
            HeadingXS -> QuameraTheme.typography.headingXS
            Subheading8XL -> QuameraTheme.typography.subheading8XL
            Subheading7XL -> QuameraTheme.typography.subheading7XL
            Subheading6XL -> QuameraTheme.typography.subheading6XL
            Subheading5XL -> QuameraTheme.typography.subheading5XL
            Subheading4XL -> QuameraTheme.typography.subheading4XL
            Subheading3XL -> QuameraTheme.typography.subheading3XL
            Subheading2XL -> QuameraTheme.typography.subheading2XL
            SubheadingXL -> QuameraTheme.typography.subheadingXL
            SubheadingL -> QuameraTheme.typography.subheadingL
            SubheadingM -> QuameraTheme.typography.subheadingM
            SubheadingS -> QuameraTheme.typography.subheadingS
            SubheadingXS -> QuameraTheme.typography.subheadingXS
            LabelXL -> QuameraTheme.typography.labelXL
            LabelL -> QuameraTheme.typography.labelL
            LabelM -> QuameraTheme.typography.labelM
            LabelS -> QuameraTheme.typography.labelS
            LabelXS -> QuameraTheme.typography.labelXS
            ParagraphXL -> QuameraTheme.typography.paragraphXL
            ParagraphL -> QuameraTheme.typography.paragraphL
            ParagraphM -> QuameraTheme.typography.paragraphM
            ParagraphS -> QuameraTheme.typography.paragraphS
            ParagraphXS -> QuameraTheme.typography.paragraphXS
            CustomBold_14_14 -> QuameraTheme.typography.customBold_14_14
            CustomSemiBold_10_16 -> QuameraTheme.typography.customSemiBold_10_16
            // For example, under ProvideTextStyle(QuameraTheme.typography.labelM), Unspecified
            // yields labelM rather than a fixed theme style.
            Unspecified -> LocalTextStyle.current
        }
}
