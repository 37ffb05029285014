/*
 * Renders a text badge from a BadgeParams value, with an optional start icon, text and optional
 * end icon. Badge reads the size to pick icon size, paddings, letter spacing and typography. It
 * reads the style through badgeBackground, badgeBorder and getContentTint, which map each style to
 * theme colours. The text and both icons share one content tint unless the start icon asks for its
 * own. An outer Box carries border, background, width cap, clip and click handling, and an inner
 * Row lays out the content. The previews render every size and style, icon-only and clickable
 * variants, and two font-scale extremes.
 */
package net.quamera.common.ui.textindicators

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.capitalize
import androidx.compose.ui.text.intl.Locale
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.em
import androidx.compose.ui.unit.sp
import net.quamera.common.ui.R
import net.quamera.common.ui.textindicators.BadgeParams.Style.Basic
import net.quamera.common.ui.textindicators.BadgeParams.Style.Black
import net.quamera.common.ui.textindicators.BadgeParams.Style.Boost
import net.quamera.common.ui.textindicators.BadgeParams.Style.QuameraPay
import net.quamera.common.ui.textindicators.BadgeParams.Style.Disabled
import net.quamera.common.ui.textindicators.BadgeParams.Style.GradientPurple
import net.quamera.common.ui.textindicators.BadgeParams.Style.Gray
import net.quamera.common.ui.textindicators.BadgeParams.Style.Klarna
import net.quamera.common.ui.textindicators.BadgeParams.Style.Negative
import net.quamera.common.ui.textindicators.BadgeParams.Style.Positive
import net.quamera.common.ui.textindicators.BadgeParams.Style.Raw
import net.quamera.common.ui.textindicators.BadgeParams.Style.Sea
import net.quamera.common.ui.textindicators.BadgeParams.Style.Warning
import net.quamera.common.ui.textindicators.BadgeParams.Style.White
import net.quamera.common.ui.theme.QuameraTheme
import net.quamera.common.ui.utils.QuameraColor
import net.quamera.common.ui.utils.QuameraGradient
import net.quamera.common.ui.utils.IconParams
import net.quamera.common.ui.utils.conditional
import net.quamera.common.ui.utils.toDp

/**
 * Every visual value is derived from params on each composition and nothing is remembered, so a
 * changed BadgeParams field takes effect on the next composition.
 */
