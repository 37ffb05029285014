/*
 * Draws a tappable tile from a SquareButtonParams as a rounded Material Surface. The params' state
 * and the accent read from LocalAccentColor set whether it is enabled and its fill, border and
 * content colours. Inside, a centred column stacks whichever of an icon, up to three text lines
 * and a small primary action button the params supply. Two private helpers feed the colour
 * choices, and two previews render each state, the selected one under the ambient accent and under
 * Sea.
 */
package net.quamera.common.ui.buttons

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Icon
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp
import net.quamera.common.ui.theme.AccentColor
import net.quamera.common.ui.theme.QuameraTheme
import net.quamera.common.ui.theme.LocalAccentColor
import net.quamera.common.ui.utils.ClickableContent

/**
 * Needs the experimental Material opt-in because it uses the clickable Surface overload.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun SquareButton(
    params: SquareButtonParams,
    modifier: Modifier = Modifier,
) {
    // The click lambda is always passed, but a null onClick also sets enabled to false, so a tile
    // without a handler is never clickable even when not Disabled.
    Surface(
        onClick = { params.onClick?.invoke() },
        modifier = modifier.run {
            // With isSquare the tile keeps a 1:1 ratio, so its height follows the width it is
            // given; otherwise the caller's modifier is used unchanged.
            if (params.isSquare) aspectRatio(1f) else this
        },
        enabled = params.state != SquareButtonParams.State.Disabled && params.onClick != null,
        shape = RoundedCornerShape(8.dp),
        color = if (params.isSelectedAndAccentSea) {
            QuameraTheme.colors.backgroundSeaLight
        } else {
            QuameraTheme.colors.backgroundPrimary
        },
        contentColor = QuameraTheme.colors.contentPrimary.orContentDisabled(params.state),
        border = BorderStroke(
            width = when (params.state) {
                // A selected tile gets a 2dp border and every other state 1dp.
                SquareButtonParams.State.Selected -> 2.dp
                else -> 1.dp
            },
            color = when (params.state) {
                SquareButtonParams.State.Selected ->
                    when (LocalAccentColor.current) {
                        AccentColor.Black -> QuameraTheme.colors.borderBlack
                        AccentColor.Sea -> QuameraTheme.colors.borderSea
                    }
                SquareButtonParams.State.NotSelected -> QuameraTheme.colors.borderSecondary
                SquareButtonParams.State.Disabled -> QuameraTheme.colors.borderPrimary
            },
        ),
    ) {
        // Centres the column when the square ratio makes the surface larger than its content.
        Box(contentAlignment = Alignment.Center) {
            Column(
                modifier = Modifier.padding(8.dp),
                verticalArrangement = Arrangement.spacedBy(4.dp),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                // Each slot is drawn only when non-null, in the fixed order icon, header, large
                // header, subheader, button, with 4dp between neighbours.
                params.icon?.let { icon ->
                    Icon(
                        painter = painterResource(icon.resourceId),
                        contentDescription = null,
                        modifier = Modifier.size(
                            when (icon.size) {
                                // Icon sizes: Small 24dp, Large 32dp, ExtraLarge 56dp; the tint
                                // comes from the icon params, not the disabled colour.
                                SquareButtonParams.IconSize.Small -> 24.dp
                                SquareButtonParams.IconSize.Large -> 32.dp
                                SquareButtonParams.IconSize.ExtraLarge -> 56.dp
                            },
                        ),
                        tint = icon.tint(),
                    )
                }
                // The test tags let UI tests find each text slot independently; long text is cut
                // to two lines with an ellipsis.
                params.header?.let { header ->
                    Text(
                        modifier = Modifier.testTag("square_button_header"),
                        text = header,
                        style = QuameraTheme.typography.labelM,
                        textAlign = TextAlign.Center,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 2,
                    )
                }
                params.headerLarge?.let { headerLarge ->
                    Text(
                        modifier = Modifier.testTag("square_button_header_large"),
                        text = headerLarge,
                        style = QuameraTheme.typography.headingS,
                        textAlign = TextAlign.Center,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 2,
                    )
                }
                // Primary colour when selected with the Sea accent, secondary otherwise; a
                // Disabled state overrides both with the disabled colour.
                params.subHeader?.let { subHeader ->
                    Text(
                        modifier = Modifier.testTag("square_button_subheader"),
                        text = subHeader,
                        color = (
                            if (params.isSelectedAndAccentSea) {
                                QuameraTheme.colors.contentPrimary
                            } else {
                                QuameraTheme.colors.contentSecondary
                            }
                            ).orContentDisabled(params.state),
                        textAlign = TextAlign.Center,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 2,
                        style = QuameraTheme.typography.labelS,
                    )
                }
                // The spacer sits between column gaps, so a button after a text line is 4 + 4 + 4
                // = 12dp below it.
                params.button?.let { button ->
                    Spacer(Modifier.height(4.dp))
                    // The inner button is disabled only by the Disabled state, not by a missing
                    // tile onClick; a null button handler becomes a no-op.
                    ActionButton(
                        params = ActionButtonParams.createPrimary(
                            content = ActionButtonParams.Content.Text(button.content),
                            color = ActionButtonParams.PrimaryColor.Black,
                            size = ActionButtonParams.Size.Small,
                            enabled = params.state != SquareButtonParams.State.Disabled,
                            onClick = button.onClick ?: {},
                        ),
                        modifier = Modifier
                            .testTag("square_button_action_button"),
                    )
                }
            }
        }
    }
}

/**
 * Swaps any colour for the disabled content colour in the Disabled state and keeps it otherwise.
 */
