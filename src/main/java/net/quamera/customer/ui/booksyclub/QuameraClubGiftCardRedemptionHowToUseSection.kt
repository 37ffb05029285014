/*
 * Builds the gift-card redemption how-to block: a paragraphL title, then three numbered
 * QuameraClubStepRow entries stacked top to bottom and start-aligned in one Column. All wording
 * comes from string resources read during composition, so changing text means editing resources,
 * not this code. Every step body reaches QuameraClubStepRow as an AnnotatedString, but only the
 * first is built through the markdown helper.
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
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import net.quamera.common.ui.theme.QuameraTheme
import net.quamera.customer.basic.R
import net.quamera.shared.resources.text.rememberMarkdownAnnotatedString
import net.quamera.shared.resources.text.textResource

/**
 * The caller's modifier goes only to the outer Column, while spacers and rows get fresh Modifier
 * instances, so padding or width passed in applies to the whole block rather than to each step.
 */
@Composable
fun QuameraClubGiftCardRedemptionHowToUseSection(
    modifier: Modifier = Modifier,
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Text(
            text = stringResource(
                R.string.quamera_club_gift_card_redemption_status_how_to_use_title,
            ),
            color = QuameraTheme.colors.contentPrimary,
            style = QuameraTheme.typography.paragraphL,
        )

        Spacer(modifier = Modifier.height(16.dp))

        // Only this body goes through textResource and rememberMarkdownAnnotatedString. Steps 2
        // and 3 wrap their strings in a plain AnnotatedString, which adds no spans, so markup
        // placed in those resources would appear exactly as typed.
        QuameraClubStepRow(
            number = "1",
            title = stringResource(
                R.string.quamera_club_gift_card_redemption_step_choose_service_title,
            ),
            body = textResource(
                R.string.quamera_club_gift_card_redemption_step_choose_service_description,
            ).rememberMarkdownAnnotatedString(),
        )

        Spacer(modifier = Modifier.height(24.dp))

        QuameraClubStepRow(
            number = "2",
            title = stringResource(R.string.quamera_club_gift_card_redemption_step_apply_title),
            body = AnnotatedString(
                stringResource(
                    R.string.quamera_club_gift_card_redemption_step_apply_description,
                ),
            ),
        )

        // The gap after step 2 is 16dp while the gap after step 1 is 24dp, so the steps are not
        // evenly spaced.
        Spacer(modifier = Modifier.height(16.dp))

        QuameraClubStepRow(
            number = "3",
            title = stringResource(R.string.quamera_club_gift_card_redemption_step_pay_less_title),
            body = AnnotatedString(
                stringResource(R.string.quamera_club_gift_card_redemption_step_pay_less_description),
            ),
        )
    }
}

/**
 * The preview passes no arguments, so it shows the block with the default Modifier and no outer
 * padding or size limits.
 */
@Preview
@Composable
private fun QuameraClubGiftCardRedemptionHowToUseSectionPreview() {
    QuameraClubGiftCardRedemptionHowToUseSection()
}
