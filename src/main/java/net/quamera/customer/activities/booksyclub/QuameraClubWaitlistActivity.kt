/*
 * Builds the Jetpack Compose waitlist screen for the club inside an activity that gets its view
 * model from BaseComposeViewModelActivity. MainContent(viewModel) collects the view model's
 * screenState flow and reads it twice. A Crossfade picks the card through QuameraClubWaitlistCard,
 * and a second when picks the bottom button. Both dispatch on the same two states, Idle and
 * Success, so any new state must be handled in both places. Button clicks go back to the view
 * model through onRequestAccessClicked or onGoToMyQuameraClicked. The screen never changes the
 * state itself; it only redraws when the flow emits.
 */
package net.quamera.customer.activities.booksyclub

import androidx.compose.animation.Crossfade
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle

import net.quamera.common.ui.buttons.ActionButtonParams
import net.quamera.common.ui.buttons.PrimaryButton
import net.quamera.common.ui.headers.Header
import net.quamera.common.ui.headers.HeaderParams
import net.quamera.common.ui.textindicators.Badge
import net.quamera.common.ui.textindicators.BadgeParams
import net.quamera.common.ui.theme.QuameraTheme
import net.quamera.common.ui.utils.QuameraColor
import net.quamera.common.ui.utils.ClickableContent
import net.quamera.common.ui.utils.IconParams
import net.quamera.customer.R
import net.quamera.customer.activities.base.BaseComposeViewModelActivity
import net.quamera.customer.mvvm.booksyclub.QuameraClubWaitlistViewModel

/**
 * Quamera Club waitlist screen. Static title and subtitle sit above a card and a bottom button, and
 * both the card and the button follow the view model's screen state.
 */
class QuameraClubWaitlistActivity : BaseComposeViewModelActivity<QuameraClubWaitlistViewModel>() {

    @Composable
    override fun MainContent(
        @PreviewParameter(QuameraClubPreviewProvider::class) viewModelSupplier: @Composable () -> QuameraClubWaitlistViewModel,
    ) {
        // Delegates unchanged to the base class. This override carries the @PreviewParameter, so
        // previews take the view model from QuameraClubPreviewProvider.
        super.MainContent(viewModelSupplier)
    }

    /**
     * Stacks a decorative background behind a column that holds a header with a badge, the title
     * and subtitle, the state card, a flexible gap and the state button. Children are drawn in the
     * order they are written, so later ones cover earlier ones.
     */
    @Composable
    override fun MainContent(viewModel: QuameraClubWaitlistViewModel) {
        // collectAsStateWithLifecycle collects the flow only while the lifecycle is at least
        // STARTED. Each new value recomposes every reader of state, meaning both the Crossfade and
        // the button when.
        val state by viewModel.screenState.collectAsStateWithLifecycle()

        Box(
            modifier = getDefaultRootModifier(),
            contentAlignment = Alignment.TopStart,
        ) {
            // Written first so it is drawn beneath the column. It has no status bar padding, so
            // the gradient and image also run behind the status bar.
            QuameraClubBackground()

            // statusBarsPadding moves only the foreground content below the status bar. The
            // background sibling still fills the whole root.
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .statusBarsPadding(),
            ) {
                // A Box rather than a Row, so the badge sits on top of the header's own layout
                // instead of taking width from it.
                Box(
                    modifier = Modifier.fillMaxWidth(),
                ) {
                    // The back icon calls the activity's backPressed; it does not go through the
                    // view model.
                    Header(
                        HeaderParams.createComplex(
                            null,
                            leftIcon = ClickableContent(
                                IconParams(
                                    iconId = R.drawable.control_back,
                                    iconTint = QuameraColor.ContentWhite,
                                ),
                                onClick = ::backPressed,
                            ),
                        ),
                    )

                    // Drawn after the header so it lies on top of it. It is pinned to the right
                    // edge with a 16dp inset and centred vertically in the header's height.
                    EarlyAccessBadge(
                        modifier = Modifier
                            .align(Alignment.CenterEnd)
                            .padding(end = 16.dp)
                    )
                }

                Text(
                    modifier = Modifier
                        .padding(horizontal = 16.dp),
                    text = stringResource(R.string.quamera_club_common_title),
                    color = QuameraTheme.colors.contentWhite,
                    style = QuameraTheme.typography.headingXL,
                )

                Spacer(modifier = Modifier.height(10.dp))

                Text(
                    modifier = Modifier
                        .padding(horizontal = 16.dp),
                    text = stringResource(R.string.quamera_club_common_subtitle),
                    color = QuameraTheme.colors.contentWhite,
                    style = QuameraTheme.typography.paragraphM,
                )

                Spacer(modifier = Modifier.height(8.dp))

                // The lambda must use its argument it and not state. During a fade, the outgoing
                // card is recomposed with its own old state, so reading state there would make
                // both cards show the new one.
                Crossfade(
                    targetState = state,
                    modifier = Modifier,
                    label = "WaitlistCardCrossfade",
                ) {
                    QuameraClubWaitlistCard(waitingState = it)
                }

                // weight(1f) takes all height left in the column, which pushes the button block
                // and the bottom gap to the bottom of the screen. If the content is too tall, this
                // gap shrinks to zero.
                Spacer(modifier = Modifier.weight(1f))

                // Unlike the card, the button swaps at once with no animation. The disclaimer text
                // appears only in the Idle branch.
                when (state) {
                    QuameraClubWaitlistViewModel.ScreenState.Idle -> {
                        // The request button and the disclaimer belong to the Idle state only.
                        // Their bottom edge sits above the final 16dp gap.
                        IdleButton(onButtonClick = viewModel::onRequestAccessClicked)

                        Text(
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(start = 32.dp, top = 16.dp, end = 32.dp),
                            text = stringResource(R.string.quamera_club_early_access_detail_disclaimer),
                            color = QuameraTheme.colors.contentSecondary,
                            textAlign = TextAlign.Center,
                            style = QuameraTheme.typography.paragraphXS
                        )
                    }

                    QuameraClubWaitlistViewModel.ScreenState.Success -> {
                        // The continue button replaces both the request button and the disclaimer.
                        // This branch therefore leaves less content above the 16dp gap.
                        SuccessButton(onButtonClick = viewModel::onGoToMyQuameraClicked)
                    }
                }

                Spacer(modifier = Modifier.height(16.dp))
            }
        }
    }
}