@Composable
@Suppress("LongMethod")
public fun Badge(
    params: BadgeParams,
    modifier: Modifier = Modifier,
) {
    val size = params.size

    // Icon sizes are given in sp and converted with toDp, so they follow the font scale as the
    // text does, while the paddings below are fixed dp. Large and ExtraLarge share 16sp.
    val iconSize: Dp = when (size) {
        is BadgeParams.Size.Small -> 12.sp.toDp()
        is BadgeParams.Size.Large -> 16.sp.toDp()
        is BadgeParams.Size.ExtraLarge -> 16.sp.toDp()
    }

    // ExtraLarge differs from Large only in padding: 8dp on every side instead of 4dp. Small keeps
    // 4dp horizontally but has only 2dp vertically.
    val horizontalPadding = when (size) {
        is BadgeParams.Size.Small -> 4.dp
        is BadgeParams.Size.Large -> 4.dp
        is BadgeParams.Size.ExtraLarge -> 8.dp
    }

    // These paddings reach the Row only for non-Raw styles; a Raw badge ignores both.
    val verticalPadding = when (size) {
        is BadgeParams.Size.Small -> 2.dp
        is BadgeParams.Size.Large -> 4.dp
        is BadgeParams.Size.ExtraLarge -> 8.dp
    }

    // This is the gap between the text and its neighbour or the badge edge. A Raw badge with no
    // start icon gets 0dp, so its text sits flush, but any start icon forces 4dp, even on Raw.
    // Example: an ExtraLarge Basic badge with no icons gets 8dp of row padding plus 4dp here, 12dp
    // from edge to text.
    val startPadding = when {
        params.startIcon != null -> 4.dp
        params.style != Raw -> 4.dp
        else -> 0.dp
    }

    // Mirrors startPadding for the end side, keyed on endIcon instead of startIcon.
    val endPadding = when {
        params.endIcon != null -> 4.dp
        params.style != Raw -> 4.dp
        else -> 0.dp
    }

    // RoundedCornerShape(50) rounds each corner by 50 percent of the shorter side, giving fully
    // rounded ends; Raw uses a plain rectangle. The same shape feeds border, background and clip,
    // so all three outlines match.
    val shape: Shape = if (params.style != Raw) RoundedCornerShape(50) else RectangleShape

    // Resolved once and shared by the text, the end icon and any start icon whose tint is
    // QuameraColor.Default.
    val contentTint: Color = getContentTint(params.style)

    // With no maxWidth the badge is as wide as its content; with one, widthIn caps it and the text
    // below ellipsizes.
    val widthModifier = params.maxWidth?.let { width ->
        Modifier.widthIn(max = width)
    } ?: Modifier

    // A null onClick adds no clickable modifier, so a non-interactive badge gets no ripple or
    // click semantics.
    val clickModifier = params.onClick?.let { onClick ->
        Modifier.clickable(onClick = onClick)
    } ?: Modifier

    // Multiplied by em below, so spacing scales with the text size: Small text is tracked wider
    // (0.07em) than Large and ExtraLarge (0.03em).
    val letterSpacing: Float = when (size) {
        is BadgeParams.Size.Small -> 0.07f
        is BadgeParams.Size.Large, is BadgeParams.Size.ExtraLarge -> 0.03f
    }

    // Large and ExtraLarge share labelS, so between them only padding differs.
    val textStyle: TextStyle = when (size) {
        is BadgeParams.Size.Small -> QuameraTheme.typography.labelXS
        is BadgeParams.Size.Large -> QuameraTheme.typography.labelS
        is BadgeParams.Size.ExtraLarge -> QuameraTheme.typography.labelS
    }

    // Modifier order matters here. Border and background are drawn with the shape, widthIn then
    // limits the size, and clip comes before clickable so the press ripple stays inside the
    // rounded outline. The caller's modifier comes first, so its own padding or size applies
    // outside the badge's border.
    Box(
        modifier = modifier
            .badgeBorder(params, shape = shape)
            .badgeBackground(params.style, shape)
            .then(widthModifier)
            .clip(shape)
            .then(clickModifier),
        contentAlignment = params.contentAlignment,
    ) {
        // Raw badges get no inner padding at all. IntrinsicSize.Max sizes the Row to its content's
        // widest intrinsic width, so the weighted text does not stretch the badge to fill a wider
        // parent.
        Row(
            modifier = Modifier
                .conditional(
                    condition = params.style != Raw,
                    ifTrue = Modifier.padding(
                        horizontal = horizontalPadding,
                        vertical = verticalPadding,
                    ),
                )
                .width(IntrinsicSize.Max),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // QuameraColor.Default means "follow the style's content tint". Any other value is
            // resolved by invoke(), so one icon can keep its own colouring, as the Unspecified
            // preview does.
            params.startIcon?.let { icon ->
                val iconTint: Color =
                    if (icon.iconTint == QuameraColor.Default) {
                        contentTint
                    } else {
                        icon.iconTint.invoke()
                    }

                // The icon reuses the badge text as its content description, so with null text it
                // has none.
                Icon(
                    painter = painterResource(id = icon.iconId),
                    contentDescription = params.text,
                    modifier = Modifier
                        .size(iconSize)
                        .testTag("badge_start_icon"),
                    tint = iconTint,
                )
            }

            // capitalize upper-cases only the first character, using the current locale, so
            // "discount" shows as "Discount" and the rest is left as is. weight(1f) gives the text
            // the space left after the icons. When maxWidth limits the badge, the text is what
            // shrinks and ellipsizes after maxLines.
            params.text?.let { text ->
                Text(
                    text = text.capitalize(Locale.current),
                    modifier = Modifier
                        .padding(start = startPadding, end = endPadding)
                        .weight(1f)
                        .testTag("badge_text"),
                    color = contentTint,
                    letterSpacing = letterSpacing.em,
                    textAlign = TextAlign.Center,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = params.maxLines,
                    style = textStyle,
                )
            }

            // Unlike startIcon, endIcon is used directly as a resource id, so it has no tint
            // option and always takes the style's content tint.
            params.endIcon?.let { endIcon ->
                Icon(
                    painter = painterResource(id = endIcon),
                    contentDescription = params.text,
                    modifier = Modifier
                        .size(iconSize)
                        .testTag("badge_end_icon"),
                    tint = contentTint,
                )
            }
        }
    }
}

