/*
 * Shows a form in a sheet for entering a mobile service address. The form has a current-location
 * row, street and apartment fields, city and post code fields with suggestion lists, a
 * save-to-profile toggle and a Continue button. Flags, suggestions and location state come from
 * the view model's uiState. Field texts come from separate view model properties, and every user
 * action is forwarded to a view model callback. While the activity is started, a broadcast flow
 * reports location provider changes to the view model. The hint field scrolls itself and its
 * suggestion list into view on focus and whenever the list appears.
 */
package net.quamera.customer.booking.activities

import android.content.IntentFilter
import android.location.LocationManager
import android.os.Bundle
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.relocation.BringIntoViewRequester
import androidx.compose.foundation.relocation.bringIntoViewRequester
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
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
import net.quamera.common.ui.separator.Separator
import net.quamera.common.ui.theme.QuameraTheme
import net.quamera.common.ui.utils.ClickableContent
import net.quamera.common.ui.utils.IconParams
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
            // The block runs each time the activity reaches STARTED and is cancelled when it drops
            // below STARTED, so provider changes are only collected while the screen is started.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                broadcastReceiverFlow(this@MobileServiceNewAddressActivity, IntentFilter(LocationManager.PROVIDERS_CHANGED_ACTION))
                    .collect { intent ->
                        if (intent.action == LocationManager.PROVIDERS_CHANGED_ACTION) {
                            viewModel.onLocationSettingsChanged()
                        }
                    }
            }
        }
    }

    /**
     * Only passes the supplier to the base implementation; the annotation names
     * MobileServiceNewAddressPreviewProvider as the source of view models for previews.
     */
    @Composable
    override fun MainContent(
        @PreviewParameter(MobileServiceNewAddressPreviewProvider::class) viewModelSupplier: @Composable () -> MobileServiceNewAddressViewModel,
    ) {
        super.MainContent(viewModelSupplier)
    }

    @Composable
    override fun MainContent(viewModel: MobileServiceNewAddressViewModel) {
        // The delegate recomposes this content whenever uiState emits, and collection is tied to
        // the lifecycle rather than running unconditionally.
        val uiState by viewModel.uiState.collectAsStateWithLifecycle()
        // The four field texts are read from their own view model properties, while suggestions,
        // visibility flags and button enablement come from uiState.
        val street = viewModel.street
        val apartment = viewModel.apartment
        val city = viewModel.city
        val postCode = viewModel.postCode

        // The back header hands navigation to backPressed from the base activity.
        Sheet(
            sheetHeaderParams = SheetHeaderParams(
                SheetHeaderParams.Type.Back(
                    stringResource(id = R.string.booking_mobile_service_address_section_title),
                    ::backPressed,
                ),
            ),
        ) {
            // weight(1f) gives the scrolling form all height left over in the sheet, so the
            // Continue button below stays outside the scroll area.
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
                    onEnableLocationClick = viewModel::onEnableLocationClick,
                    onLocationRowClick = viewModel::onLocationRowClick,
                )

                Column {
                    TextFieldBasic(
                        TextFieldBaseParams(
                            text = street,
                            label = stringResource(R.string.booking_mobile_service_address_save_address_textfield_street_title),
                            singleLine = true,
                            onValueChange = viewModel::onStreetChanged,
                        ),
                    )

                    TextFieldBasic(
                        TextFieldBaseParams(
                            text = apartment,
                            label = stringResource(id = R.string.profile_address_apartment),
                            singleLine = true,
                            onValueChange = viewModel::onApartmentChanged,
                        ),
                    )

                    // City and post code share one composable, and each has its own focus
                    // callback, suggestion rows, visibility flag and row-click handler in the view
                    // model.
                    MobileServiceAddressHintTextField(
                        label = stringResource(id = R.string.profile_address_city),
                        text = city,
                        onValueChange = viewModel::onCityChanged,
                        onFocusChange = viewModel::onCityHintFocusChange,
                        suggestions = uiState.cityHintRows,
                        showSuggestions = uiState.showCitySuggestions,
                        onSuggestionClick = viewModel::onCityHintRowClick,
                    )

                    // When uiState.noZipCodes is true, the post code field and its suggestions are
                    // not composed at all.
                    if (!uiState.noZipCodes) {
                        MobileServiceAddressHintTextField(
                            label = stringResource(R.string.booking_mobile_service_address_save_address_textfield_post_code_title),
                            text = postCode,
                            onValueChange = viewModel::onPostCodeChanged,
                            onFocusChange = viewModel::onPostCodeHintFocusChange,
                            suggestions = uiState.postCodeHintRows,
                            showSuggestions = uiState.showPostCodeSuggestions,
                            onSuggestionClick = viewModel::onPostCodeHintRowClick,
                        )
                    }
                }

                // The toggle ignores the new checked value it receives and only tells the view
                // model to flip saveToProfile, so the shown state always comes back through
                // uiState.
                ListingBasic(
                    ListingBasicParams(
                        mainTextsParams = TextsParams(
                            line1 = TextParams.Basic(
                                text = stringResource(id = R.string.booking_mobile_service_address_save_address_switch_title),
                                style = QuameraTextStyle.LabelL,
                                color = QuameraColor.ContentPrimary,
                            ),
                            line2 = TextParams.Basic(
                                text = stringResource(R.string.booking_mobile_service_address_save_address_switch_description),
                                style = QuameraTextStyle.ParagraphM,
                                color = QuameraColor.ContentPrimary,
                            ),
                        ),
                        toggleParams = ToggleParams(
                            checked = uiState.saveToProfile,
                            size = ToggleParams.Size.Small,
                            onCheckedChange = { viewModel.onSaveToProfileToggled() },
                        ),
                        bottomLineVisible = false,
                    ),
                )
            }

            // Whether Continue can be pressed is decided entirely by the view model through
            // uiState.isContinueEnabled.
            PrimaryButton(
                text = stringResource(id = R.string.continue_label),
                onClick = viewModel::onContinueClick,
                modifier = Modifier.padding(16.dp),
                color = ActionButtonParams.PrimaryColor.Sea,
                enabled = uiState.isContinueEnabled,
            )
        }
    }
}