/**
 * Top and bottom colours of the vertical gradient in QuameraClubBackground.
 */
private val HeaderBackgroundGradientStart = Color(0xFF12272C)
private val HeaderBackgroundGradientEnd = Color(0xFF202125)

/**
 * Fills the whole parent with a 260dp gradient band across the top. The decorative image is
 * anchored at the top right corner over the band.
 */
@Composable
private fun QuameraClubBackground() {
    Box(modifier = Modifier.fillMaxSize()) {
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(260.dp)
                .background(
                    brush = Brush.verticalGradient(
                        colors = listOf(
                            HeaderBackgroundGradientStart,
                            HeaderBackgroundGradientEnd,
                        ),
                    ),
                ),
        )

        // Drawn after the gradient so the image covers it. The image uses the drawable's intrinsic
        // size, with no scaling modifier.
        Box(modifier = Modifier.align(Alignment.TopEnd)) {
            Image(
                painter = painterResource(id = R.drawable.quamera_club_background),
                contentDescription = null,
            )
        }
    }
}

/**
 * A pill-shaped label, since RoundedCornerShape(50) rounds each corner by 50 percent of the
 * shorter side. The modifier chain clips, then paints the background, then adds padding, so the
 * 8dp by 4dp padding lies inside the coloured pill.
 */
@Composable
private fun EarlyAccessBadge(modifier: Modifier = Modifier) {
    Box(
        modifier = modifier
            .clip(RoundedCornerShape(50))
            .background(QuameraTheme.colors.backgroundVioletLight)
            .padding(horizontal = 8.dp, vertical = 4.dp),
    ) {
        Badge(
            params = BadgeParams(
                text = stringResource(R.string.quamera_club_common_detail_early_access),
                style = BadgeParams.Style.Raw,
                size = BadgeParams.Size.Large(),
            ),
        )
    }
}

/**
 * The card for the given waitlist state.
 */
@Composable
private fun QuameraClubWaitlistCard(waitingState: QuameraClubWaitlistViewModel.ScreenState) {
    // Called by the Crossfade once for each state it is showing. During a transition, one call
    // gets the old state and one gets the new state.
    when (waitingState) {
        QuameraClubWaitlistViewModel.ScreenState.Idle -> IdleCard()
        QuameraClubWaitlistViewModel.ScreenState.Success -> SuccessCard()
    }
}

/**
 * A card with five benefit rows in a fixed order. It has no inputs and does not depend on any
 * state.
 */
@Composable
private fun IdleCard() {
    Card(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp, vertical = 10.dp),
        shape = RoundedCornerShape(16.dp),
        backgroundColor = QuameraTheme.colors.backgroundPrimary,
        elevation = 8.dp,
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(16.dp),
            verticalArrangement = Arrangement.Top,
        ) {
            BenefitItem(text = stringResource(R.string.quamera_club_common_benefit_points_cashback))
            BenefitItem(text = stringResource(R.string.quamera_club_common_benefit_no_fees))
            BenefitItem(text = stringResource(R.string.quamera_club_common_benefit_discounts))
            BenefitItem(text = stringResource(R.string.quamera_club_common_benefit_exclusive_offers))
            BenefitItem(text = stringResource(R.string.quamera_club_common_benefit_referrals))
        }
    }
}

