/*
 * Draws one numbered step as a filled circular badge holding the step number, next to a column
 * with a title above body text. There are two overloads. The String overload wraps its body and
 * delegates to the AnnotatedString overload, so all layout and styling live in one place. A
 * preview renders a sample step.
 */
package net.quamera.customer.ui.booksyclub

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import net.quamera.common.ui.theme.QuameraTheme

@Composable
internal fun QuameraClubStepRow(
    number: String,
    title: String,
    body: AnnotatedString,
    modifier: Modifier = Modifier,
) {
    // Top alignment keeps the badge level with the title when the body wraps onto several lines,
    // instead of centring it against the whole text block.
    Row(
        modifier = modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.spacedBy(16.dp),
        verticalAlignment = Alignment.Top,
    ) {
        // The clip comes before the background, so the blue fill is painted inside the circle. In
        // the reverse order the fill would be a square.
        Box(
            modifier = Modifier
                .size(48.dp)
                .clip(CircleShape)
                .background(QuameraClubColors.Blue),
            contentAlignment = Alignment.Center,
        ) {
            Text(
                text = number,
                color = QuameraTheme.colors.contentWhite,
                style = QuameraTheme.typography.labelL,
            )
        }
        Column(
            verticalArrangement = Arrangement.spacedBy(4.dp),
            horizontalAlignment = Alignment.Start,
        ) {
            Text(
                text = title,
                color = QuameraTheme.colors.contentPrimary,
                style = QuameraTheme.typography.labelL,
            )
            // Span styles inside the AnnotatedString override this colour and style, so callers
            // can emphasise parts of the body.
            Text(
                text = body,
                color = QuameraTheme.colors.contentPrimary,
                style = QuameraTheme.typography.paragraphM,
            )
        }
    }
}

@Composable
internal fun QuameraClubStepRow(
    number: String,
    title: String,
    body: String,
    modifier: Modifier = Modifier,
) {
    // A plain string becomes an AnnotatedString with no spans, so the whole body renders in the
    // uniform paragraph style.
    QuameraClubStepRow(number, title, AnnotatedString(body), modifier)
}

@Preview
@Composable
private fun QuameraClubStepRowPreview() {
    Box(
        modifier = Modifier.padding(16.dp),
        contentAlignment = Alignment.TopStart,
    ) {
        QuameraClubStepRow(
            number = "1",
            title = "Choose an eligible service",
            body = "Book an appointment for a service with a gift card.",
        )
    }
}
