/*
 * Draws one list row for the current location that works in two ways depending on isEnabled. When
 * enabled, it shows the label and the whole row is tappable. When disabled, it shows a muted row
 * with an Enable button. CurrentLocationRow maps that flag into a single ListingBasicParams, and
 * the two previews render each state.
 */
package net.quamera.customer.features.searchhub.impl.where.ui.components

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import net.quamera.common.ui.R as CommonR
import net.quamera.common.ui.buttons.ActionButtonParams
import net.quamera.common.ui.listings.ListingBasic
import net.quamera.common.ui.listings.ListingBasicParams
import net.quamera.common.ui.listings.TextParams
import net.quamera.common.ui.listings.TextsParams
import net.quamera.common.ui.utils.QuameraColor
import net.quamera.common.ui.utils.QuameraTextStyle
import net.quamera.common.ui.utils.ClickableContent
import net.quamera.common.ui.utils.IconParams
import net.quamera.customer.basic.R

/**
 * Only one callback can fire in each state: onCurrentLocationClick works only when enabled, and
 * onEnableLocationClick only when disabled.
 */
@Composable
fun CurrentLocationRow(
    isEnabled: Boolean,
    label: String?,
    onCurrentLocationClick: () -> Unit,
    onEnableLocationClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // The icon and both text lines share this color, so the disabled state dims the whole row
    // evenly.
    val contextColor = if (isEnabled) {
        QuameraColor.ContentPrimary
    } else {
        QuameraColor.ContentSecondary
    }
    ListingBasic(
        params = ListingBasicParams(
            verticalAlign = ListingBasicParams.VerticalAlign.Center,
            startIcon = ClickableContent(
                content = IconParams(
                    iconId = CommonR.drawable.control_direction_fill_on,
                    iconTint = contextColor,
                ),
            ),
            mainTextsParams = TextsParams(
                line1 = TextParams.Basic(
                    text = stringResource(R.string.current_location),
                    style = QuameraTextStyle.LabelL,
                    color = contextColor,
                ),
                line2 = TextParams.Basic(
                    text = if (isEnabled) {
                        // A null label while enabled gives an empty second line rather than a
                        // fallback text.
                        label ?: ""
                    } else {
                        // When disabled, any label passed in is ignored and this fixed message is
                        // shown.
                        stringResource(R.string.location_access_disabled)
                    },
                    style = QuameraTextStyle.ParagraphL,
                    color = contextColor,
                ),
            ),
            buttonParams = if (!isEnabled) {
                // The Enable button appears only in the disabled state, which also has no
                // row-level onClick.
                ActionButtonParams.createSecondary(
                    text = stringResource(R.string.enable),
                    size = ActionButtonParams.Size.Medium,
                    onClick = onEnableLocationClick,
                )
            } else {
                // With no trailing button, taps in the enabled state go to the row's own onClick.
                null
            },
            bottomLineVisible = false,
            onClick = if (isEnabled) onCurrentLocationClick else null,
        ),
        modifier = modifier,
    )
}

/**
 * Renders the enabled state with a sample address as the second line.
 */
@Preview
@Composable
private fun CurrentLocationRowEnabledPreview() {
    CurrentLocationRow(
        isEnabled = true,
        label = "Example Street 1, Sampletown",
        onCurrentLocationClick = {},
        onEnableLocationClick = {},
    )
}

/**
 * Renders the disabled state; label is null because this branch never reads it.
 */
@Preview
@Composable
private fun CurrentLocationRowDisabledPreview() {
    CurrentLocationRow(
        isEnabled = false,
        label = null,
        onCurrentLocationClick = {},
        onEnableLocationClick = {},
    )
}
