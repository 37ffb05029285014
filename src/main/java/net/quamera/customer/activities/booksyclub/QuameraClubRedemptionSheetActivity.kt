/*
 * Shows the club gift card redemption sheet as a Compose screen driven by a view model's UI state.
 * The activity collects that state and picks a content composable for each of the four subtypes it
 * handles. It crossfades between them inside one shared Sheet. Card and button callbacks are
 * method references on the view model, while the header back button and taps outside the sheet
 * call backPressed on the activity. All content shares one padded column container, and the
 * waiting content adds a points summary card built from labelled rows. Preview functions at the
 * end render sample states.
 */
package net.quamera.customer.activities.booksyclub

import androidx.annotation.StringRes
import androidx.compose.animation.Crossfade
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Card
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import net.quamera.common.ui.buttons.ActionButtonParams
import net.quamera.common.ui.buttons.PrimaryButton
import net.quamera.common.ui.buttons.SecondaryButton
import net.quamera.common.ui.dialogs.Sheet
import net.quamera.common.ui.dialogs.SheetHeaderParams
import net.quamera.common.ui.theme.QuameraTheme
import net.quamera.customer.R
import net.quamera.customer.activities.base.BaseComposeViewModelActivity
import net.quamera.customer.features.booksyclub.api.QuameraClubActionCardParams
import net.quamera.customer.features.booksyclub.impl.ui.QuameraClubActionCard
import net.quamera.customer.mvvm.booksyclub.QuameraClubRedemptionSheetViewModel
import net.quamera.customer.ui.booksyclub.QuameraClubColors
import net.quamera.customer.ui.booksyclub.QuameraClubGiftCardRedemptionHowToUseSection
import net.quamera.customer.views.compose.booksyclub.QuameraClubErrorContent
import net.quamera.shared.resources.text.asString

/**
 * Hosts the redemption sheet. Its only work is MainContent, which turns the view model's state
 * into UI and wires user actions back to the view model.
 */
class QuameraClubRedemptionSheetActivity : BaseComposeViewModelActivity<QuameraClubRedemptionSheetViewModel>() {

    @Composable
    override fun MainContent(viewModel: QuameraClubRedemptionSheetViewModel) {
        // collectAsStateWithLifecycle collects only while the activity's lifecycle is at least
        // STARTED, so no state is gathered while the sheet is in the background.
        val uiState by viewModel.uiState.collectAsStateWithLifecycle()
        // The header shows a back button in every state except Preparing. While loading, tapping
        // outside the sheet is therefore the only way out, because outsideClicked still calls
        // backPressed.
        val showBackButton = uiState !is QuameraClubRedemptionSheetViewModel.UiState.Preparing
        
        Sheet(
            sheetHeaderParams = SheetHeaderParams(
                if (showBackButton) {
                    SheetHeaderParams.Type.Back(onClick = ::backPressed)
                } else {
                    SheetHeaderParams.Type.Empty
                }
            ),
            outsideClicked = ::backPressed
        ) {
            // Crossfade fades whenever the state value changes, not only when its subtype changes.
            // The branches read the lambda's state rather than uiState, so the outgoing content
            // keeps drawing the state it was shown with during the fade.
            Crossfade(
                targetState = uiState,
                label = "quameraClubRedemptionSheetState"
            ) { state ->
                when (state) {
                    is QuameraClubRedemptionSheetViewModel.UiState.Preparing -> {
                        RedemptionPreparingContent()
                    }

                    is QuameraClubRedemptionSheetViewModel.UiState.Ready -> {
                        RedemptionReadyContent(
                            uiState = state,
                            onBookNow = viewModel::onBookNowClicked,
                            onCardClick = viewModel::onReadyCardClicked,
                            onClose = viewModel::onCloseClicked
                        )
                    }

                    is QuameraClubRedemptionSheetViewModel.UiState.Waiting -> {
                        RedemptionWaitingContent(
                            uiState = state,
                            onRedeem = viewModel::onRedeemClicked,
                            onCardClick = viewModel::onWaitingCardClicked,
                            onClose = viewModel::onCloseClicked
                        )
                    }

                    is QuameraClubRedemptionSheetViewModel.UiState.Error -> {
                        // The title arrives as a string resource id and is resolved inside
                        // RedemptionErrorContent. The message is turned into text here, and it may
                        // be null.
                        RedemptionErrorContent(
                            title = state.title,
                            message = state.message.asString(),
                            onClose = viewModel::onCloseClicked
                        )
                    }
                }
            }
        }
    }
}