@Composable
private fun Color.orContentDisabled(state: SquareButtonParams.State): Color =
    when (state) {
        SquareButtonParams.State.Disabled -> QuameraTheme.colors.contentDisabled
        else -> this
    }

/**
 * The getter is composable because it reads a CompositionLocal, so it can be used only inside
 * composition.
 */
private val SquareButtonParams.isSelectedAndAccentSea
    @Composable get() = state == SquareButtonParams.State.Selected && LocalAccentColor.current == AccentColor.Sea

/**
 * Each provided params set is rendered twice, as NotSelected and Disabled, by copying it with the
 * state replaced.
 */
@Preview
@Composable
private fun SquareButtonPreview(
    @PreviewParameter(SquareButtonParamsProvider::class) params: SquareButtonParams,
) {
    Row(
        modifier = Modifier.padding(16.dp),
        horizontalArrangement = Arrangement.spacedBy(16.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        listOf(
            params.copy(state = SquareButtonParams.State.NotSelected),
            params.copy(state = SquareButtonParams.State.Disabled),
        ).forEach {
            SquareButton(
                params = it,
            )
        }
    }
}

@Preview
@Composable
private fun SquareButtonSelectedPreview() {
    // Fills every optional slot so the selected layout shows all elements at once.
    val params = SquareButtonParams(
        icon = SquareButtonParams.Icon(
            resourceId = net.quamera.common.ui.R.drawable.payments_mobile_payment,
            size = SquareButtonParams.IconSize.Large,
        ),
        subHeader = "Subheader",
        header = "Header Normal",
        headerLarge = "Header Large",
        button = ClickableContent("Primary Button", {}),
        state = SquareButtonParams.State.Selected,
        onClick = {},
    )
    Row(
        modifier = Modifier.padding(16.dp),
        horizontalArrangement = Arrangement.spacedBy(16.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Uses whatever accent the surrounding composition provides.
        SquareButton(params = params)

        // Forces the Sea accent, so this copy shows the light sea fill, sea border and primary
        // subheader colour.
        CompositionLocalProvider(LocalAccentColor provides AccentColor.Sea) {
            SquareButton(
                params = params,
            )
        }
    }
}
