/*
 * Shows one tappable row that invites the user to add a tip, with a sea-tinted tip icon, one line
 * of text from the params and a tertiary add button. The row and the button both call the same
 * params.onClick, so tapping either one runs a single callback.
 */
package net.quamera.customer.payments.android.views.standalonetip

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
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
import net.quamera.shared.resources.text.asString

/**
 * The params' text resource is turned into a string during composition. Then 16 dp of horizontal
 * padding is added after whatever the caller's modifier already holds.
 */
@Composable
fun StandaloneTipTile(
    params: StandaloneTipTileParams,
    modifier: Modifier = Modifier,
) {
    // Content is centred vertically and bottomLineVisible is off. The button label comes from a
    // fixed string resource, not from the params.
    ListingBasic(
        params = ListingBasicParams(
            verticalAlign = ListingBasicParams.VerticalAlign.Center,
            startIcon = ClickableContent(
                content = IconParams(
                    iconId = R.drawable.misc_tip,
                    iconTint = QuameraColor.ContentSea
                ),
            ),
            mainTextsParams = TextsParams(
                line1 = TextParams.Basic(
                    text = params.textResource.asString(),
                    style = QuameraTextStyle.ParagraphL,
                )
            ),
            buttonParams = ActionButtonParams.createTertiary(
                text = stringResource(R.string.payments_standalone_tipping_dialog_add_tip_button_add),
                color = ActionButtonParams.TertiaryColor.Sea,
                onClick = params.onClick,
            ),
            bottomLineVisible = false,
            onClick = params.onClick,
        ),
        modifier = modifier.padding(horizontal = 16.dp),
    )
}