/**
 * Content shown before the redemption is confirmed. It shows the club card, a headline, a
 * description that includes the card value, the points summary and the Redeem and Close buttons.
 * It scrolls vertically, so long text on small screens stays reachable.
 */
@Composable
internal fun RedemptionWaitingContent(
    uiState: QuameraClubRedemptionSheetViewModel.UiState.Waiting,
    onRedeem: () -> Unit,
    onCardClick: () -> Unit,
    onClose: () -> Unit,
) {
    RedemptionSheetContentContainer(
        modifier = Modifier
            .verticalScroll(rememberScrollState()),
    ) {
        // The cast throws ClassCastException unless the Waiting state carries a
        // QuameraClubActionCardParams, so any other implementation of the params type crashes this
        // sheet. Clicks outside the card are ignored here.
        QuameraClubActionCard(
            card = uiState.actionCardParams as QuameraClubActionCardParams,
            onClick = onCardClick,
            onRewardRedemptionUnavailableClick = {},
        )
        Spacer(modifier = Modifier.height(8.dp))
        Text(
            text = stringResource(R.string.quamera_club_gift_card_redemption_status_title_waiting),
            modifier = Modifier
                .fillMaxWidth(),
            style = QuameraTheme.typography.headingM,
            color = QuameraTheme.colors.contentPrimary,
            textAlign = TextAlign.Center,
        )
        Spacer(modifier = Modifier.height(8.dp))
        // cardValue is inserted into the string as it is, with no formatting here, so the state
        // must hold text that is ready to display.
        Text(
            text = stringResource(
                R.string.quamera_club_gift_card_redemption_status_description_waiting_month,
                uiState.cardValue,
            ),
            style = QuameraTheme.typography.paragraphM,
            color = QuameraTheme.colors.contentPrimary,
        )
        Spacer(modifier = Modifier.height(16.dp))
        // The cost row receives negativePointsCost, and PointsSummaryCard prints the number it
        // gets without changing its sign. The sign shown comes entirely from the state.
        PointsSummaryCard(
            currentPoints = uiState.currentPoints,
            pointsCost = uiState.negativePointsCost,
            pointsRemaining = uiState.pointsRemaining,
        )
        Spacer(modifier = Modifier.height(24.dp))
        // Redeem only reports the click. Moving to another state is left to the view model through
        // uiState.
        PrimaryButton(
            text = stringResource(R.string.quamera_club_gift_card_redemption_status_button_redeem),
            modifier = Modifier
                .fillMaxWidth(),
            color = ActionButtonParams.PrimaryColor.Black,
            onClick = onRedeem,
        )
        Spacer(modifier = Modifier.height(8.dp))
        SecondaryButton(
            text = stringResource(R.string.close),
            modifier = Modifier
                .fillMaxWidth(),
            onClick = onClose,
        )
    }
}

/**
 * Loading state: a centred 48 dp progress spinner in the club blue. There are no buttons, which
 * matches the hidden back button in the header.
 */
@Composable
internal fun RedemptionPreparingContent() {
    RedemptionSheetContentContainer(
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        CircularProgressIndicator(
            color = QuameraClubColors.Blue,
            modifier = Modifier.size(48.dp),
        )
    }
}