/**
 * Fixed entry data with a literal draft id and version, visible to the rest of the module.
 */
internal val previewEntryDataObject =
    MobileServiceNewAddressViewModel.EntryDataObject(
        draftId = "preview-draft-id",
        version = "1",
    )

/**
 * Upper bound on the suggestion list height; with more rows than fit, the LazyColumn scrolls
 * inside this box instead of growing the form.
 */
private const val ADDRESS_HINT_LIST_MAX_HEIGHT_DP = 480
/**
 * Height of the strip at the top of the suggestion list that is scrolled into view when the list
 * appears.
 */
private const val VISIBLE_HINTS_SCROLL_HEIGHT_DP = 100

@Composable
private fun MobileServiceAddressHintTextField(
    label: String,
    text: String,
    onValueChange: (String) -> Unit,
    onFocusChange: (Boolean) -> Unit,
    suggestions: List<MobileServiceNewAddressViewModel.AddressHintRowUi>,
    showSuggestions: Boolean,
    onSuggestionClick: (Int) -> Unit,
    modifier: Modifier = Modifier,
) {
    val keyboardController = LocalSoftwareKeyboardController.current
    val coroutineScope = rememberCoroutineScope()
    // One requester per field, kept across recompositions; it is attached only to the suggestion
    // list, not to the text field.
    val bringIntoViewRequester = remember { BringIntoViewRequester() }
    val density = LocalDensity.current
    // Scrolls so that the top of the hint list becomes visible when it appears.
    LaunchedEffect(showSuggestions) {
        if (showSuggestions) {
            // The rectangle's width is Float.MAX_VALUE so that only the vertical extent matters.
            val visibleHeightPx = with(density) { VISIBLE_HINTS_SCROLL_HEIGHT_DP.dp.toPx() }
            bringIntoViewRequester.bringIntoView(
                Rect(0f, 0f, Float.MAX_VALUE, visibleHeightPx),
            )
        }
    }
    Column(
        modifier = modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        TextFieldBasic(
            params = TextFieldBaseParams(
                text = text,
                label = label,
                singleLine = true,
                onValueChange = onValueChange,
            ),
            modifier = Modifier
                .fillMaxWidth()
                .onFocusChanged {
                    // Focus is reported on every change, both gain and loss, so the view model can
                    // decide when suggestions show.
                    onFocusChange(it.isFocused)
                    if (it.isFocused) {
                        // On gaining focus, the whole node holding the requester is asked to come
                        // into view, which is the suggestion list rather than the field itself.
                        coroutineScope.launch {
                            bringIntoViewRequester.bringIntoView()
                        }
                    }
                },
        )
        if (showSuggestions) {
            // The same shape is used for the shadow and the clip, so the shadow follows the
            // rounded corners of the clipped background.
            val shape = RoundedCornerShape(12.dp)
            LazyColumn(
                modifier = Modifier
                    .fillMaxWidth()
                    .bringIntoViewRequester(bringIntoViewRequester)
                    .shadow(4.dp, shape = shape)
                    .clip(shape)
                    .background(QuameraTheme.colors.backgroundPrimary)
                    .heightIn(max = ADDRESS_HINT_LIST_MAX_HEIGHT_DP.dp),
            ) {
                // The click callback receives the row's position in suggestions, not the row, so
                // the view model must resolve the index against the same list it published.
                itemsIndexed(suggestions) { index, suggestion ->
                    Text(
                        text = suggestion.line1,
                        style = QuameraTheme.typography.paragraphL,
                        color = QuameraTheme.colors.contentPrimary,
                        modifier = Modifier
                            .fillMaxWidth()
                            .clickable {
                                // The keyboard is hidden before the selection is reported, so
                                // choosing a suggestion also ends text entry.
                                keyboardController?.hide()
                                onSuggestionClick(index)
                            }
                            .padding(horizontal = 16.dp, vertical = 12.dp),
                    )
                    // Separators go only between rows: three suggestions get separators after
                    // indexes 0 and 1, none after the last.
                    if (index < suggestions.lastIndex) {
                        Separator(
                            modifier = Modifier.padding(
                                horizontal = 16.dp,
                            ),
                        )
                    }
                }
            }
        }
    }
}

