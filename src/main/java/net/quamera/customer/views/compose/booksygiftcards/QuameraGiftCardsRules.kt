/*
 * Shows the gift card rules text from a string resource through SpannedText, styled as a medium
 * paragraph, and forwards clicks on its clickable part to onConditionsClicked.
 */
package net.quamera.customer.views.compose.booksygiftcards

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import net.quamera.common.ui.SpannedText
import net.quamera.common.ui.SpannedTextParams
import net.quamera.common.ui.utils.QuameraColor
import net.quamera.common.ui.utils.QuameraTextStyle
import net.quamera.customer.R

@Composable
fun QuameraGiftCardRules(
    modifier: Modifier = Modifier,
    onConditionsClicked: () -> Unit
) {
    // Normal and clickable text share the ContentPrimary colour, so only the LabelM style sets the
    // clickable run apart; the lambda calls the caller's callback on each click.
    SpannedText(
        params = SpannedTextParams(
            text = stringResource(id = R.string.quamera_gift_cards_rules),
            normalTextProperties = SpannedTextParams.TextProperties(
                color = QuameraColor.ContentPrimary,
                style = QuameraTextStyle.ParagraphM
            ),
            clickableTextProperties = SpannedTextParams.ClickableTextProperties(
                textProperties = SpannedTextParams.TextProperties(
                    color = QuameraColor.ContentPrimary,
                    style = QuameraTextStyle.LabelM
                ),
                onClick = { onConditionsClicked() }
            ),
            textAlign = TextAlign.Start
        ),
        modifier = modifier
    )
}
