/*
 * Lays out the Club explainer's how-it-works block: a headingS title, an 8dp gap, then three
 * QuameraClubStepRow entries separated by 24dp spacers, all inside one top-aligned, start-aligned
 * Column. Every piece of text is read from string resources during composition, and the only input
 * is the modifier applied to the outer Column.
 */
package net.quamera.customer.ui.booksyclub

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import net.quamera.common.ui.theme.QuameraTheme
import net.quamera.customer.basic.R

/**
 * Shows three fixed steps numbered with literal strings "1" to "3", so adding or reordering a step
 * means renumbering by hand. Descriptions are passed here as plain Strings, while the gift-card
 * section passes AnnotatedString, so QuameraClubStepRow accepts both forms.
 */
@Composable
fun QuameraClubHowItWorksSection(
    modifier: Modifier = Modifier,
) {
    // Compared with the gift-card section, the title here uses headingS rather than paragraphL and
    // sits 8dp above the first step rather than 16dp. So the two sections look different even
    // though both build their steps with QuameraClubStepRow.
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Text(
            text = stringResource(R.string.quamera_club_explainer_how_it_works_section_title),
            color = QuameraTheme.colors.contentPrimary,
            style = QuameraTheme.typography.headingS,
        )

        Spacer(modifier = Modifier.height(8.dp))

        // Each body is passed as a raw String with no markdown step. Any markup in these resources
        // reaches QuameraClubStepRow unchanged.
        QuameraClubStepRow(
            number = "1",
            title = stringResource(R.string.quamera_club_explainer_item_book_and_earn_title),
            body = stringResource(R.string.quamera_club_explainer_item_book_and_earn_detail),
        )

        Spacer(modifier = Modifier.height(24.dp))

        QuameraClubStepRow(
            number = "2",
            title = stringResource(R.string.quamera_club_explainer_item_gift_cards_title),
            body = stringResource(R.string.quamera_club_explainer_item_gift_cards_detail),
        )

        Spacer(modifier = Modifier.height(24.dp))

        QuameraClubStepRow(
            number = "3",
            title = stringResource(R.string.quamera_club_explainer_item_exclusive_rewards_title),
            body = stringResource(
                R.string.quamera_club_explainer_item_exclusive_rewards_detail,
            ),
        )
    }
}

/**
 * The preview calls the section with its default Modifier, so it renders with no outer padding or
 * size constraints.
 */
@Preview
@Composable
private fun QuameraClubHowItWorksSectionPreview() {
    QuameraClubHowItWorksSection()
}
