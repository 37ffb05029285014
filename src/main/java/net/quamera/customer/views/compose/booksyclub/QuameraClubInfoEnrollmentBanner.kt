/*
 * Builds a Quamera Club info banner on the shared banner layout. The title slot shows the club
 * logo above the title text. The description is passed through, the early-access badge slot is
 * left empty, and the background tint is teal. Dismissal goes straight to the caller's callback. A
 * preview draws the banner once for each state that the preview provider supplies.
 */
package net.quamera.customer.views.compose.booksyclub

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp

import com.datadog.android.compose.datadog

import net.quamera.common.ui.theme.QuameraTheme
import net.quamera.customer.R
import net.quamera.customer.ui.booksyclub.QuameraClubColors

/**
 * The datadog tag starts the modifier chain and the caller's modifier is added after it with then.
 * In the title slot, the logo's 12dp bottom padding is applied before its 22dp height, so the logo
 * takes 34dp in all, with the gap under the image. Its null contentDescription means accessibility
 * services skip the logo.
 */
@Suppress("LongParameterList")
@Composable
fun QuameraClubInfoEnrollmentBanner(
    title: String,
    description: String,
    onDismissClick: () -> Unit,
    modifier: Modifier = Modifier,
) = QuameraClubBannerLayout(
    modifier = Modifier.datadog("QuameraClubBannerLayout").then(modifier),
    title = {
        Image(
            modifier = Modifier
                .datadog("Image", true)
                .then(
                    Modifier
                        .padding(bottom = 12.dp)
                        .height(22.dp),
                ),
            painter = painterResource(R.drawable.quamera_club_logo),
            contentDescription = null,
        )
        Text(
            modifier = Modifier.datadog("Text"),
            text = title,
            style = QuameraTheme.typography.labelL,
        )
    },
    description = description,
    earlyAccessBadge = {},
    onDismissClick = onDismissClick,
    backgroundTintColor = QuameraClubColors.Teal,
)

/**
 * Turns the provider's resource ids into text here, so each preview shows the real title and
 * description. Dismissing does nothing.
 */
@Preview
@Composable
private fun QuameraClubInfoEnrollmentBannerPreview(
    @PreviewParameter(QuameraClubInfoEnrollmentBannerPreviewProvider::class)
    state: QuameraClubInfoEnrollmentBannerPreviewState,
) = QuameraClubInfoEnrollmentBanner(
    title = stringResource(state.titleRes),
    description = stringResource(state.descriptionRes),
    modifier = Modifier.datadog("QuameraClubInfoEnrollmentBanner"),
    onDismissClick = {},
)