/**
 * Only the White style gets a border, 1dp wide and by default in the theme's primary border
 * colour, drawn in the badge shape.
 */
@Composable
private fun Modifier.badgeBorder(
    params: BadgeParams,
    color: Color = QuameraTheme.colors.borderPrimary,
    shape: Shape,
): Modifier =
    conditional(
        condition = params.style == White,
        ifTrue = Modifier.border(
            width = 1.dp,
            color = color,
            shape = shape,
        ),
    )

/**
 * Paints the badge background in the given shape. GradientPurple uses the purple gradient brush;
 * every other style uses a flat theme colour.
 */
@Composable
private fun Modifier.badgeBackground(
    style: BadgeParams.Style,
    shape: Shape,
): Modifier {
    val isGradient: Boolean = style == GradientPurple
    val gradientModifier: Modifier =
        Modifier.background(
            brush = QuameraGradient.GradientPurple(),
            shape = shape,
        )

    // Raw maps to transparent, so only its text and icons show. GradientPurple has no branch of
    // its own and lands in else; for it isGradient is true, so conditional receives the gradient
    // as its ifTrue modifier.
    val backgroundColor: Color =
        when (style) {
            Basic -> QuameraTheme.colors.backgroundSecondary
            Gray -> QuameraTheme.colors.backgroundQuaternary
            Sea -> QuameraTheme.colors.backgroundSeaLight
            Positive -> QuameraTheme.colors.backgroundPositiveLight
            Warning -> QuameraTheme.colors.backgroundWarningLight
            Negative -> QuameraTheme.colors.backgroundNegativeLight
            Boost -> QuameraTheme.colors.backgroundVioletLight
            White -> QuameraTheme.colors.backgroundPrimary
            Raw -> QuameraTheme.colors.transparent
            Disabled -> QuameraTheme.colors.backgroundDisabled
            Black -> QuameraTheme.colors.backgroundBlack
            QuameraPay -> QuameraTheme.colors.backgroundQuameraPayLight
            Klarna -> QuameraTheme.colors.brandKlarnaBackground
            else -> QuameraTheme.colors.backgroundSecondary
        }

    return conditional(
        condition = isGradient,
        ifTrue = gradientModifier,
        ifFalse = Modifier.background(
            color = backgroundColor,
            shape = shape,
        ),
    )
}

/**
 * Maps each style to its content colour. Sea, Positive, Warning, Negative, Boost and QuameraPay
 * pair the light background from badgeBackground with the stronger colour of the same family.
 * Black and GradientPurple use white. As a when expression with no else, it must list every Style
 * entry, so adding a style fails to compile here until it gets a tint.
 */
@Composable
private fun getContentTint(style: BadgeParams.Style): Color =
    when (style) {
        Basic -> QuameraTheme.colors.contentPrimary
        Gray -> QuameraTheme.colors.contentPrimary
        Sea -> QuameraTheme.colors.backgroundSea
        Positive -> QuameraTheme.colors.backgroundPositive
        Warning -> QuameraTheme.colors.backgroundWarning
        Negative -> QuameraTheme.colors.backgroundNegative
        Boost -> QuameraTheme.colors.backgroundViolet
        White -> QuameraTheme.colors.contentPrimary
        Raw -> QuameraTheme.colors.contentPrimary
        Disabled -> QuameraTheme.colors.contentDisabled
        Black -> QuameraTheme.colors.contentWhite
        GradientPurple -> QuameraTheme.colors.contentWhite
        QuameraPay -> QuameraTheme.colors.backgroundQuameraPay
        Klarna -> QuameraTheme.colors.brandKlarnaContent
    }

/**
 * Grid preview: the left group shows badges with text and the right group shows icon-only badges.
 * Within each group there is one column per size and one row per style, plus a Basic badge whose
 * start icon keeps its own colours.
 */
