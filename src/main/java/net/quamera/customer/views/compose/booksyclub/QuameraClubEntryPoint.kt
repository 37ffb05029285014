/*
 * Shows a club entry point that picks one of four layouts from a QuameraClubEntryPointParams state
 * and fades between them when that state changes. QuameraClubEntryPoint does the switching, a
 * preview function drives it with states from a provider, and NewProviderPromotionCaption draws an
 * icon beside a bonus point caption.
 */
package net.quamera.customer.views.compose.booksyclub

import androidx.compose.animation.Crossfade
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp
import net.quamera.common.ui.theme.QuameraTheme

@Composable
fun QuameraClubEntryPoint(
    params: QuameraClubEntryPointParams,
    modifier: Modifier = Modifier,
) {
    // Crossfade compares states with equals, and these data classes hold lambdas, so passing a new
    // lambda instance for the same variant counts as a new state. The content reads targetParams
    // rather than params, so the outgoing layout keeps its own state while it fades out.
    Crossfade(
        targetState = params,
        modifier = modifier,
        label = "QuameraClubEntryPointCrossfade",
    ) { targetParams ->
        when (targetParams) {
            is QuameraClubEntryPointParams.ClubPaused -> QuameraClubEntryPointPausedPause(
                targetParams
            )

            is QuameraClubEntryPointParams.Enrolled -> QuameraClubEntryPointEnrolled(
                targetParams
            )

            is QuameraClubEntryPointParams.ConfirmEnrollment -> QuameraClubEntryPointConfirmEnrollment(
                targetParams
            )

            is QuameraClubEntryPointParams.WaitlistFull -> QuameraClubEntryPointWaitlistFull(
                targetParams
            )
        }
    }
}

/**
 * Draws one entry point for each value from QuameraClubEntryPointPreviewProvider, padded by 16dp.
 */
@Composable
private fun QuameraClubEntryPointPreview(
    @PreviewParameter(QuameraClubEntryPointPreviewProvider::class) params: QuameraClubEntryPointParams,
) {
    QuameraClubEntryPoint(
        params = params,
        modifier = Modifier
            .padding(16.dp)
    )
}

@Composable
internal fun NewProviderPromotionCaption(bonusPoints: Int, modifier: Modifier = Modifier) {
    // Top alignment keeps the icon level with the first line when the caption wraps.
    Row(
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.Top,
        modifier = modifier
    ) {
        // contentDescription is null, so accessibility services announce only the caption text.
        Icon(
            painter = painterResource(id = net.quamera.customer.R.drawable.notification_recognition),
            contentDescription = null,
            tint = QuameraTheme.colors.contentWhite,
            modifier = Modifier.size(22.dp)
        )

        // bonusPoints is passed to the string resource as a string format argument, so 200 appears
        // as "200" in the banner title.
        Text(
            text = stringResource(
                net.quamera.customer.basic.R.string.quamera_club_new_provider_promotion_banner_title,
                bonusPoints.toString()
            ),
            color = QuameraTheme.colors.contentWhite,
            style = QuameraTheme.typography.labelM,
        )
    }
}
