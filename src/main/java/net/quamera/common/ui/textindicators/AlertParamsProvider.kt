/*
 * Supplies sample alerts for Compose previews. One alert per Type is built in enum order with
 * per-type text, size, icon and span settings. An Error alert with a tertiary action button is
 * then appended, giving seven values that are built once when the provider is created.
 */
package net.quamera.common.ui.textindicators

import androidx.compose.ui.tooling.preview.PreviewParameterProvider
import net.quamera.common.ui.R
import net.quamera.common.ui.buttons.ActionButtonParams
import net.quamera.common.ui.utils.QuameraColor
import net.quamera.common.ui.utils.IconParams

internal class AlertParamsProvider : PreviewParameterProvider<AlertParams> {
    override val values: Sequence<AlertParams> = mutableListOf<AlertParams>().apply {
        // Neutral alone gets the short text and Small size, Warning alone gets a custom icon,
        // Error alone has withIcon false, and TipsAndTricks alone turns off bold clickable spans.
        addAll(AlertParams.Type.entries.map {
            // In customIcon, the takeIf lambda ignores its receiver (the drawable id) and tests
            // the outer enum entry, so every type except Warning gets a null icon.
            AlertParams(
                text = if (it == AlertParams.Type.Neutral) {
                    "<b>Lorem ipsum</b> dolor sit amet, <u><a href=\"example\">consectetur.</a></u>"
                } else {
                    "<b>Lorem ipsum</b> dolor sit amet, <a href=\"example\">consectetur adipiscing elit</a>.<br>Cras eget neque id lacus maximus euismod in non velit. Proin ut vestibulum nibh. Duis fringilla magna leo, tincidunt bibendum orci semper sed."
                },
                type = it,
                size = if (it == AlertParams.Type.Neutral) AlertParams.Size.Small else AlertParams.Size.Default,
                customIcon = R.drawable.control_bell.takeIf { _ -> it == AlertParams.Type.Warning },
                withIcon = it != AlertParams.Type.Error,
                boldClickableSpan = (it != AlertParams.Type.TipsAndTricks),
            )
        })
        // Covers the button slot: the right arrow is tinted with the negative content colour and
        // forced to size 20, alongside the Error tertiary colour.
        add(
            AlertParams(
                text = "Your Acme Payments are blocked. To reactivate, please provide the following: {missing detail}.",
                type = AlertParams.Type.Error,
                buttonParams = ActionButtonParams.createTertiary(
                    content = ActionButtonParams.Content.TextWithIconRight(
                        text = "Provide missing details",
                        icon = IconParams(
                            iconId = R.drawable.control_right_arrow_small,
                            iconTint = QuameraColor.ContentNegative,
                            forceIconSize = 20,
                        )
                    ),
                    color = ActionButtonParams.TertiaryColor.Error,
                ),
            )
        )
    }.asSequence()
}
