/*
 * Draws the My Quamera screen header: a fixed-size logo and, when the params ask for it, a
 * gift-card purchase button. The caller's MyQuameraHeaderParams decide which layout appears, and
 * the preview provider feeds one params value for each layout to the preview function.
 */
package net.quamera.customer.views.compose.mybooksy

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.tooling.preview.PreviewParameterProvider
import androidx.compose.ui.unit.dp

import net.quamera.common.ui.buttons.ActionButtonParams
import net.quamera.common.ui.buttons.PrimaryButton
import net.quamera.common.ui.utils.QuameraColor
import net.quamera.common.ui.utils.ClickableItem
import net.quamera.common.ui.utils.IconParams
import net.quamera.common.ui.utils.addDebugPanelTrigger
import net.quamera.customer.R

@Composable
fun MyQuameraHeader(
    params: MyQuameraHeaderParams,
    modifier: Modifier = Modifier,
) {
    // The height is set before the padding, so the row stays 60dp tall and its content gets 36dp
    // of vertical space (60 minus 16 top minus 8 bottom).
    Row(
        modifier = modifier
            .fillMaxWidth()
            .height(60.dp)
            .padding(horizontal = 16.dp)
            .padding(top = 16.dp, bottom = 8.dp),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The image size is fixed at 92x21dp, so the logo does not scale with the row width.
        Image(
            modifier = Modifier
                .size(92.dp, 21.dp)
                .addDebugPanelTrigger(),
            painter = painterResource(id = R.drawable.quamera_logo_small),
            contentDescription = null,
        )

        // The Show check smart-casts the field, which lets the button below read onClick. With
        // Hide, only the logo is placed, and Arrangement.Center centres it.
        if (params.buyQuameraGiftCardButton is ClickableItem.Show) {
            // The weighted spacer takes all leftover width, pushing the logo to the start and the
            // button to the end, which overrides the centring.
            Spacer(
                modifier = Modifier.weight(1f),
            )
            // The test tag gives UI tests a stable handle, and the start padding keeps a 16dp gap
            // even when the spacer has no room left.
            PrimaryButton(
                modifier = Modifier
                    .testTag("my_quamera_header_gift_card_button")
                    .padding(start = 16.dp),
                content = ActionButtonParams.Content.TextWithIconRight(
                    text = stringResource(id = R.string.quamera_gift_cards_buy),
                    icon = IconParams(
                        iconId = R.drawable.payments_gift,
                        iconTint = QuameraColor.ContentWhite,
                    )
                ),
                color = ActionButtonParams.PrimaryColor.Sea,
                size = ActionButtonParams.Size.Medium,
                onClick = params.buyQuameraGiftCardButton.onClick,
            )
        }
    }
}

/**
 * Renders the header once for each params value the provider supplies.
 */
@Composable
private fun MyQuameraHeaderPreview(
    @PreviewParameter(MyQuameraHeaderPreviewProvider::class)
    params: MyQuameraHeaderParams,
) {
    MyQuameraHeader(
        params = params,
    )
}

/**
 * The two entries cover the hidden-button and shown-button layouts, and the shown case uses a
 * no-op click handler.
 */
private class MyQuameraHeaderPreviewProvider : PreviewParameterProvider<MyQuameraHeaderParams> {
    override val values: Sequence<MyQuameraHeaderParams> = sequenceOf(
        MyQuameraHeaderParams(
            buyQuameraGiftCardButton = ClickableItem.Hide,
        ),
        MyQuameraHeaderParams(
            buyQuameraGiftCardButton = ClickableItem.Show({}),
        ),
    )
}