/**
 * One row made of a round check icon, a 10dp gap and the text, all centred vertically. Each row
 * adds 8dp of space above and below itself.
 */
@Composable
private fun BenefitItem(text: String) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = 8.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Modifier order sets the size. size(20.dp) applies to the icon inside padding(6.dp), so
        // the violet circle is 6+20+6 = 32dp across, with a 20dp icon in its middle.
        Icon(
            modifier = Modifier
                .clip(CircleShape)
                .background(QuameraTheme.colors.backgroundVioletLight)
                .padding(6.dp)
                .size(20.dp),
            painter = painterResource(id = R.drawable.misc_checkbox_icon),
            contentDescription = null,
        )

        Spacer(modifier = Modifier.width(10.dp))

        Text(
            style = QuameraTheme.typography.paragraphM,
            text = text,
            color = QuameraTheme.colors.contentPrimary,
        )
    }
}

/**
 * A card with a round icon that straddles its top edge. The outer Box uses TopCenter alignment, so
 * the card and the icon both start centred at the top.
 */
@Composable
private fun SuccessCard() {
    val iconSize = 56.dp
    // Half of the icon sticks out above the top edge of the card.
    val iconOverhang = iconSize / 2f

    Box(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp, vertical = 10.dp),
        contentAlignment = Alignment.TopCenter,
    ) {
        // The 28dp top padding puts the card's top edge at the icon's vertical centre. For
        // example, the icon spans 0 to 56dp and the card starts at 28dp.
        Card(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = iconOverhang),
            shape = RoundedCornerShape(16.dp),
            backgroundColor = QuameraTheme.colors.backgroundPrimary,
            elevation = 8.dp,
        ) {
            // The top padding is 28+8 = 36dp inside a card that starts at 28dp, so the title
            // starts at 64dp. That is 8dp below the icon's bottom edge at 56dp. Changing iconSize
            // keeps this 8dp gap.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(
                        start = 16.dp,
                        top = iconOverhang + 8.dp,
                        end = 16.dp,
                        bottom = 24.dp,
                    ),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                Text(
                    style = QuameraTheme.typography.headingM,
                    text = stringResource(R.string.quamera_club_waitlist_confirmation_title),
                    color = QuameraTheme.colors.contentPrimary,
                    textAlign = TextAlign.Center,
                )

                Spacer(modifier = Modifier.height(8.dp))

                Text(
                    style = QuameraTheme.typography.paragraphM,
                    text = stringResource(R.string.quamera_club_waitlist_confirmation_description),
                    color = QuameraTheme.colors.contentSecondary,
                    textAlign = TextAlign.Center,
                )
            }
        }

        // Declared after the card, so it is drawn on top of the card's upper edge. Its size equals
        // iconSize, which keeps the overhang math correct.
        Box(
            modifier = Modifier
                .size(iconSize)
                .clip(CircleShape)
                .background(QuameraTheme.colors.backgroundVioletLight),
            contentAlignment = Alignment.Center,
        ) {
            // Color.Unspecified turns off tinting, so the drawable keeps its own colours. The 36dp
            // icon is centred in the 56dp circle, leaving 10dp on each side.
            Icon(
                modifier = Modifier.size(36.dp),
                painter = painterResource(id = R.drawable.notification_recognition),
                contentDescription = null,
                tint = Color.Unspecified,
            )
        }
    }
}

/**
 * A full-width large black primary button with 16dp side insets. Clicks go straight to the given
 * callback.
 */
@Composable
private fun IdleButton(onButtonClick: () -> Unit) {
    PrimaryButton(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp),
        text = stringResource(R.string.quamera_club_early_access_button_request),
        size = ActionButtonParams.Size.Large,
        color = ActionButtonParams.PrimaryColor.Black,
        onClick = onButtonClick,
    )
}

/**
 * Matches IdleButton in every setting except its text and its callback. Any style change should be
 * made to both.
 */
@Composable
private fun SuccessButton(onButtonClick: () -> Unit) {
    PrimaryButton(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp),
        text = stringResource(R.string.quamera_club_waitlist_confirmation_button_continue),
        size = ActionButtonParams.Size.Large,
        color = ActionButtonParams.PrimaryColor.Black,
        onClick = onButtonClick,
    )
}