/**
 * Error content. title must be a valid string resource id because it is passed straight to
 * stringResource. The only action, the error content's button, closes the sheet through onClose.
 */
@Composable
internal fun RedemptionErrorContent(
    @StringRes title: Int,
    message: String?,
    onClose: () -> Unit,
) {
    RedemptionSheetContentContainer(
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // A null message falls back to the generic try-again string, so the description is never
        // empty because of a missing message.
        QuameraClubErrorContent(
            title = stringResource(title),
            description = message ?: stringResource(R.string.something_went_wrong_try_again),
            onButtonClick = onClose,
        )
    }
}

/**
 * Content shown once the gift card is ready. It shows the card, a headline, the how-to-use section
 * and the Book now and Close buttons, in a scrolling column like the waiting content.
 */
@Composable
internal fun RedemptionReadyContent(
    uiState: QuameraClubRedemptionSheetViewModel.UiState.Ready,
    onBookNow: () -> Unit,
    onCardClick: () -> Unit,
    onClose: () -> Unit,
) {
    RedemptionSheetContentContainer(
        modifier = Modifier
            .verticalScroll(rememberScrollState()),
    ) {
        // Same cast rule as the waiting content: the Ready state must carry a
        // QuameraClubActionCardParams or composition throws.
        QuameraClubActionCard(
            card = uiState.actionCardParams as QuameraClubActionCardParams,
            onClick = onCardClick,
            onRewardRedemptionUnavailableClick = {},
        )
        Spacer(modifier = Modifier.height(16.dp))
        Text(
            text = stringResource(R.string.quamera_club_gift_card_redemption_status_title_ready),
            modifier = Modifier
                .fillMaxWidth(),
            style = QuameraTheme.typography.headingM,
            color = QuameraTheme.colors.contentPrimary,
            textAlign = TextAlign.Center,
        )
        Spacer(modifier = Modifier.height(16.dp))
        // The how-to-use section takes no parameters, so its content does not depend on this
        // state.
        QuameraClubGiftCardRedemptionHowToUseSection()
        Spacer(modifier = Modifier.height(24.dp))
        PrimaryButton(
            text = stringResource(R.string.book_now),
            modifier = Modifier
                .fillMaxWidth(),
            color = ActionButtonParams.PrimaryColor.Black,
            onClick = onBookNow,
        )
        Spacer(modifier = Modifier.height(8.dp))
        SecondaryButton(
            text = stringResource(R.string.close),
            modifier = Modifier
                .fillMaxWidth(),
            onClick = onClose,
        )
    }
}

/**
 * Shared wrapper for all four contents. It fills the width, pads by 16 dp, stacks children from
 * the top and lets callers choose the horizontal alignment, which defaults to start.
 */
@Composable
private fun RedemptionSheetContentContainer(
    modifier: Modifier = Modifier,
    horizontalAlignment: Alignment.Horizontal = Alignment.Start,
    content: @Composable ColumnScope.() -> Unit,
) {
    // The caller's modifier comes first, so a verticalScroll passed in wraps the width and padding
    // modifiers. The 16 dp padding therefore scrolls along with the content.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .padding(16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = horizontalAlignment,
        content = content,
    )
}

/**
 * A card with three label and value rows: available points, points to redeem and points remaining,
 * with a divider before the last row. It does no arithmetic, so the three numbers must already
 * agree; for example 1200, 600 and 600 as in the preview.
 */
