/*
 * A debug screen for viewing and editing one server entry: its name, API URL, API key and a
 * local-server flag, which are then saved. Four view model flows are collected as lifecycle-aware
 * state and fed into three text fields and a checkbox. Each edit goes back through a view model
 * callback, and the screen shows whatever value the flow emits next. The header's back action
 * calls backPressed, and the bottom button calls onSaveClicked.
 */
package net.quamera.customer.activities.debugpanel

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle

import net.quamera.common.ui.buttons.PrimaryButton
import net.quamera.common.ui.controls.CheckboxParams
import net.quamera.common.ui.forms.TextFieldBaseParams
import net.quamera.common.ui.forms.TextFieldBasic
import net.quamera.common.ui.headers.HeaderSmall
import net.quamera.common.ui.headers.HeaderSmallParams
import net.quamera.common.ui.listings.ListingBasicCheckboxParams
import net.quamera.common.ui.listings.ListingBasicCheckbox
import net.quamera.common.ui.listings.TextParams
import net.quamera.common.ui.utils.QuameraTextStyle
import net.quamera.common.ui.utils.ClickableItem
import net.quamera.customer.R
import net.quamera.customer.activities.base.BaseComposeViewModelActivity
import net.quamera.customer.mvvm.debugpanel.ServerModificationViewModel

class ServerModificationActivity : BaseComposeViewModelActivity<ServerModificationViewModel>() {

    /**
     * Only forwards to the base implementation, adding the PreviewParameter annotation that names
     * ServerModificationPreviewProvider as the source of the view model supplier.
     */
    @Composable
    override fun MainContent(
        @PreviewParameter(ServerModificationPreviewProvider::class) viewModelSupplier: @Composable () -> ServerModificationViewModel
    ) {
        super.MainContent(viewModelSupplier)
    }

    @Composable
    override fun MainContent(viewModel: ServerModificationViewModel) {
        // collectAsStateWithLifecycle collects only while the lifecycle is at least STARTED, so
        // these values pause in the background and resume from the latest emission.
        val serverName by viewModel.serverName.collectAsStateWithLifecycle()
        val serverApiUrl by viewModel.serverApiUrl.collectAsStateWithLifecycle()
        val serverApiKey by viewModel.serverApiKey.collectAsStateWithLifecycle()
        val isLocalServer by viewModel.isLocalServer.collectAsStateWithLifecycle()

        Column(modifier = getDefaultRootModifier()) {
            // The title comes from the view model's headerTextResId rather than a fixed string,
            // and the back control calls backPressed.
            HeaderSmall(
                params = HeaderSmallParams.createSimple(
                    ClickableItem.Show(::backPressed),
                    stringResource(id = viewModel.headerTextResId),
                ),
            )
            // weight(1f) lets this inner column take the height left over in the outer column,
            // which keeps the save button at the bottom of the screen.
            Column(
                modifier = Modifier
                    .padding(horizontal = 16.dp)
                    .weight(1f)
            ) {
                // The same isServerEditable check gates every field, the checkbox and the save
                // button, so they are always enabled or disabled together.
                TextFieldBasic(
                    params = TextFieldBaseParams(
                        text = serverName,
                        label = stringResource(id = R.string.server_name),
                        enabled = viewModel.isServerEditable,
                        onValueChange = viewModel::onServerNameChanged,
                    ),
                )
                TextFieldBasic(
                    params = TextFieldBaseParams(
                        text = serverApiUrl,
                        label = stringResource(id = R.string.server_address),
                        enabled = viewModel.isServerEditable,
                        onValueChange = viewModel::onServerApiUrlChanged,
                    ),
                )
                TextFieldBasic(
                    params = TextFieldBaseParams(
                        text = serverApiKey,
                        label = stringResource(id = R.string.server_api_key),
                        enabled = viewModel.isServerEditable,
                        onValueChange = viewModel::onServerApiKeyChanged,
                    ),
                )
                // onClick passes no checked value, so onCheckChanged must flip isLocalServer
                // itself for the box to change.
                ListingBasicCheckbox(
                    params = ListingBasicCheckboxParams(
                        line1 = TextParams.Basic(
                            text = stringResource(id = R.string.debug_panel_server_local),
                            style = QuameraTextStyle.ParagraphM,
                        ),
                        checkBoxParams = CheckboxParams(
                            checked = isLocalServer,
                            enabled = viewModel.isServerEditable,
                            onClick = { viewModel.onCheckChanged() },
                        ),
                    ),
                )
            }
            // The button sits outside the weighted column, so it stays on screen however long the
            // form is. onSaveClicked takes no arguments, so it saves from view model state.
            PrimaryButton(
                text = stringResource(id = R.string.save),
                modifier = Modifier.padding(16.dp),
                enabled = viewModel.isServerEditable,
                onClick = viewModel::onSaveClicked,
            )
        }
    }
}
