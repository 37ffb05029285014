package net.quamera.customer.booking.activities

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
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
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
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.launch
import net.quamera.common.ui.buttons.ActionButtonParams
import net.quamera.common.ui.forms.TextFieldBaseParams
import net.quamera.common.ui.forms.TextFieldBasic
import net.quamera.common.ui.listings.ListingBasic
import net.quamera.common.ui.listings.ListingBasicParams
import net.quamera.common.ui.listings.TextParams
import net.quamera.common.ui.listings.TextsParams
import net.quamera.common.ui.separator.Separator
import net.quamera.common.ui.theme.QuameraTheme
import net.quamera.common.ui.utils.QuameraColor
import net.quamera.common.ui.utils.QuameraTextStyle
import net.quamera.common.ui.utils.ClickableContent
import net.quamera.common.ui.utils.IconParams
import net.quamera.customer.basic.R
import net.quamera.customer.booking.mvvm.mobileservicenewaddress.MobileServiceNewAddressViewModel

private val previewEntryDataObject =
    MobileServiceNewAddressViewModel.EntryDataObject(
        draftId = "preview-draft-id",
        serviceId = "1",
    )

private const val ADDRESS_HINT_LIST_MAX_HEIGHT_DP = 480
private const val VISIBLE_HINTS_SCROLL_HEIGHT_DP = 100

/**
 * Single-line text field with an optional dropdown of address hints below it. When the field gains
 * focus or the hint list appears, it requests scrolling into view.
 */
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
    // One requester serves both the focus scroll and the hint-list scroll. It is attached only to
    // the hint list, never to the text field.
    val bringIntoViewRequester = remember { BringIntoViewRequester() }
    val density = LocalDensity.current
    // Scrolls so that the top of the hint list becomes visible when it appears.
    LaunchedEffect(showSuggestions) {
        // The effect restarts only when showSuggestions changes, so hiding the list scrolls
        // nothing.
        if (showSuggestions) {
            val visibleHeightPx = with(density) { VISIBLE_HINTS_SCROLL_HEIGHT_DP.dp.toPx() }
            // The requester is attached to the hint list, so this rect is in the list's own
            // coordinates. Only its top 100dp (300px at density 3) must be shown, so a list up to
            // 480dp tall does not force a scroll over its full height.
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
                    // Reported on every focus change, including loss. The scroll below happens
                    // only on gain.
                    onFocusChange(it.isFocused)
                    if (it.isFocused) {
                        // bringIntoView suspends, so it runs in the composition-bound scope, which
                        // is cancelled when this field leaves composition.
                        coroutineScope.launch {
                            bringIntoViewRequester.bringIntoView()
                        }
                    }
                },
        )
        if (showSuggestions) {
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
                itemsIndexed(suggestions) { index, suggestion ->
                    Text(
                        text = suggestion.line1,
                        style = QuameraTheme.typography.paragraphL,
                        color = QuameraTheme.colors.contentPrimary,
                        modifier = Modifier
                            .fillMaxWidth()
                            .clickable {
                                // The keyboard is hidden before the pick is forwarded. If no
                                // controller is present, nothing is hidden.
                                keyboardController?.hide()
                                // The index is the row's position in `suggestions` as passed in.
                                // The caller must resolve it against that same list.
                                onSuggestionClick(index)
                            }
                            .padding(horizontal = 16.dp, vertical = 12.dp),
                    )
                    // Separators go only between rows, none after the last. An empty list shows an
                    // empty, shadowed box.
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

/**
 * Row for using the device location, drawn according to the location access state.
 */
@Composable
private fun MobileServiceLocationRow(
    locationAccess: MobileServiceNewAddressViewModel.LocationAccessState,
    onEnableLocationClick: () -> Unit,
    onLocationRowClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    when (locationAccess) {
        // When access is disabled, the row itself ignores taps. Only the Enable button acts.
        MobileServiceNewAddressViewModel.LocationAccessState.Disabled -> {
            ListingBasic(
                params = ListingBasicParams(
                    verticalAlign = ListingBasicParams.VerticalAlign.Center,
                    leftContent = ClickableContent(
                        iconParams = IconParams(
                            icon = R.drawable.control_direction_fill_on,
                            tint = QuameraColor.ContentSecondary,
                        ),
                    ),
                    texts = TextsParams(
                        first = TextParams.Basic(
                            text = stringResource(R.string.current_location),
                            textStyle = QuameraTextStyle.LabelL,
                            color = QuameraColor.ContentSecondary,
                        ),
                        second = TextParams.Basic(
                            text = stringResource(R.string.location_access_disabled),
                            textStyle = QuameraTextStyle.ParagraphL,
                            color = QuameraColor.ContentSecondary,
                        ),
                    ),
                    action = ActionButtonParams.createSecondary(
                        text = stringResource(R.string.enable),
                        size = ActionButtonParams.Size.Medium,
                        onClick = onEnableLocationClick,
                    ),
                    isSelected = false,
                    onClick = null,
                ),
                modifier = modifier,
            )
        }

        is MobileServiceNewAddressViewModel.LocationAccessState.Enabled ->
            ListingBasic(
                params = ListingBasicParams(
                    verticalAlign = ListingBasicParams.VerticalAlign.Center,
                    leftContent = ClickableContent(
                        iconParams = IconParams(
                            icon = R.drawable.control_direction_fill_on,
                            tint = QuameraColor.ContentPrimary,
                        ),
                    ),
                    texts = TextsParams(
                        first = TextParams.Basic(
                            text = stringResource(R.string.current_location),
                            textStyle = QuameraTextStyle.LabelL,
                            color = QuameraColor.ContentPrimary,
                        ),
                        second = TextParams.Basic(
                            text = locationAccess.addressLine,
                            textStyle = QuameraTextStyle.ParagraphM,
                            color = QuameraColor.ContentPrimary,
                        ),
                    ),
                    isSelected = false,
                    onClick = onLocationRowClick,
                ),
                modifier = modifier,
            )
    }
}
