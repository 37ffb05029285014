/*
 * Shows a centred warning dialog that asks the user to confirm a payment card change. The view
 * model supplies the card listing shown in the middle and handles both button clicks. The activity
 * keeps no state of its own. A tap outside the dialog goes to the activity's backPressed instead
 * of the view model.
 */
package net.quamera.customer.activities.cardmanagement

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp

import net.quamera.common.ui.buttons.PrimaryButton
import net.quamera.common.ui.buttons.SecondaryButton
import net.quamera.common.ui.dialogs.Dialog
import net.quamera.common.ui.layout.CardLayout
import net.quamera.common.ui.layout.CardType
import net.quamera.common.ui.listings.ListingBasic
import net.quamera.common.ui.theme.QuameraTheme
import net.quamera.common.ui.utils.QuameraColor
import net.quamera.common.ui.utils.CircleModalIcon
import net.quamera.common.ui.utils.CircleModalIconParams
import net.quamera.customer.R
import net.quamera.customer.activities.base.BaseComposeViewModelActivity
import net.quamera.customer.mvvm.cardmanagement.ConfirmPaymentMethodChangeViewModel

/**
 * The type argument ties this activity to ConfirmPaymentMethodChangeViewModel, which both
 * MainContent overloads receive.
 */
class ConfirmPaymentMethodChangeActivity() : BaseComposeViewModelActivity<ConfirmPaymentMethodChangeViewModel>() {

    /**
     * This overload passes the supplier unchanged to the base class; it exists only so the
     * PreviewParameter annotation can feed view models from
     * ConfirmPaymentMethodChangePreviewProvider into previews.
     */
    @Composable
    override fun MainContent(
        @PreviewParameter(ConfirmPaymentMethodChangePreviewProvider::class)
        viewModelSupplier: @Composable () -> ConfirmPaymentMethodChangeViewModel,
    ) = super.MainContent(viewModelSupplier)

    /**
     * Builds the dialog body; the only data it reads from the view model is listingParams, and
     * both buttons call view model methods.
     */
    @Composable
    override fun MainContent(viewModel: ConfirmPaymentMethodChangeViewModel) {
        // Dismissing by an outside tap calls backPressed, while the Go back button calls
        // onGoBackClicked, so the two exits run different code.
        Dialog(
            outsideClicked = ::backPressed,
        ) {
            // Children stack from the top and are centred horizontally; gaps come from each
            // child's own top padding, 12dp between content blocks, then 24dp before the primary
            // button and 8dp before the secondary one.
            Column(
                modifier = Modifier.fillMaxWidth(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                CircleModalIcon(
                    modifier = Modifier.padding(8.dp),
                    params = CircleModalIconParams(
                        content = CircleModalIconParams.Content.Icon(R.drawable.control_warning_small),
                        type = CircleModalIconParams.Type.Warning,
                    ),
                )

                // Title text; all text in the dialog is centred.
                Text(
                    style = QuameraTheme.typography.headingL,
                    color = QuameraTheme.colors.contentPrimary,
                    textAlign = TextAlign.Center,
                    text = stringResource(R.string.payments_card_management_dialog_rebind_confirmation_title),
                    modifier = Modifier.padding(top = 12.dp),
                )

                Text(
                    style = QuameraTheme.typography.paragraphM,
                    color = QuameraTheme.colors.contentPrimary,
                    textAlign = TextAlign.Center,
                    text = stringResource(R.string.payments_card_management_dialog_rebind_confirmation_subtitle),
                    modifier = Modifier.padding(top = 12.dp),
                )

                // Puts the card listing on a filled panel with the secondary background colour,
                // set apart from the surrounding text.
                CardLayout(
                    cardType = CardType.Filled(CardType.Fill.WithColor(QuameraColor.BackgroundSecondary)),
                    modifier = Modifier.padding(top = 12.dp),
                ) {
                    // The listing's content comes entirely from viewModel.listingParams, so any
                    // change to the card shown belongs in the view model.
                    ListingBasic(
                        params = viewModel.listingParams,
                        modifier = Modifier.padding(horizontal = 8.dp),
                    )
                }

                Text(
                    style = QuameraTheme.typography.paragraphM,
                    color = QuameraTheme.colors.contentPrimary,
                    textAlign = TextAlign.Center,
                    text = stringResource(R.string.payments_card_management_dialog_rebind_confirmation_detail),
                    modifier = Modifier.padding(top = 12.dp),
                )

                // The confirming action, given the most space above it.
                PrimaryButton(
                    text = stringResource(R.string.payments_card_management_dialog_rebind_confirmation_confirm),
                    modifier = Modifier.padding(top = 24.dp),
                    onClick = viewModel::onUseThisCardClicked,
                )

                // Returns through the view model rather than through backPressed.
                SecondaryButton(
                    text = stringResource(R.string.common_button_go_back),
                    modifier = Modifier.padding(top = 8.dp),
                    onClick = viewModel::onGoBackClicked,
                )
            }
        }
    }
}
