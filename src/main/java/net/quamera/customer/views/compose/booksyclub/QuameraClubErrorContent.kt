/*
 * Draws a centred error layout: a large tinted warning icon, a heading, a paragraph and a
 * full-width black button, stacked from the top with fixed gaps between them. The caller supplies
 * both texts and the click handler. The button label falls back to a string resource when none is
 * given. A private preview renders the layout inside the app theme with sample texts.
 */
package net.quamera.customer.views.compose.booksyclub

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import net.quamera.common.ui.buttons.ActionButtonParams
import net.quamera.common.ui.buttons.PrimaryButton
import net.quamera.common.ui.theme.QuameraTheme
import net.quamera.customer.R
import net.quamera.customer.ui.booksyclub.QuameraClubColors

/**
 * Holds no state, and a click only forwards to onButtonClick, so the caller decides what happens
 * next. The default buttonText is read from resources during composition, so it follows the
 * current locale.
 */
@Composable
fun QuameraClubErrorContent(
    title: String,
    description: String,
    onButtonClick: () -> Unit,
    modifier: Modifier = Modifier,
    buttonText: String = stringResource(R.string.close)
) {
    // Children are centred horizontally. The texts also fill the width with centred alignment, so
    // wrapped lines stay centred as well.
    Column(
        modifier = modifier
            .fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Decorative only: contentDescription is null, so screen readers skip the icon and the
        // title carries the meaning.
        Icon(
            modifier = Modifier.size(96.dp),
            painter = painterResource(R.drawable.control_warning_circle_fill_on),
            contentDescription = null,
            tint = QuameraClubColors.Blue
        )

        Spacer(modifier = Modifier.height(12.dp))

        Text(
            modifier = Modifier
                .fillMaxWidth(),
            text = title,
            color = QuameraTheme.colors.contentPrimary,
            style = QuameraTheme.typography.headingM,
            textAlign = TextAlign.Center
        )

        Spacer(modifier = Modifier.height(12.dp))

        Text(
            modifier = Modifier
                .fillMaxWidth(),
            text = description,
            color = QuameraTheme.colors.contentPrimary,
            style = QuameraTheme.typography.paragraphL,
            textAlign = TextAlign.Center
        )

        // This gap is wider than the 12 dp gaps above, which sets the button apart from the text.
        Spacer(modifier = Modifier.height(24.dp))

        PrimaryButton(
            modifier = Modifier.fillMaxWidth(),
            text = buttonText,
            color = ActionButtonParams.PrimaryColor.Black,
            onClick = onButtonClick
        )
    }
}

@Preview
@Composable
private fun QuameraClubErrorContentPreview() {
    QuameraTheme {
        // The preview passes its own button label, so the resource default is not shown here.
        QuameraClubErrorContent(
            title = "Dopasowane punkty",
            description = "Każdy punkt wydany w sklepie Contoso zwiększa Twoją moc przekładni nawet o 5.3%. Teraz możesz zmienić swoje punkty w pełni nowy model Contoso ze zniżka do 75%.",
            buttonText = "Zamknij",
            onButtonClick = {}
        )
    }
}
