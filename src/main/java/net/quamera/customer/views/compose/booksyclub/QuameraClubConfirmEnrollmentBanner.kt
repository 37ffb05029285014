/*
 * Renders the club enrollment prompt by filling a shared banner layout with an animation from a
 * raw resource, a description string, one confirm button and a background drawable. Tapping the
 * button only forwards to the caller's onConfirmClick.
 */
package net.quamera.customer.views.compose.booksyclub

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import net.quamera.common.ui.utils.ClickableContent
import net.quamera.customer.R

@Composable
fun QuameraClubConfirmEnrollmentBanner(
    onConfirmClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    QuameraClubBannerLayout(
        animation = {
            rememberQuameraPreloader(R.raw.quamera_club_banner_animation)
        },
        description = stringResource(R.string.quamera_club_enroll_banner_description),
        extra = {},
        modifier = modifier,
        buttons = ClickableContent(
            text = stringResource(R.string.quamera_club_explainer_button_confirm),
            onClick = onConfirmClick,
        ),
        background = R.drawable.quamera_club_confirm_enrollment_background,
    )
}

@Preview
@Composable
private fun QuameraClubConfirmEnrollmentBannerPreview() {
    // The preview passes a no-op handler, so tapping the button does nothing in the tooling.
    QuameraClubConfirmEnrollmentBanner(
        onConfirmClick = {},
    )
}
