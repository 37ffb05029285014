/*
 * Draws a header row that is 60dp tall and fills the width, with the small logo and, only when the
 * params hold a ClickableItem.Show, a medium sea-colored gift card button. The button's click
 * handler comes from that Show item. MyQuameraHeaderParams is the only input, so the caller picks
 * the layout by passing Show or Hide. A preview provider supplies one params value for each state.
 */
package net.quamera.customer.views.compose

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
    modifier: Modifier = Modifier
) {
    // The 60dp height minus 16dp top and 8dp bottom padding leaves 36dp for the logo and button.
    // The caller's modifier comes first in the chain.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .height(60.dp)
            .padding(horizontal = 16.dp)
            .padding(top = 16.dp, bottom = 8.dp),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Image(
            painter = painterResource(id = R.drawable.quamera_logo_small),
            contentDescription = null,
            modifier = Modifier
                .size(92.dp, 21.dp)
                .addDebugPanelTrigger()
        )
        // The is-check smart-casts the property to Show, which is what lets onClick be read below.
        if (params.buyQuameraGiftCardButton is ClickableItem.Show) {
            // Center arrangement only takes effect when the logo is alone. Here the weighted
            // spacer takes all free width, so the logo moves to the start and the button to the
            // end.
            Spacer(Modifier.weight(1f))
            // The test tag lets UI tests find the button, and the start padding keeps at least
            // 16dp between it and the logo.
            PrimaryButton(
                modifier = Modifier
                    .testTag("my_quamera_header_gift_card_button")
                    .padding(start = 16.dp),
                content = ActionButtonParams.Content.TextWithIconRight(
                    text = stringResource(R.string.quamera_gift_cards_buy),
                    icon = IconParams(
                        iconId = R.drawable.payments_gift,
                        iconTint = QuameraColor.ContentWhite
                    )
                ),
                color = ActionButtonParams.PrimaryColor.Sea,
                size = ActionButtonParams.Size.Medium,
                onClick = params.buyQuameraGiftCardButton.onClick
            )
        }
    }
}

@Composable
private fun MyQuameraHeaderPreview(
    @PreviewParameter(MyQuameraHeaderPreviewProvider::class)
    params: MyQuameraHeaderParams
) {
    MyQuameraHeader(params = params)
}

private class MyQuameraHeaderPreviewProvider : PreviewParameterProvider<MyQuameraHeaderParams> {

    /**
     * There is one value per state: Hide renders the centered logo alone, and Show with an empty
     * handler renders the button layout.
     */
    override val values = sequenceOf(
        MyQuameraHeaderParams(
            buyQuameraGiftCardButton = ClickableItem.Hide
        ),
        MyQuameraHeaderParams(
            buyQuameraGiftCardButton = ClickableItem.Show {}
        ),
    )

}