@Composable
private fun MobileServiceLocationRow(
    locationAccess: MobileServiceNewAddressViewModel.LocationAccessState,
    onEnableLocationClick: () -> Unit,
    onLocationRowClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // The row's look and behaviour depend on the location access state: Disabled offers an Enable
    // button, and Enabled shows the resolved address and is clickable.
    when (locationAccess) {
        MobileServiceNewAddressViewModel.LocationAccessState.Disabled -> {
            // In the Disabled state, the icon and texts use the secondary colour and onClick is
            // null, so only the Enable button reacts to taps.
            ListingBasic(
                params = ListingBasicParams(
                    verticalAlign = ListingBasicParams.VerticalAlign.Center,
                    startIcon = ClickableContent(
                        content = IconParams(
                            iconId = R.drawable.control_direction_fill_on,
                            iconTint = QuameraColor.ContentSecondary,
                        ),
                    ),
                    mainTextsParams = TextsParams(
                        line1 = TextParams.Basic(
                            text = stringResource(R.string.current_location),
                            style = QuameraTextStyle.LabelL,
                            color = QuameraColor.ContentSecondary,
                        ),
                        line2 = TextParams.Basic(
                            text = stringResource(R.string.location_access_disabled),
                            style = QuameraTextStyle.ParagraphL,
                            color = QuameraColor.ContentSecondary,
                        ),
                    ),
                    buttonParams = ActionButtonParams.createSecondary(
                        text = stringResource(R.string.enable),
                        size = ActionButtonParams.Size.Medium,
                        onClick = onEnableLocationClick,
                    ),
                    onClick = null,
                ),
                modifier = modifier,
            )
        }

        is MobileServiceNewAddressViewModel.LocationAccessState.Enabled ->
            ListingBasic(
                params = ListingBasicParams(
                    verticalAlign = ListingBasicParams.VerticalAlign.Center,
                    startIcon = ClickableContent(
                        content = IconParams(
                            iconId = R.drawable.control_direction_fill_on,
                            iconTint = QuameraColor.ContentPrimary,
                        ),
                    ),
                    mainTextsParams = TextsParams(
                        line1 = TextParams.Basic(
                            text = stringResource(R.string.current_location),
                            style = QuameraTextStyle.LabelL,
                            color = QuameraColor.ContentPrimary,
                        ),
                        line2 = TextParams.Basic(
                            text = locationAccess.addressLine,
                            style = QuameraTextStyle.ParagraphM,
                            color = QuameraColor.ContentPrimary,
                        ),
                    ),
                    onClick = onLocationRowClick,
                ),
                modifier = modifier,
            )
    }
}
