/*
 * Renders a modal dialog that shows referral reward progress as a Compose screen whose displayed
 * text and step states come from ReferralRewardStatusDialogViewModel. The layout is a header with
 * a back action, a centred paragraph, and an elevated card holding a card header, three
 * tick-marked steps and a confirm button. The first step is always drawn as done, while the second
 * and third take their state from the view model. Taps are routed back out: the header action
 * calls backPressed, and the button calls the view model's onConfirmClick.
 */
package net.quamera.customer.activities.referral

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp

import net.quamera.common.ui.buttons.PrimaryButton
import net.quamera.common.ui.dialogs.Dialog
import net.quamera.common.ui.headers.Header
import net.quamera.common.ui.headers.HeaderParams
import net.quamera.common.ui.layout.CardLayout
import net.quamera.common.ui.layout.CardType
import net.quamera.common.ui.theme.QuameraTheme
import net.quamera.common.ui.utils.ClickableItem
import net.quamera.customer.R
import net.quamera.customer.activities.base.BaseComposeViewModelActivity
import net.quamera.customer.mvvm.referral.ReferralRewardStatusDialogViewModel

/**
 * Binds the generic base activity to the referral reward view model type, so both MainContent
 * overrides receive that type.
 */
class ReferralRewardStatusDialogActivity : BaseComposeViewModelActivity<ReferralRewardStatusDialogViewModel>() {

    /**
     * Only forwards to the base implementation. What it adds is the PreviewParameter annotation,
     * which names ReferralRewardStatusDialogPreviewProvider as the source of the supplier.
     */
    @Composable
    override fun MainContent(
        @PreviewParameter(
            ReferralRewardStatusDialogPreviewProvider::class
        ) viewModelSupplier: @Composable () -> ReferralRewardStatusDialogViewModel
    ) {
        super.MainContent(viewModelSupplier)
    }

    /**
     * Reads every displayed string and flag straight from the view model, so the dialog shows
     * whatever values the view model holds when composed.
     */
    @Composable
    override fun MainContent(viewModel: ReferralRewardStatusDialogViewModel) {
        // The outside-click handler is an empty lambda, so tapping outside the dialog runs nothing
        // here. The header action and the button are the only handlers wired up.
        Dialog(outsideClicked = {}) {
            Column {
                // A method reference to backPressed is passed as the header's clickable item.
                Header(params = HeaderParams.createSimple(viewModel.header, ClickableItem.Show(::backPressed)))
                // The two padding calls stack, giving 16dp on the left and right and 8dp on top.
                Text(
                    text = viewModel.paragraph,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 16.dp)
                        .padding(top = 8.dp),
                    color = QuameraTheme.colors.contentPrimary,
                    textAlign = TextAlign.Center,
                    style = QuameraTheme.typography.paragraphM,
                )
                // Padding is again chained: 16dp on each side, 32dp above the card and 16dp below
                // it.
                CardLayout(
                    cardType = CardType.Elevated,
                    modifier = Modifier
                        .padding(horizontal = 16.dp)
                        .padding(top = 32.dp, bottom = 16.dp),
                ) {
                    Column(modifier = Modifier.padding(12.dp)) {
                        Text(
                            text = viewModel.cardHeader,
                            color = QuameraTheme.colors.contentPrimary,
                            style = QuameraTheme.typography.headingM,
                        )
                        Divider(modifier = Modifier.padding(vertical = 8.dp))
                        // Passes a literal true, so step one shows the highlighted tick whatever
                        // the view model state.
                        ReferralRewardStep(
                            text = stringResource(id = R.string.referral_step_1),
                            checked = true,
                        )
                        ReferralRewardStep(
                            text = stringResource(id = R.string.referral_step_2),
                            checked = viewModel.step2Checked,
                        )
                        // Unlike steps one and two, the label here comes from the view model
                        // rather than a string resource.
                        ReferralRewardStep(
                            text = viewModel.step3Text,
                            checked = viewModel.step3Checked,
                        )
                        // The 24dp top padding separates the button from the last step row.
                        PrimaryButton(
                            text = viewModel.buttonText,
                            modifier = Modifier.padding(top = 24.dp),
                            onClick = viewModel::onConfirmClick,
                        )
                    }
                }
            }
        }
    }

    /**
     * Draws one step as a tick icon beside its label. No caller passes a modifier, so each row
     * uses the empty default.
     */
    @Composable
    private fun ReferralRewardStep(
        text: String,
        checked: Boolean,
        modifier: Modifier = Modifier,
    ) {
        Row(
            modifier = modifier,
            horizontalArrangement = Arrangement.spacedBy(4.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Completed steps get the highlighted tick colour
            val color = if (checked) QuameraTheme.colors.backgroundSea else QuameraTheme.colors.contentTertiary
            // The same drawable is used for both states, and only the tint differs. A null
            // contentDescription keeps the icon itself from being announced.
            Icon(
                painter = painterResource(id = R.drawable.control_tick_circle_fill_on),
                contentDescription = null,
                tint = color,
            )
            Text(
                text = text,
                color = QuameraTheme.colors.contentPrimary,
                style = QuameraTheme.typography.paragraphS,
            )
        }
    }
}
