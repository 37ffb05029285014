/*
 * Draws a compact clickable button with a bold header line above a smaller text line, and an
 * optional chevron to their right. The single composable reads the enabled flag and the color
 * variant from SmallTwoLinesButtonParams, and nested `when` blocks pick the theme colors for the
 * border, background, both texts and the icon. When the button is disabled, the color variant is
 * ignored and fixed disabled colors are used. Clicks go straight from Surface to params.onClick. A
 * private preview renders the button once for each value supplied by
 * SmallTwoLinesButtonParamsProvider.
 */
package net.quamera.common.ui.buttons

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Icon
import androidx.compose.material.LocalMinimumInteractiveComponentEnforcement
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp

import net.quamera.common.ui.R
import net.quamera.common.ui.theme.QuameraTheme

/**
 * The opt-in is needed for the experimental Material APIs used below, including
 * LocalMinimumInteractiveComponentEnforcement.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun SmallTwoLinesButton(
    params: SmallTwoLinesButtonParams,
    modifier: Modifier = Modifier
) {
    // Turning enforcement off stops the clickable Surface from growing to Material's minimum
    // touch-target size. The button's size then comes only from its 6dp padding and its content,
    // so it can be smaller than that target.
    CompositionLocalProvider(LocalMinimumInteractiveComponentEnforcement provides false) {
        // When disabled, the border is always borderSecondary. This is the same color an enabled
        // White button uses, so only the fill and text colors mark a disabled White button.
        val border = BorderStroke(
            width = 1.dp,
            color = when (params.enabled) {
                true -> when (params.color) {
                    SmallTwoLinesButtonParams.Color.White -> QuameraTheme.colors.borderSecondary
                    SmallTwoLinesButtonParams.Color.Black -> QuameraTheme.colors.borderBlack
                    SmallTwoLinesButtonParams.Color.Sea -> QuameraTheme.colors.borderSea
                }
                false -> QuameraTheme.colors.borderSecondary
            }
        )
        val shape = RoundedCornerShape(8.dp)
        // Surface owns the click handling and the clipping to the 8dp rounded shape. When enabled
        // is false it ignores clicks, so onClick is never called.
        Surface(
            modifier = modifier,
            enabled = params.enabled,
            onClick = params.onClick,
            shape = shape,
            color = when (params.enabled) {
                true -> when (params.color) {
                    SmallTwoLinesButtonParams.Color.White -> QuameraTheme.colors.contentWhite
                    SmallTwoLinesButtonParams.Color.Black -> QuameraTheme.colors.backgroundBlack
                    SmallTwoLinesButtonParams.Color.Sea -> QuameraTheme.colors.backgroundSea
                }
                // Disabled buttons share one background whatever the color variant is.
                false -> QuameraTheme.colors.backgroundDisabled
            },
            border = border
        ) {
            // The Row's 6dp padding and the Column's 6dp horizontal padding add up. Text starts
            // 12dp from the left edge, and the chevron sits 6dp after the text column and 6dp from
            // the right edge.
            Row(
                modifier = Modifier.padding(6.dp),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Start
            ) {
                // Centering horizontally puts the shorter of the two lines in the middle under the
                // longer one.
                Column(
                    modifier = Modifier.padding(horizontal = 6.dp),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    // The test tags on the header, the text and the chevron let UI tests find each
                    // part separately.
                    Text(
                        modifier = Modifier
                            .testTag("small_two_lines_button_header"),
                        text = params.header,
                        color = when (params.enabled) {
                            true -> when (params.color) {
                                SmallTwoLinesButtonParams.Color.White -> QuameraTheme.colors.contentPrimary
                                SmallTwoLinesButtonParams.Color.Black -> QuameraTheme.colors.contentWhite
                                SmallTwoLinesButtonParams.Color.Sea -> QuameraTheme.colors.contentWhite
                            }
                            false -> QuameraTheme.colors.contentDisabled
                        },
                        style = QuameraTheme.typography.labelM,
                    )
                    // On the Black and Sea variants the second line uses an overlay tone, so it
                    // looks dimmer than the white header. When disabled, both lines use the same
                    // contentDisabled color.
                    Text(
                        modifier = Modifier
                            .testTag("small_two_lines_button_text"),
                        text = params.text,
                        color = when (params.enabled) {
                            true -> when (params.color) {
                                SmallTwoLinesButtonParams.Color.White -> QuameraTheme.colors.contentSecondary
                                SmallTwoLinesButtonParams.Color.Black -> QuameraTheme.colors.contentWhiteOverlay
                                SmallTwoLinesButtonParams.Color.Sea -> QuameraTheme.colors.contentWhiteOverlay
                            }
                            false -> QuameraTheme.colors.contentDisabled
                        },
                        style = QuameraTheme.typography.labelS
                    )
                }
                // The chevron's contentDescription is null, so accessibility services read only
                // the two text lines. Its tint uses the same color choices as the header in every
                // case.
                if (params.isIconVisible) {
                    Icon(
                        modifier = Modifier
                            .size(24.dp)
                            .testTag("small_two_lines_button_chevron"),
                        painter = painterResource(R.drawable.control_chevron_down_small),
                        tint = when (params.enabled) {
                            true -> when (params.color) {
                                SmallTwoLinesButtonParams.Color.White -> QuameraTheme.colors.contentPrimary
                                SmallTwoLinesButtonParams.Color.Black -> QuameraTheme.colors.contentWhite
                                SmallTwoLinesButtonParams.Color.Sea -> QuameraTheme.colors.contentWhite
                            }
                            false -> QuameraTheme.colors.contentDisabled
                        },
                        contentDescription = null
                    )
                }
            }
        }
    }
}

@Composable
@Preview
private fun PreviewSmallTwoLinesButton(
    @PreviewParameter(SmallTwoLinesButtonParamsProvider::class)
    params: SmallTwoLinesButtonParams
) {
    // The preview passes no modifier, so it shows the button at the size of its own content.
    SmallTwoLinesButton(params = params)
}
