/*
 * Renders a full-width rounded alert box whose colours and default icon are all picked from the
 * alert type in AlertParams. A row holds the optional icon and a column with the formatted text
 * and an optional action button. Link taps in the text are passed back through the params' tag
 * callback. The private previews feed sample params, including markup-heavy text, into the same
 * composable.
 */
package net.quamera.common.ui.textindicators

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.sp
import androidx.compose.ui.unit.dp

import net.quamera.common.ui.R
import net.quamera.common.ui.SpannedText
import net.quamera.common.ui.SpannedTextParams
import net.quamera.common.ui.buttons.ActionButton
import net.quamera.common.ui.theme.QuameraTheme
import net.quamera.common.ui.utils.QuameraColor
import net.quamera.common.ui.utils.QuameraTextStyle
import net.quamera.common.ui.utils.CustomFontScalePreviews
import net.quamera.common.ui.utils.toDp

/**
 * Rectangle containing user information/feedback.
 */
@Composable
fun Alert(
    params: AlertParams,
    modifier: Modifier = Modifier,
) {
    // Each type maps to its own theme background; adding a Type value forces a new branch in every
    // `when` below, since they are exhaustive.
    val backgroundColor = when (params.type) {
        AlertParams.Type.Neutral -> QuameraTheme.colors.backgroundSecondary
        AlertParams.Type.Warning -> QuameraTheme.colors.backgroundWarningLight
        AlertParams.Type.Error -> QuameraTheme.colors.backgroundNegativeLight
        AlertParams.Type.Success -> QuameraTheme.colors.backgroundPositiveLight
        AlertParams.Type.TipsAndTricks -> QuameraTheme.colors.backgroundVioletLight
        AlertParams.Type.Security -> QuameraTheme.colors.calendarLightBlue3
    }

    // Only Error and Success tint the text; the other four types share ContentPrimary, taken from
    // QuameraColor rather than the theme.
    val textColor = when (params.type) {
        AlertParams.Type.Neutral, AlertParams.Type.Warning, AlertParams.Type.TipsAndTricks, AlertParams.Type.Security -> QuameraColor.ContentPrimary
        AlertParams.Type.Error -> QuameraColor.ContentNegative
        AlertParams.Type.Success -> QuameraColor.ContentPositive
    }

    // A custom icon wins even when withIcon is false; with no custom icon and withIcon false the
    // result is null and no icon is drawn.
    val iconId = params.customIcon ?: if (params.withIcon) {
        when (params.type) {
            AlertParams.Type.Neutral -> R.drawable.control_info_circle_fill_off
            AlertParams.Type.Warning -> R.drawable.control_warning_circle_fill_off
            AlertParams.Type.Error -> R.drawable.control_close_circle_fill_off
            AlertParams.Type.Success -> R.drawable.control_tick_circle_fill_off
            AlertParams.Type.TipsAndTricks -> R.drawable.notification_suggestion
            AlertParams.Type.Security -> R.drawable.payments_shield_secured
        }
    } else {
        null
    }

    // The tint follows the type even for a custom icon, so a custom icon on an Error alert is
    // still tinted contentNegative.
    val iconColor = when (params.type) {
        AlertParams.Type.Neutral -> QuameraTheme.colors.contentSecondary
        AlertParams.Type.Warning -> QuameraTheme.colors.contentWarning
        AlertParams.Type.Error -> QuameraTheme.colors.contentNegative
        AlertParams.Type.Success -> QuameraTheme.colors.contentPositive
        AlertParams.Type.TipsAndTricks -> QuameraTheme.colors.contentPrimary
        AlertParams.Type.Security -> QuameraTheme.colors.calendarStrongBlue4
    }

    // fillMaxWidth is chained after the caller's modifier, so the alert always spans the available
    // width with 12dp corners.
    Surface(
        modifier = modifier.fillMaxWidth(),
        shape = RoundedCornerShape(12.dp),
        color = backgroundColor
    ) {
        // Vertical padding is 16dp for Size.Default and 8dp for any other size. The 16dp spacing
        // separates the icon from the text column.
        Row(
            modifier = Modifier.padding(
                horizontal = 16.dp,
                vertical = if (params.size == AlertParams.Size.Default) 16.dp else 8.dp
            ),
            horizontalArrangement = Arrangement.spacedBy(16.dp),
            verticalAlignment = if (params.type == AlertParams.Type.TipsAndTricks) Alignment.CenterVertically else Alignment.Top
        ) {
            // The icon uses an empty content description. Its size is given in sp and converted
            // with toDp.
            iconId?.let {
                Icon(
                    painter = painterResource(iconId),
                    contentDescription = "",
                    modifier = Modifier.size(24.sp.toDp()),
                    tint = iconColor
                )
            }

            // The column centres itself vertically whatever the row's alignment, so short text
            // lines up with a top-aligned icon.
            Column(
                modifier = Modifier.align(Alignment.CenterVertically),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                // Only clickable spans change with boldClickableSpan; plain bold spans always use
                // CustomBold_14_14.
                val boldClickableTextStyle =
                    if (params.boldClickableSpan) QuameraTextStyle.CustomBold_14_14 else QuameraTextStyle.ParagraphM
                // remember(params) keeps one lambda while params stay equal; a null
                // onTextTagClicked makes taps a no-op.
                val onTagClicked: (String) -> Unit = remember(params) { { tag -> params.onTextTagClicked?.invoke(tag) } }

                // Normal, bold and clickable spans all share the type-derived text colour. The
                // "alert_text" tag lets tests find this node.
                SpannedText(
                    params = SpannedTextParams(
                        text = params.text,
                        normalTextProperties = SpannedTextParams.TextProperties(
                            color = textColor,
                            style = QuameraTextStyle.ParagraphM,
                        ),
                        boldTextProperties = SpannedTextParams.TextProperties(
                            color = textColor,
                            style = QuameraTextStyle.CustomBold_14_14,
                        ),
                        clickableTextProperties = SpannedTextParams.ClickableTextProperties(
                            textProperties = SpannedTextParams.TextProperties(
                                color = textColor,
                                style = boldClickableTextStyle,
                            ),
                            onClick = onTagClicked,
                        ),
                        textAlign = TextAlign.Start,
                    ),
                    modifier = Modifier.testTag("alert_text")
                )

                // The button is placed under the text inside the same column, so it shares the
                // text's start alignment.
                params.buttonParams?.let {
                    ActionButton(params = it)
                }
            }
        }
    }
}

