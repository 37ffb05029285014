/*
 * Renders the change-email screen: a header with back navigation and description, a single email
 * text field, and a continue button pinned to the bottom. The view model owns all state: the field
 * shows its `email` flow, shows an error from its `emailError` flow, and sends each edit back
 * through `onEmailChanged`. The continue button only forwards the click to `onContinueClicked`.
 * The activity holds no state of its own.
 */
package net.quamera.customer.activities.settings

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import net.quamera.common.ui.buttons.PrimaryButton
import net.quamera.common.ui.forms.FormLayoutParams
import net.quamera.common.ui.forms.TextFieldBaseParams
import net.quamera.common.ui.forms.TextFieldBasic
import net.quamera.common.ui.headers.Header
import net.quamera.common.ui.headers.HeaderParams
import net.quamera.common.ui.utils.ClickableItem
import net.quamera.common.ui.utils.focusRequesterIfNotNull
import net.quamera.customer.R
import net.quamera.customer.activities.base.BaseComposeViewModelActivity
import net.quamera.customer.basic.android.views.compose.theme.QuameraCustomerTheme
import net.quamera.customer.mvvm.settings.ChangeEmailViewModel

class ChangeEmailActivity : BaseComposeViewModelActivity<ChangeEmailViewModel>() {

    @Composable
    override fun MainContent(@PreviewParameter(ChangeEmailPreviewProvider::class) viewModelSupplier: @Composable () -> ChangeEmailViewModel) {
        super.MainContent(viewModelSupplier)
    }

    @Composable
    override fun MainContent(viewModel: ChangeEmailViewModel) {
        // Both flows are read through delegated `by` properties, so every new emission recomposes
        // the screen. `collectAsStateWithLifecycle` stops collecting while the lifecycle is below
        // STARTED.
        val email by viewModel.email.collectAsStateWithLifecycle()
        val emailError by viewModel.emailError.collectAsStateWithLifecycle()

        // The focus requester provided by the theme is attached only to the email field, so that
        // field is the one the theme can focus.
        QuameraCustomerTheme(true) { focusRequester ->
            Column(
                modifier = getDefaultRootModifier(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Header(
                    params = HeaderParams.createSimple(
                        title = stringResource(id = R.string.change_email_title),
                        back = ClickableItem.Show(this@ChangeEmailActivity::backPressed),
                        description = stringResource(id = R.string.change_email_description)
                    )
                )

                // The field is controlled: it displays only `viewModel.email`. If `onEmailChanged`
                // does not update that flow, typed characters disappear on the next recomposition.
                TextFieldBasic(
                    params = TextFieldBaseParams(
                        text = email,
                        label = stringResource(id = R.string.email_address),
                        validationState = FormLayoutParams.ValidationState.forError(emailError),
                        onValueChange = viewModel::onEmailChanged
                    ),
                    modifier = Modifier
                        .padding(vertical = 32.dp)
                        .padding(horizontal = 16.dp)
                        .focusRequesterIfNotNull(focusRequester)
                        .testTag(EspressoTestTags.INPUT),
                )

                // The weighted spacer takes all leftover vertical space in the column, which
                // pushes the continue button to the bottom of the root layout.
                Spacer(modifier = Modifier.weight(1f))

                PrimaryButton(
                    text = stringResource(id = R.string.continue_label),
                    modifier = Modifier
                        .padding(bottom = 12.dp)
                        .padding(horizontal = 16.dp)
                        .testTag(EspressoTestTags.CONTINUE_BUTTON),
                    onClick = viewModel::onContinueClicked
                )
            }
        }
    }

    /**
     * UI tests locate the field and the button by these tag strings, so changing a value breaks
     * any test that looks it up.
     */
    internal object EspressoTestTags {
        const val INPUT = "change_email_input"
        const val CONTINUE_BUTTON = "change_email_continue_button"
    }
}