@Preview
@Composable
private fun Preview() {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(16.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.Top,
    ) {
        Row(
            horizontalArrangement = Arrangement.spacedBy(16.dp),
            verticalAlignment = Alignment.Top,
        ) {
            BadgeParams.Size.getEntries().forEach { size ->
                Column(
                    verticalArrangement = Arrangement.spacedBy(16.dp),
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    BadgeParams.Style.entries.forEach { style: BadgeParams.Style ->
                        Badge(
                            BadgeParams(
                                text = style.name,
                                style = style,
                                startIcon = R.drawable.misc_discount,
                                size = size,
                            ),
                        )
                    }
                    // QuameraColor.Unspecified is not Default, so this icon's tint comes from
                    // invoke() rather than the style's content tint.
                    Badge(
                        BadgeParams(
                            text = "Color icon",
                            style = BadgeParams.Style.Basic,
                            startIcon = IconParams(
                                iconId = R.drawable.brands_google_small,
                                iconTint = QuameraColor.Unspecified,
                            ),
                            size = size,
                        ),
                    )
                }
            }
        }

        // Same grid with text = null, so each badge is only the start icon inside the row padding.
        Row(
            horizontalArrangement = Arrangement.spacedBy(16.dp),
            verticalAlignment = Alignment.Top,
        ) {
            BadgeParams.Size.getEntries().forEach { size ->
                Column(
                    verticalArrangement = Arrangement.spacedBy(16.dp),
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    BadgeParams.Style.entries.forEach { style: BadgeParams.Style ->
                        Badge(
                            BadgeParams(
                                text = null,
                                startIcon = R.drawable.misc_discount,
                                style = style,
                                size = size,
                            ),
                        )
                    }
                    Badge(
                        BadgeParams(
                            text = null,
                            startIcon = IconParams(
                                iconId = R.drawable.brands_google_small,
                                iconTint = QuameraColor.Unspecified,
                            ),
                            style = BadgeParams.Style.Basic,
                            size = size,
                        ),
                    )
                }
            }
        }
    }
}

/**
 * Shows a Small text-and-icon badge in every size beside the same params with text and icon
 * removed. The second column shows an empty badge with only padding and background, and the two
 * columns split the width evenly through weight(1f).
 */
@Preview
@Composable
private fun ShortBadgesPreview() {
    val params = BadgeParams(
        text = "Badge message",
        style = BadgeParams.Style.Basic,
        startIcon = R.drawable.misc_discount,
        size = BadgeParams.Size.Small,
    )
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,
    ) {
        Column(
            modifier = Modifier
                .padding(16.dp)
                .weight(1f),
            verticalArrangement = Arrangement.spacedBy(8.dp),
            horizontalAlignment = Alignment.Start,
        ) {
            BadgeParams.Size.getEntries().forEach { size: BadgeParams.Size ->
                Badge(params.copy(style = BadgeParams.Style.Basic, size = size))
            }
        }
        Column(
            modifier = Modifier
                .padding(16.dp)
                .weight(1f),
            verticalArrangement = Arrangement.spacedBy(8.dp),
            horizontalAlignment = Alignment.Start,
        ) {
            BadgeParams.Size.getEntries().forEach { size: BadgeParams.Size ->
                Badge(
                    params.copy(
                        text = null,
                        style = BadgeParams.Style.Basic,
                        size = size,
                        startIcon = null,
                    ),
                )
            }
        }
    }
}

@Preview
@Composable
private fun PreviewActionableBadges() {
    Column(
        verticalArrangement = Arrangement.spacedBy(16.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // Renders every style with a Large size built from a no-op click lambda.
        BadgeParams.Style.entries.forEach { style: BadgeParams.Style ->
            val onClick = {}
            Badge(
                BadgeParams(
                    text = style.name,
                    style = style,
                    startIcon = R.drawable.misc_discount,
                    size = BadgeParams.Size.Large(onClick),
                ),
            )
        }
    }
}

/**
 * Reuses ShortBadgesPreview at 1.4x font scale here and 0.6x below. The text and the sp-based icon
 * sizes scale, while the dp paddings stay fixed.
 */
@Preview(fontScale = 1.4f)
@Composable
private fun PreviewFontScaleLarge() {
    ShortBadgesPreview()
}

@Preview(fontScale = 0.6f)
@Composable
private fun PreviewFontScaleSmall() {
    ShortBadgesPreview()
}
