/*
 * Builds text styles on a single Proxima font family. Each of the four role helpers fixes a weight
 * and passes its size and line height to textStyle, which adds the shared settings. Subheading and
 * paragraph both use Normal weight, so equal inputs give them equal styles.
 */
@file:JvmName("TypographyKt")

package net.quamera.common.ui.theme

import androidx.compose.ui.text.ExperimentalTextApi
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.LineHeightStyle
import androidx.compose.ui.unit.TextUnit
import net.quamera.common.ui.R

/**
 * Each weight maps to its own font resource, and a request for another weight, such as Medium, is
 * matched to the closest of these three.
 */
internal val Proxima = FontFamily(
    Font(R.font.proximanova_regular, FontWeight.Normal),
    Font(R.font.proximanova_semibold, FontWeight.SemiBold),
    Font(R.font.proximanova_bold, FontWeight.Bold)
)

internal fun headingTextStyle(fontSize : TextUnit, lineHeight: TextUnit) =
    textStyle(fontSize = fontSize, fontWeight = FontWeight.Bold, lineHeight = lineHeight)

internal fun subHeadingTextStyle(fontSize : TextUnit, lineHeight: TextUnit) =
    textStyle(fontSize = fontSize, fontWeight = FontWeight.Normal, lineHeight = lineHeight)

internal fun labelTextStyle(fontSize : TextUnit, lineHeight: TextUnit) =
    textStyle(fontSize = fontSize, fontWeight = FontWeight.SemiBold, lineHeight = lineHeight)

internal fun paragraphTextStyle(fontSize : TextUnit, lineHeight: TextUnit) =
    textStyle(fontSize = fontSize, fontWeight = FontWeight.Normal, lineHeight = lineHeight)

/**
 * Font padding is turned off and text is centred in its line height with no trim. The extra line
 * height then falls evenly above and below every line, including the first and last, so line
 * spacing follows lineHeight instead of the font's own padding.
 */
@OptIn(ExperimentalTextApi::class)
internal fun textStyle(fontSize : TextUnit, fontWeight: FontWeight, lineHeight: TextUnit) = TextStyle(
    fontSize = fontSize,
    fontWeight = fontWeight,
    fontFamily = Proxima,
    lineHeight = lineHeight,
    platformStyle = androidx.compose.ui.text.PlatformTextStyle(
        includeFontPadding = false
    ),
    lineHeightStyle = LineHeightStyle(
        alignment = LineHeightStyle.Alignment.Center,
        trim = LineHeightStyle.Trim.None,
    )
)