/**
 * Renders one alert for each AlertParams supplied by AlertParamsProvider.
 */
@Composable
private fun AlertPreview(
    @PreviewParameter(AlertParamsProvider::class) params: AlertParams,
) {
    Alert(
        params = params
    )
}

/**
 * Shows a default-typed alert with long multi-line markup under the custom font-scale preview
 * configurations.
 */
@CustomFontScalePreviews
@Composable
private fun CustomFontScaleAlertPreview() {
    Alert(
        AlertParams(
            text = "<b>Lorem ipsum</b> dolor sit amet, <a href=\"example\">consectetur adipiscing elit</a>.<br>" +
                    "Cras eget neque id lacus maximus euismod in non velit. " +
                    "Proin ut vestibulum nibh. Duis fringilla magna leo, tincidunt bibendum orci semper sed.",
        )
    )
}

/**
 * Short sample with a bold run and an underlined link.
 */
private const val shortPreviewText =
    "<b>Lorem ipsum</b> dolor sit amet, <u><a href=\"example\">consectetur.</a></u>"

/**
 * Long sample mixing bold, a link, a line break and plain sentences to exercise wrapping.
 */
private const val longPreviewText =
    "<b>Lorem ipsum</b> dolor sit amet, <a href=\"example\">consectetur adipiscing elit</a>.<br>" +
            "Cras eget neque id lacus maximus euismod in non velit. " +
            "Proin ut vestibulum nibh. Duis fringilla magna leo, tincidunt bibendum orci semper sed."
