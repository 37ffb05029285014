/*
 * Renders the custom-form signing screen from a CustomFormSignViewModel. Four state flows are
 * collected and drawn top to bottom as a header with a back icon, the form itself and a save
 * button. Taps go back the other way: the icon calls backPressed and the button calls the view
 * model's onSaveClick. The supplier overload only forwards to the base class, and it carries the
 * annotation that lets previews inject mocked view models.
 */
package net.quamera.customer.activities.customforms

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import net.quamera.common.ui.buttons.ActionButtonParams
import net.quamera.common.ui.buttons.PrimaryButton
import net.quamera.common.ui.headers.Header
import net.quamera.common.ui.headers.HeaderParams
import net.quamera.common.ui.utils.ClickableContent
import net.quamera.common.ui.utils.IconParams
import net.quamera.customer.R
import net.quamera.customer.activities.base.BaseComposeViewModelActivity
import net.quamera.customer.mvvm.customforms.CustomFormSignViewModel
import net.quamera.customer.views.customforms.CustomForm

class CustomFormSignActivity : BaseComposeViewModelActivity<CustomFormSignViewModel>() {
    @Composable
    override fun MainContent(
        @PreviewParameter(CustomFormSignPreviewProvider::class) viewModelSupplier: @Composable () -> CustomFormSignViewModel,
    ) {
        // Delegates straight to the base implementation; this override only adds the preview
        // annotation naming CustomFormSignPreviewProvider.
        super.MainContent(viewModelSupplier)
    }

    @Composable
    override fun MainContent(viewModel: CustomFormSignViewModel) {
        // Each value is read through a lifecycle-aware collector, so every new emission recomposes
        // this screen. By default, collection stops while the lifecycle is below STARTED.
        val header by viewModel.header.collectAsStateWithLifecycle()
        val formParams by viewModel.formParams.collectAsStateWithLifecycle()
        val saveButtonText by viewModel.saveButtonText.collectAsStateWithLifecycle()
        val saveButtonEnabled by viewModel.saveButtonEnabled.collectAsStateWithLifecycle()

        // Vertical scrolling keeps every part of a long form, and the save button below it,
        // reachable on short screens.
        Column(
            modifier = getDefaultRootModifier()
                .verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // The left icon calls the activity's own backPressed rather than a view model method.
            Header(
                HeaderParams.createComplex(
                    title = header,
                    leftIcon = ClickableContent(IconParams(iconId = R.drawable.control_back), ::backPressed),
                ),
            )

            CustomForm(params = formParams)

            Spacer(modifier = Modifier.weight(1f))

            // Saving is gated only by saveButtonEnabled from the view model, and the click goes
            // straight to onSaveClick with no local checks.
            PrimaryButton(
                text = saveButtonText,
                modifier = Modifier
                    .padding(horizontal = 16.dp)
                    .padding(top = 16.dp, bottom = 12.dp),
                color = ActionButtonParams.PrimaryColor.Sea,
                enabled = saveButtonEnabled,
                onClick = viewModel::onSaveClick,
            )
        }
    }
}
