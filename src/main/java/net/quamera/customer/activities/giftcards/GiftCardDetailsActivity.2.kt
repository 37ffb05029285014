package net.quamera.customer.activities.giftcards

import androidx.annotation.StringRes
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextDecoration
import net.quamera.common.ui.theme.QuameraTheme

/**
 * Two stacked texts. Only the second is clickable, drawn underlined in the primary color as a
 * link.
 */
@Composable
private fun LegalInformation(
    @StringRes firstText: Int,
    @StringRes secondText: Int,
    modifier: Modifier = Modifier,
    onSecondTextClicked: () -> Unit,
) {
    Column(
        modifier = modifier
    ) {
        Text(
            text = stringResource(firstText),
            color = QuameraTheme.colors.contentSecondary,
            style = QuameraTheme.typography.paragraphM
        )
        // The click modifier sits on this Text alone, so taps on the first text do nothing.
        Text(
            text = stringResource(secondText),
            modifier = Modifier.clickable { onSecondTextClicked() },
            color = QuameraTheme.colors.contentPrimary,
            style = QuameraTheme.typography.labelM,
            textDecoration = TextDecoration.Underline
        )
    }
}