@Composable
internal fun PointsSummaryCard(
    currentPoints: Int,
    pointsCost: Int,
    pointsRemaining: Int,
) {
    Card(
        shape = RoundedCornerShape(16.dp),
        backgroundColor = QuameraTheme.colors.backgroundPrimary,
        elevation = 2.dp,
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth(),
        ) {
            // Each count is passed twice to pluralStringResource: once to choose the plural form
            // under the locale's rules and once as the format argument. In English, 1 picks the
            // singular form and 1200 picks the plural form with 1200 inserted.
            SummaryRow(
                label = stringResource(R.string.quamera_club_gift_card_redemption_status_points_label_available),
                value = pluralStringResource(
                    R.plurals.quamera_club_gift_card_redemption_status_points_label_format,
                    currentPoints,
                    currentPoints,
                ),
            )
            SummaryRow(
                label = stringResource(R.string.quamera_club_gift_card_redemption_status_points_label_to_redeem),
                value = pluralStringResource(
                    R.plurals.quamera_club_gift_card_redemption_status_points_label_format,
                    pointsCost,
                    pointsCost,
                ),
            )
            // The divider is inset 16 dp on each side to line up with the row padding, and it
            // marks the remaining total apart from the two inputs above it.
            Divider(modifier = Modifier.padding(horizontal = 16.dp))
            // Only the remaining row is emphasized, which colours its value in the club blue.
            SummaryRow(
                label = stringResource(R.string.quamera_club_gift_card_redemption_status_points_label_remaining),
                value = pluralStringResource(
                    R.plurals.quamera_club_gift_card_redemption_status_points_label_format,
                    pointsRemaining,
                    pointsRemaining,
                ),
                emphasized = true,
            )
        }
    }
}

/**
 * One summary line with the label pushed to the start and the value to the end. Its minimum height
 * is 36 dp, so rows stay evenly spaced even with short text. emphasized changes only the value's
 * colour.
 */
@Composable
private fun SummaryRow(
    label: String,
    value: String,
    emphasized: Boolean = false,
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .heightIn(min = 36.dp)
            .padding(horizontal = 16.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(
            text = label,
            style = QuameraTheme.typography.paragraphM,
            color = QuameraTheme.colors.contentPrimary,
        )
        Text(
            text = value,
            style = QuameraTheme.typography.labelM,
            color = if (emphasized) QuameraClubColors.Blue else QuameraTheme.colors.contentPrimary,
        )
    }
}

/**
 * Previews wrap each piece in QuameraTheme, because the colours and typography read in these
 * composables come from that theme.
 */
@Preview
@Composable
private fun PointsSummaryCardPreview() {
    QuameraTheme {
        PointsSummaryCard(currentPoints = 1200, pointsCost = 600, pointsRemaining = 600)
    }
}

@Preview
@Composable
private fun QuameraClubRedemptionSheetWaitingContentPreview() {
    QuameraTheme {
        // The Waiting state here is built from currentPoints, pointsCost and cardValue only. The
        // negativePointsCost and pointsRemaining values shown in the summary come from the state
        // type itself.
        RedemptionWaitingContent(
            uiState = QuameraClubRedemptionSheetViewModel.UiState.Waiting(
                currentPoints = 1200,
                pointsCost = 600,
                cardValue = "£10.00",
            ),
            onRedeem = {},
            onCardClick = {},
            onClose = {},
        )
    }
}

@Preview
@Composable
private fun QuameraClubRedemptionPreparingContentPreview() {
    QuameraTheme {
        RedemptionPreparingContent()
    }
}

@Preview
@Composable
private fun QuameraClubRedemptionErrorContentPreview() {
    QuameraTheme {
        RedemptionErrorContent(
            title = R.string.quamera_club_gift_card_redemption_error_title_generic,
            message = "Something went wrong. Please try again.",
            onClose = {},
        )
    }
}

@Preview
@Composable
private fun QuameraClubRedemptionSheetReadyContentPreview() {
    QuameraTheme {
        // The Ready preview has 600 points, but the ready content does not show points, so only
        // the card and the fixed text appear.
        RedemptionReadyContent(
            uiState = QuameraClubRedemptionSheetViewModel.UiState.Ready(
                giftCardId = "",
                cardValue = "£10.00",
                currentPoints = 600,
            ),
            onBookNow = {},
            onCardClick = {},
            onClose = {},
        )
    }
}
