/*
 * Renders a club invitation banner that switches between a Base and a Dismissed variant of its
 * params with a crossfade. The Base variant shows an elevated, full-width card with a background
 * image behind the content: a title showing the amount of money, a subtitle, a request button, an
 * early-access badge and an optional dismiss callback. The Dismissed variant shows a tips-style
 * alert with a bold title and a description instead. Callbacks go from the params straight into
 * the shared top-content layout, so the banner keeps no state of its own.
 */
package net.quamera.customer.views.compose.booksyclub

import androidx.compose.animation.Crossfade
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.PreviewLightDark
import androidx.compose.ui.unit.dp

import net.quamera.common.ui.layout.CardLayout
import net.quamera.common.ui.layout.CardType
import net.quamera.common.ui.textindicators.Alert
import net.quamera.common.ui.textindicators.AlertParams
import net.quamera.common.ui.textindicators.Badge
import net.quamera.common.ui.textindicators.BadgeParams
import net.quamera.common.ui.theme.QuameraTheme
import net.quamera.common.ui.utils.ClickableContent
import net.quamera.common.ui.utils.CroppedBackgroundLayout
import net.quamera.customer.R

@Composable
fun QuameraClubInvitationBanner(params: QuameraClubInvitationBannerParams, modifier: Modifier = Modifier) {
    // Crossfade animates whenever the target params change, including between two Base values that
    // compare unequal. The lambda may draw the outgoing state during the fade, so it reads
    // `state`, never the outer `params`. The modifier sits on the Crossfade only and is not passed
    // to either child.
    Crossfade<QuameraClubInvitationBannerParams>(
        targetState = params,
        modifier = modifier,
        label = "QuameraClubInvitationBannerCrossfade"
    ) { state ->
        when (state) {
            is QuameraClubInvitationBannerParams.Base -> QuameraClubInvitationBannerBase(
                params = state
            )

            // Dismissed is matched by equality rather than a type check, so only that exact value
            // selects the alert.
            QuameraClubInvitationBannerParams.Dismissed -> QuameraClubInvitationBannerDismissed()
        }
    }
}

@Composable
internal fun QuameraClubInvitationBannerBase(params: QuameraClubInvitationBannerParams.Base, modifier: Modifier = Modifier) {
    CardLayout(
        cardType = CardType.Elevated,
        modifier = modifier.fillMaxWidth(),
    ) {
        CroppedBackgroundLayout(
            content = {
                QuameraClubInvitationBannerBaseContent(params = params)
            },
            background = ComposableSingletonsQuameraClubInvitationBannerKt.backgroundImage,
        )
    }
}

@Composable
private fun QuameraClubInvitationBannerBaseContent(params: QuameraClubInvitationBannerParams.Base) {
    // The title slot formats amountOfMoney into the title resource, for example "100 zł" as in the
    // previews. The badge is also passed as a slot, while the description and button are plain
    // values. onDismissClick is forwarded as given, null included.
    QuameraClubBannerTopContent(
        description = stringResource(R.string.quamera_club_common_subtitle),
        button = ClickableContent(stringResource(R.string.quamera_club_early_access_button_request), params.onClick),
        title = {
            Text(
                text = stringResource(R.string.quamera_club_common_title, params.amountOfMoney),
                color = QuameraTheme.colors.contentPrimary,
                style = QuameraTheme.typography.labelL,
            )
        },
        earlyAccessBadge = { EarlyAccessBadge() },
        onDismissClick = params.onDismissClick,
    )
}

@Composable
internal fun EarlyAccessBadge(modifier: Modifier = Modifier) {
    // RoundedCornerShape(50) means 50 percent corners, which gives a pill shape. Clipping comes
    // before the background so the colour follows the pill, and padding comes after it so the
    // colour also fills the padded area.
    Box(
        modifier = modifier
            .clip(RoundedCornerShape(50))
            .background(color = QuameraTheme.colors.backgroundVioletLight)
            .padding(
                horizontal = 10.dp,
                vertical = 4.dp
            )
    ) {
        Badge(
            params = BadgeParams(
                text = stringResource(R.string.quamera_club_common_detail_early_access),
                style = BadgeParams.Style.Raw,
                size = BadgeParams.Size.Large()
            )
        )
    }
}

@Composable
internal fun QuameraClubInvitationBannerDismissed(modifier: Modifier = Modifier) {
    Alert(
        params = AlertParams(
            type = AlertParams.Type.TipsAndTricks,
            text = buildString {
                append("<b>")
                append(stringResource(id = R.string.quamera_club_invitation_dismissed_title))
                append("</b><br>")
                append(stringResource(id = R.string.quamera_club_invitation_dismissed_description))
            }
        ),
        modifier = modifier
    )
}

@PreviewLightDark
@Composable
private fun QuameraClubInvitationBannerLoggedOutPreview() {
    // The no-break space in the amount keeps the number and currency together when the title
    // wraps.
    QuameraClubInvitationBanner(
        params = QuameraClubInvitationBannerParams.Base(
            amountOfMoney = "100\u00a0zł",
            onClick = {},
            onDismissClick = {}
        )
    )
}

@PreviewLightDark
@Composable
private fun QuameraClubInvitationBannerLoggedInPreview() {
    // Same as the logged-out preview except `onDismissClick` is null.
    QuameraClubInvitationBanner(
        params = QuameraClubInvitationBannerParams.Base(
            amountOfMoney = "100\u00a0zł",
            onClick = {},
            onDismissClick = null
        )
    )
}

@PreviewLightDark
@Composable
private fun QuameraClubInvitationBannerDismissedInPreview() {
    // Going through the top-level entry point renders the Dismissed branch directly, because
    // Crossfade shows its first target without animating.
    QuameraClubInvitationBanner(
        params = QuameraClubInvitationBannerParams.Dismissed
    )
}
