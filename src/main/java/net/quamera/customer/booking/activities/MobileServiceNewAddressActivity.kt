package net.quamera.customer.booking.activities

import android.content.IntentFilter
import android.location.LocationManager
import android.os.Bundle
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.launch
import net.quamera.common.ui.buttons.ActionButtonParams
import net.quamera.common.ui.buttons.PrimaryButton
import net.quamera.common.ui.controls.ToggleParams
import net.quamera.common.ui.dialogs.Sheet
import net.quamera.common.ui.dialogs.SheetHeaderParams
import net.quamera.common.ui.forms.TextFieldBaseParams
import net.quamera.common.ui.forms.TextFieldBasic
import net.quamera.common.ui.listings.ListingBasic
import net.quamera.common.ui.listings.ListingBasicParams
import net.quamera.common.ui.listings.TextParams
import net.quamera.common.ui.listings.TextsParams
import net.quamera.common.ui.utils.QuameraColor
import net.quamera.common.ui.utils.QuameraTextStyle
import net.quamera.customer.basic.R
import net.quamera.customer.basic.android.utils.broadcast.broadcastReceiverFlow
import net.quamera.customer.booking.base.activity.BaseActivity
import net.quamera.customer.booking.mvvm.mobileservicenewaddress.MobileServiceNewAddressViewModel

class MobileServiceNewAddressActivity : BaseActivity<MobileServiceNewAddressViewModel>() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Refresh the location state whenever location providers are switched on or off while visible
        lifecycleScope.launch {
            // The block is cancelled when the activity stops and restarted when it starts again,
            // so provider changes made while the activity is stopped are not collected here.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                // This is launched once from onCreate. Starting repeatOnLifecycle from onStart
                // instead would add another collector on every restart.
                broadcastReceiverFlow(this@MobileServiceNewAddressActivity, IntentFilter(LocationManager.PROVIDERS_CHANGED_ACTION))
                    .collect { intent ->
                        if (intent.action == LocationManager.PROVIDERS_CHANGED_ACTION) {
                            // The view model re-reads the location state itself, because the
                            // broadcast only signals that providers changed, not which state they
                            // are now in.
                            viewModel.onLocationSettingsChanged()
                        }
                    }
            }
        }
    }

    /**
     * This overload lets previews supply a view model through
     * MobileServiceNewAddressPreviewProvider. It only hands the supplier to the base
     * implementation.
     */
    @Composable
    override fun MainContent(
        @PreviewParameter(MobileServiceNewAddressPreviewProvider::class) viewModelSupplier: @Composable () -> MobileServiceNewAddressViewModel,
    ) {
        super.MainContent(viewModelSupplier)
    }

    @Composable
    override fun MainContent(viewModel: MobileServiceNewAddressViewModel) {
        // Collection pauses below STARTED, so state emitted while the activity is in the
        // background is only picked up on return.
        val uiState by viewModel.uiState.collectAsStateWithLifecycle()
        // Field text comes from the view model's own holders rather than uiState, and each field
        // is bound to these directly.
        val street = viewModel.street
        val apartment = viewModel.apartment
        val city = viewModel.city
        val postCode = viewModel.postCode

        Sheet(
            headerParams = SheetHeaderParams(
                SheetHeaderParams.Type.Back(
                    stringResource(id = R.string.booking_mobile_service_address_section_title),
                    ::backPressed,
                ),
            ),
        ) {
            // weight(1f) gives the scrolling form the space left in the sheet, which keeps the
            // Continue button below it in view however long the form gets.
            Column(
                modifier = Modifier
                    .weight(1f)
                    .verticalScroll(rememberScrollState())
                    .padding(horizontal = 16.dp)
                    .padding(bottom = 16.dp),
                verticalArrangement = Arrangement.spacedBy(16.dp),
            ) {
                MobileServiceLocationRow(
                    locationAccess = uiState.locationAccess,
                    onEnableClick = viewModel::onEnableLocationClick,
                    onClick = viewModel::onLocationRowClick,
                )

                Column {
                    TextFieldBasic(
                        TextFieldBaseParams(
                            title = stringResource(R.string.booking_mobile_service_address_save_address_textfield_street_title),
                            textState = street,
                            singleLine = true,
                            onValueChange = viewModel::onStreetChanged,
                        ),
                    )

                    TextFieldBasic(
                        TextFieldBaseParams(
                            title = stringResource(id = R.string.profile_address_apartment),
                            textState = apartment,
                            singleLine = true,
                            onValueChange = viewModel::onApartmentChanged,
                        ),
                    )

                    // Focus changes and hint clicks are reported to the view model, which decides
                    // through showCitySuggestions whether the hint rows are shown.
                    MobileServiceAddressHintTextField(
                        placeholder = stringResource(id = R.string.profile_address_city),
                        textState = city,
                        onValueChange = viewModel::onCityChanged,
                        onFocusChanged = viewModel::onCityHintFocusChange,
                        hintRows = uiState.cityHintRows,
                        showHints = uiState.showCitySuggestions,
                        onHintItemClick = viewModel::onCityHintRowClick,
                    )

                    // When noZipCodes is set, the post code field is not composed at all, but its
                    // text still lives in the view model.
                    if (!uiState.noZipCodes) {
                        MobileServiceAddressHintTextField(
                            placeholder = stringResource(R.string.booking_mobile_service_address_save_address_textfield_post_code_title),
                            textState = postCode,
                            onValueChange = viewModel::onPostCodeChanged,
                            onFocusChanged = viewModel::onPostCodeHintFocusChange,
                            hintRows = uiState.postCodeHintRows,
                            showHints = uiState.showPostCodeSuggestions,
                            onHintItemClick = viewModel::onPostCodeHintRowClick,
                        )
                    }
                }

                ListingBasic(
                    ListingBasicParams(
                        textsParams = TextsParams(
                            primaryText = TextParams.Basic(
                                text = stringResource(id = R.string.booking_mobile_service_address_save_address_switch_title),
                                style = QuameraTextStyle.LabelL,
                                color = QuameraColor.ContentPrimary,
                            ),
                            secondaryText = TextParams.Basic(
                                text = stringResource(R.string.booking_mobile_service_address_save_address_switch_description),
                                style = QuameraTextStyle.ParagraphM,
                                color = QuameraColor.ContentPrimary,
                            ),
                        ),
                        toggleParams = ToggleParams(
                            active = uiState.saveToProfile,
                            size = ToggleParams.Size.Small,
                            onToggle = { viewModel.onSaveToProfileToggled() },
                        ),
                        showDivider = false,
                    ),
                )
            }

            // The button sits outside the scrolling column and is enabled only while
            // uiState.isContinueEnabled is true.
            PrimaryButton(
                text = stringResource(id = R.string.continue_label),
                onClick = viewModel::onContinueClick,
                modifier = Modifier.padding(16.dp),
                primaryColor = ActionButtonParams.PrimaryColor.Sea,
                enabled = uiState.isContinueEnabled,
            )
        }
    }
}
