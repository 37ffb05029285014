/*
 * Shows an account-deletion poll as a sheet built with Compose: a heading, one radio row per
 * choice from the view model, a free-text field under a selected choice that allows custom text, a
 * confirmation button and a cancel button. The choice list and the confirmation button's enabled
 * flag come from view model flows, collected with lifecycle awareness, so each new emission
 * recomposes the screen. Selection, text edits and confirmation go back through view model
 * callbacks, so the screen holds no poll state of its own. Cancel calls backPressed instead of the
 * view model.
 */
package net.quamera.customer.activities.accountdeletion

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.datadog.android.compose.datadog
import net.quamera.common.ui.buttons.ActionButtonParams
import net.quamera.common.ui.buttons.SecondaryButton
import net.quamera.common.ui.controls.RadioParams
import net.quamera.common.ui.dialogs.Sheet
import net.quamera.common.ui.dialogs.SheetHeaderParams
import net.quamera.common.ui.forms.TextFieldBaseParams
import net.quamera.common.ui.forms.TextFieldBasic
import net.quamera.common.ui.listings.ListingBasicRadio
import net.quamera.common.ui.listings.ListingBasicRadioParams
import net.quamera.common.ui.listings.ListingVerticalPadding
import net.quamera.common.ui.theme.QuameraTheme
import net.quamera.customer.R
import net.quamera.customer.activities.base.BaseComposeViewModelActivity
import net.quamera.customer.mvvm.accountdeletion.AccountDeletionPollViewModel
import net.quamera.customer.mvvm.base.BaseViewModel

class AccountDeletionPollActivity : BaseComposeViewModelActivity<AccountDeletionPollViewModel>() {

    /**
     * The PreviewParameter annotation lets Compose previews build the screen from a view model
     * given by AccountDeletionPollPreviewProvider, while the body just hands the supplier to the
     * base class.
     */
    @Composable
    override fun MainContent(
        @PreviewParameter(provider = AccountDeletionPollPreviewProvider::class) viewModelSupplier: @Composable () -> AccountDeletionPollViewModel,
    ) = super.MainContent(viewModelSupplier)

    @Composable
    override fun MainContent(viewModel: AccountDeletionPollViewModel) {
        // collectAsStateWithLifecycle collects only while the lifecycle is at least STARTED, and
        // any new list of choices recomposes the rows below.
        val choices by viewModel.choices.collectAsStateWithLifecycle()
        val confirmationButtonEnabled by viewModel.confirmationButtonEnabled.collectAsStateWithLifecycle()

        Sheet(
            sheetHeaderParams = SheetHeaderParams(type = SheetHeaderParams.Type.Empty),
        ) {
            Column(
                modifier = Modifier.fillMaxSize().padding(horizontal = 16.dp)
                    .verticalScroll(rememberScrollState())
            ) {

                // The description is read as a plain property rather than collected, so a later
                // change to it does not by itself trigger a recomposition.
                Text(
                    text = viewModel.description,
                    modifier = Modifier.padding(top = 8.dp, bottom = 24.dp),
                    color = QuameraTheme.colors.contentPrimary,
                    style = QuameraTheme.typography.headingM,
                )

                // Each row passes the whole choice object to onChoiceClicked, and the radio's
                // selected state is read back from choice.isSelected, so the view model alone
                // decides which choices end up selected.
                choices.forEach { choice ->
                    ListingBasicRadio(
                        params = ListingBasicRadioParams(
                            radioParams = RadioParams(
                                selected = choice.isSelected,
                                onClick = { viewModel.onChoiceClicked(choice) }),
                            label = choice.description,
                            verticalPadding = ListingVerticalPadding.Dp12
                        ),
                        modifier = Modifier.padding(horizontal = 16.dp))

                    //Additional option
                    AnimatedVisibility(visible = choice.hasCustomText && choice.isSelected) {

                        // This field shows only while its choice is selected and allows custom
                        // text, and a null customText is displayed as empty. Each keystroke is
                        // sent back with its choice, and the field shows the text held in that
                        // choice.
                        TextFieldBasic(
                            params = TextFieldBaseParams(
                                text = choice.customText ?: "",
                                label = stringResource(R.string.poll_type_reason),
                                onValueChange = { viewModel.onChoiceCustomTextChanged(choice, it) }
                            )
                        )
                    }

                }

                Spacer(modifier = Modifier.weight(1F))

                // The button stays disabled until the view model's confirmationButtonEnabled flow
                // emits true, and the Cancel colour style is applied to this confirming action.
                SecondaryButton(
                    text = viewModel.confirmationButtonText,
                    color = ActionButtonParams.SecondaryColor.Cancel,
                    enabled = confirmationButtonEnabled,
                    modifier = Modifier.padding(top = 16.dp),
                    onClick = viewModel::onConfirmationClicked,
                )

                //Cancel button
                SecondaryButton(
                    text = stringResource(R.string.cancel),
                    modifier = Modifier.padding(top = 8.dp),
                    onClick = ::backPressed,
                )
            }


        }
    }
}
