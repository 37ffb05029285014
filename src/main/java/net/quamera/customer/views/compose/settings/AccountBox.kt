/*
 * Renders one account as a card holding the name and account details in a column. A switch button
 * is added only when the params carry a shown clickable item. The card's style follows the
 * selected flag. A private preview function wraps the card in padding and takes its params from
 * AccountBoxParamsProvider.
 */
package net.quamera.customer.views.compose.settings

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp

import net.quamera.common.ui.buttons.ActionButtonParams
import net.quamera.common.ui.buttons.PrimaryButton
import net.quamera.common.ui.layout.CardLayout
import net.quamera.common.ui.layout.CardType
import net.quamera.common.ui.theme.QuameraTheme
import net.quamera.common.ui.utils.ClickableItem
import net.quamera.customer.R

@Composable
fun AccountBox(
    params: AccountBoxParams,
    modifier: Modifier = Modifier,
) {
    // A selected account uses the Selected card type and any other uses Outlined, so each card has
    // exactly one of the two styles.
    CardLayout(
        cardType = if (params.selected) CardType.Selected else CardType.Outlined,
        modifier = modifier
    ) {
        // The 12 dp padding is inside the card, and the 4 dp gap falls between the name, the info
        // and the button when it is present.
        Column(
            modifier = Modifier
                .padding(12.dp)
                .fillMaxWidth(),
            verticalArrangement = Arrangement.spacedBy(4.dp),
            horizontalAlignment = Alignment.Start,
        ) {
            Text(
                text = params.name,
                style = QuameraTheme.typography.labelM
            )
            Text(
                text = params.accountInfo,
                style = QuameraTheme.typography.paragraphM
            )
            // This check hides the button for Hide and smart-casts switchButton to Show, so its
            // onClick can be read below.
            if (params.switchButton is ClickableItem.Show) {
                // The button is aligned to the end while both texts stay at the start, and a click
                // goes straight to the handler in params.
                PrimaryButton(
                    text = stringResource(R.string.two_accounts_switch),
                    modifier = Modifier.align(Alignment.End),
                    size = ActionButtonParams.Size.Medium,
                    onClick = params.switchButton.onClick
                )
            }
        }
    }
}

@Composable
private fun AccountBoxPreview(
    @PreviewParameter(AccountBoxParamsProvider::class) params: AccountBoxParams
) {
    Box(
        modifier = Modifier.padding(16.dp),
        contentAlignment = Alignment.TopStart
    ) {
        AccountBox(params)
    }
}
