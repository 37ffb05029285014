/*
 * Hosts the club explainer screen in an activity and wires three view model methods into a
 * stateless composable that draws it. The composable reads no view model state: the back, confirm
 * and terms actions are its only outputs. It lays out a fixed header above a scrolling body. The
 * body holds a teal banner with a background image, the logo, the subtitle and an early-access
 * badge, followed by the how-it-works section, a confirm button and a tappable disclaimer.
 */
package net.quamera.customer.activities.booksyclub

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp
import com.datadog.android.compose.datadog
import net.quamera.common.ui.buttons.ActionButtonParams
import net.quamera.common.ui.buttons.PrimaryButton
import net.quamera.common.ui.headers.Header
import net.quamera.common.ui.headers.HeaderParams
import net.quamera.common.ui.textindicators.Badge
import net.quamera.common.ui.textindicators.BadgeParams
import net.quamera.common.ui.theme.QuameraTheme
import net.quamera.common.ui.utils.ClickableItem
import net.quamera.customer.R
import net.quamera.customer.activities.base.BaseComposeViewModelActivity
import net.quamera.customer.mvvm.booksyclub.QuameraClubExplainerViewModel
import net.quamera.customer.ui.booksyclub.QuameraClubColors
import net.quamera.customer.ui.booksyclub.QuameraClubHowItWorksSection

class QuameraClubExplainerActivity : BaseComposeViewModelActivity<QuameraClubExplainerViewModel>() {

    @Composable
    override fun MainContent(@PreviewParameter(QuameraClubExplainerPreviewProvider::class) viewModelSupplier: @Composable () -> QuameraClubExplainerViewModel) {
        super.MainContent(viewModelSupplier)
    }

    /**
     * The root modifier first tags the tree for Datadog Compose tracking under the given name,
     * then adds the base activity's default root modifier.
     */
    @Composable
    override fun MainContent(viewModel: QuameraClubExplainerViewModel) {
        // Callbacks are passed by position, so their order must match QuameraClubExplainerContent:
        // back, confirm membership, then terms.
        QuameraClubExplainerContent(
            Modifier.datadog("QuameraClubExplainerContent", false)
                .then(getDefaultRootModifier()),
            viewModel::backPressed,
            viewModel::onConfirmMembershipClick,
            viewModel::onTermsAndConditionsClick,
        )
    }
}

/**
 * The modifier comes first and has a default, but the callbacks after it have none, so a
 * positional call must pass a modifier explicitly, as MainContent does.
 */
@Composable
private fun QuameraClubExplainerContent(
    modifier: Modifier = Modifier,
    onBackClick: () -> Unit,
    onConfirmMembershipClick: () -> Unit,
    onTermsAndConditionsClick: () -> Unit
) {
    // The outer column fills the screen so that the header stays at the top and the body can claim
    // the rest.
    Column(modifier = modifier.fillMaxSize()) {
        // The back action is wrapped in ClickableItem.Show, so the header gets a visible control
        // that calls onBackClick; the first argument is null.
        Header(
            params = HeaderParams.createSimple(
                null,
                ClickableItem.Show(onBackClick)
            )
        )
        // weight(1f) gives this column all the height left under the header, so only the body
        // scrolls and the header stays in place.
        Column(
            modifier = Modifier
                .weight(1f)
                .verticalScroll(rememberScrollState())
        ) {
            // Box stacks its children in order, so the background image is drawn beneath the row
            // that follows it.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(color = QuameraClubColors.Teal),
                contentAlignment = Alignment.TopEnd
            ) {
                // matchParentSize sizes the image to the box after the row has been measured, so
                // the image never changes the banner's height. FillHeight scales the image to that
                // height, and CenterEnd pins it to the end side.
                Image(
                    painter = painterResource(id = R.drawable.quamera_club_explainer_background),
                    contentDescription = null,
                    modifier = Modifier.matchParentSize(),
                    alignment = Alignment.CenterEnd,
                    contentScale = ContentScale.FillHeight
                )
                // The row's 24.dp padding and its contents decide the banner's size.
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(24.dp),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // weight(1f) gives this column the width the badge leaves free, and the 80.dp
                    // end padding holds the text a further 80.dp away from the badge.
                    Column(
                        modifier = Modifier
                            .weight(1f)
                            .padding(end = 80.dp),
                        verticalArrangement = Arrangement.spacedBy(8.dp)
                    ) {
                        // Fit keeps the logo's aspect ratio inside its fixed 22.dp height, and
                        // CenterStart keeps it flush with the start edge.
                        Image(
                            painter = painterResource(id = R.drawable.quamera_club_logo),
                            contentDescription = null,
                            modifier = Modifier.height(22.dp),
                            alignment = Alignment.CenterStart,
                            contentScale = ContentScale.Fit
                        )
                        Text(
                            text = stringResource(id = R.string.quamera_club_explainer_subtitle),
                            color = QuameraTheme.colors.contentPrimary,
                            style = QuameraTheme.typography.labelXL
                        )
                    }
                    // align(Alignment.Top) overrides the row's CenterVertically, so the badge sits
                    // at the top of the banner while the text column is centered.
                    Badge(
                        params = BadgeParams(
                            text = stringResource(id = R.string.quamera_club_common_detail_early_access),
                            style = BadgeParams.Style.White,
                            size = BadgeParams.Size.Large()
                        ),
                        modifier = Modifier.align(Alignment.Top)
                    )
                }
            }
            Column(
                modifier = Modifier.padding(
                    start = 16.dp,
                    top = 16.dp,
                    end = 16.dp,
                    bottom = 24.dp
                )
            ) {
                // Below the banner, content is inset by 16.dp on three sides, with 24.dp at the
                // bottom.
                QuameraClubHowItWorksSection()
                Spacer(modifier = Modifier.height(24.dp))
                // A full-width black button whose only action is onConfirmMembershipClick.
                PrimaryButton(
                    text = stringResource(id = R.string.quamera_club_explainer_button_confirm),
                    color = ActionButtonParams.PrimaryColor.Black,
                    modifier = Modifier.fillMaxWidth(),
                    onClick = onConfirmMembershipClick
                )
                Spacer(modifier = Modifier.height(16.dp))
                // The whole full-width disclaimer text is the tap target for
                // onTermsAndConditionsClick, not only a part of it.
                Text(
                    text = stringResource(id = R.string.quamera_club_explainer_detail_disclaimer),
                    modifier = Modifier
                        .fillMaxWidth()
                        .clickable(onClick = onTermsAndConditionsClick),
                    color = QuameraTheme.colors.contentTertiary,
                    textAlign = TextAlign.Center,
                    style = QuameraTheme.typography.paragraphM
                )
            }
        }
    }
}
