/*
 * Draws a modal badge with a solid or gradient background, holding either a drawable icon or a
 * short text. CircleModalIcon first turns the requested type into a background and a content
 * color, then passes both to the branch for the content kind, so icon and text get the same color
 * scheme. The private preview shows every type in both content forms side by side.
 */
package net.quamera.common.ui.utils

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.dp
import net.quamera.common.ui.R
import net.quamera.common.ui.theme.QuameraTheme

/**
 * The caller's modifier starts the chain, so any size or offset it sets wraps the background and
 * padding added here.
 */
@Composable
fun CircleModalIcon(
    params: CircleModalIconParams,
    modifier: Modifier = Modifier,
) {
    // Each branch returns a Pair that is split into the background and the icon or text color.
    // Because Type is an enum and this when is used as a value, a new entry won't compile until it
    // has a branch here.
    val (backgroundParams, contentColor) =
        when (params.type) {
            CircleModalIconParams.Type.Info -> {
                BackgroundParams.Color(QuameraColor.BackgroundSecondary) to QuameraTheme.colors.contentSecondary
            }

            CircleModalIconParams.Type.Positive -> {
                BackgroundParams.Color(QuameraColor.BackgroundPositiveLight) to QuameraTheme.colors.contentPositive
            }

            CircleModalIconParams.Type.Warning -> {
                BackgroundParams.Color(QuameraColor.BackgroundWarningLight) to QuameraTheme.colors.contentWarning
            }

            CircleModalIconParams.Type.Negative -> {
                BackgroundParams.Color(QuameraColor.BackgroundNegativeLight) to QuameraTheme.colors.contentNegative
            }

            CircleModalIconParams.Type.Violet -> {
                BackgroundParams.Color(QuameraColor.BackgroundVioletLight) to QuameraTheme.colors.contentViolet
            }

            CircleModalIconParams.Type.Sea -> {
                BackgroundParams.Color(QuameraColor.BackgroundSeaLight) to QuameraTheme.colors.contentSea
            }

            // This is the only type with a gradient background, and it puts white content on top.
            CircleModalIconParams.Type.GradientPurple -> {
                BackgroundParams.Gradient(QuameraGradient.GradientPurple) to QuameraTheme.colors.contentWhite
            }

            // Uses the same background as Info, with only the content color changed.
            CircleModalIconParams.Type.QuameraPay -> {
                BackgroundParams.Color(QuameraColor.BackgroundSecondary) to QuameraTheme.colors.quameraPay
            }
        }
    when (val content = params.content) {
        is CircleModalIconParams.Content.Icon -> {
            // The background comes before padding, so it also fills the padding. Size then fixes
            // the inner area, giving 24 + 48 + 24 = 96 dp across. A null contentDescription leaves
            // the icon unannounced by accessibility services.
            Icon(
                modifier =
                    modifier
                        .background(backgroundParams)
                        .padding(24.dp)
                        .size(48.dp),
                painter = painterResource(content.iconId),
                contentDescription = null,
                tint = contentColor,
            )
        }

        is CircleModalIconParams.Content.Text -> {
            // Density is read outside the provider so the pixel density carries over and only
            // fontScale is reset. At a system scale of 1.3, the subheading style would otherwise
            // render 30% larger inside an unchanged 56 dp box.
            val density = LocalDensity.current
            // Ignore the system font scale so the text keeps fitting inside the circle
            CompositionLocalProvider(
                LocalDensity provides Density(density.density, fontScale = 1f),
            ) {
                // The total size is 16 + 56 + 16 = 88 dp, smaller than the icon variant's 96 dp.
                // The text is centered horizontally in the 56 dp area.
                Text(
                    modifier =
                        modifier
                            .background(backgroundParams)
                            .padding(16.dp)
                            .size(56.dp),
                    text = content.text,
                    color = contentColor,
                    textAlign = TextAlign.Center,
                    style = QuameraTheme.typography.subheading5XL,
                )
            }
        }
    }
}

/**
 * The left column shows every type with the tick icon and the right column the same types with
 * "$", so both sizes can be compared.
 */
@Composable
@Preview
private fun CirceModalIconPreview() {
    Row(horizontalArrangement = Arrangement.spacedBy(16.dp)) {
        Column(
            verticalArrangement = Arrangement.spacedBy(16.dp),
            horizontalAlignment = Alignment.Start,
        ) {
            // entries keeps declaration order, so the two columns line up type by type.
            CircleModalIconParams.Type.entries.forEach {
                CircleModalIcon(
                    params =
                        CircleModalIconParams(
                            content =
                                CircleModalIconParams.Content.Icon(
                                    iconId = R.drawable.control_tick_large,
                                ),
                            type = it,
                        ),
                )
            }
        }
        Column(
            verticalArrangement = Arrangement.spacedBy(16.dp),
            horizontalAlignment = Alignment.Start,
        ) {
            CircleModalIconParams.Type.entries.forEach {
                CircleModalIcon(
                    params =
                        CircleModalIconParams(
                            content =
                                CircleModalIconParams.Content.Text(
                                    text = "$",
                                ),
                            type = it,
                        ),
                )
            }
        }
    }
}
