/*
 * Draws an address-entry screen in Compose that shows either an intro splash or a search page with
 * address suggestions, depending on which AddressHintsParams subtype it gets. AddressHints picks
 * the theme and the branch. The search branch stacks a back icon and search field, an optional
 * current-location row, a lazy list of street hints with an optional empty-results overlay, and a
 * footer for adding an address by hand. None of these composables holds state: shown text comes
 * from the params, and every tap, query edit or search action goes out through a callback stored
 * in them.
 */
package net.quamera.customer.views.compose.address

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import net.quamera.common.ui.buttons.PrimaryButton
import net.quamera.common.ui.emptystate.EmptyState
import net.quamera.common.ui.emptystate.EmptyStateParams
import net.quamera.common.ui.forms.Search
import net.quamera.common.ui.forms.SearchParams
import net.quamera.common.ui.headers.HeaderSmall
import net.quamera.common.ui.headers.HeaderSmallParams
import net.quamera.common.ui.theme.QuameraTheme
import net.quamera.common.ui.utils.ClickableItem
import net.quamera.common.ui.utils.composableLetNotEmpty
import net.quamera.common.ui.utils.noRippleClickableIfNotNull
import net.quamera.customer.basic.android.views.compose.theme.QuameraCustomerTheme
import net.quamera.customer.R

@Composable
internal fun AddressHints(
    params: AddressHintsParams,
    modifier: Modifier,
) {
    // The theme flag is true only for the search branch and false for the splash, so both branches
    // share one wrapper and differ only in that argument.
    QuameraCustomerTheme(params is AddressHintsParams.HintsParams) {
        Box(
            modifier = modifier,
            contentAlignment = Alignment.TopStart,
        ) {
            // Each branch gets the narrowed params type by smart cast, so the splash and search
            // composables can read their own fields without casting.
            when (params) {
                is AddressHintsParams.SplashParams -> {
                    AddressHintsSplashContent(params)
                }

                is AddressHintsParams.HintsParams -> {
                    AddressHintsMainColumn(params)
                }
            }
        }
    }
}

@Composable
private fun AddressHintsMainColumn(
    params: AddressHintsParams.HintsParams,
) {
    Column(modifier = Modifier.fillMaxSize()) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            // The back icon's click comes from onBackPressed through noRippleClickableIfNotNull.
            // With a null contentDescription, accessibility services get no label for this
            // control.
            Icon(
                modifier = Modifier
                    .noRippleClickableIfNotNull(params.onBackPressed)
                    .padding(start = 12.dp),
                painter = painterResource(id = R.drawable.control_back),
                contentDescription = null
            )
            // Edits and the keyboard search action go straight to the params callbacks and are not
            // filtered here. The field always shows params.searchText, so typed text only shows up
            // once the caller passes an updated value back in.
            Search(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 12.dp, vertical = 8.dp),
                params = SearchParams(
                    text = params.searchText,
                    hint = stringResource(R.string.profile_address_hint2),
                    onValueChange = { newQuery ->
                        params.onSearchQueryChange(newQuery)
                    },
                    onSearchActionClicked = { params.onSearchAction() }
                )
            )
        }

        // The row appears only when currentLocationParams is non-null. The click modifier covers
        // the whole row, dividers included, and calls onYourLocationClick.
        params.addressHintsCurrentLocationParams?.let { currentLocationParams ->
            AddressHintsCurrentLocation(
                currentLocationParams,
                modifier = Modifier
                    .fillMaxWidth()
                    .clickable(
                        onClick = { params.onYourLocationClick() }
                    )
            )
        }

        // weight(1f) gives this box all the height left after the search row, location row and
        // footer. That keeps the footer at the bottom whether the list is short or long.
        Box(
            modifier = Modifier
                .weight(1f)
                .fillMaxWidth(),
            contentAlignment = Alignment.TopStart,
        ) {
            LazyColumn(modifier = Modifier.fillMaxSize()) {
                val addressStreetHintRowParams = params.addressStreetHintRowParams
                // No key is given, so rows are tracked by position. If the hint list is reordered,
                // rows are recomposed by index rather than by identity.
                items(addressStreetHintRowParams) { rowParams ->
                    AddressStreetHintRow(rowParams)
                }
            }

            // This is drawn after the LazyColumn in the same Box, so it sits on top of the list.
            // It depends only on showEmptyResults, not on the list size, so if the caller sets the
            // flag while rows exist, both render.
            if (params.showEmptyResults) {
                AddressHintsEmptyResults(modifier = Modifier.fillMaxSize())
            }
        }

        // The footer shows in every search-mode state, including empty results.
        AddressHintsAddAddressFooter(onAddClick = params.onAddAddressClick)
    }
}

@Composable
private fun AddressHintsCurrentLocation(
    params: AddressHintsCurrentLocationParams,
    modifier: Modifier = Modifier,
) {
    // Dividers above and below separate this row from the search bar and from the hint list.
    Column(modifier = modifier) {
        Divider(color = QuameraTheme.colors.borderPrimary)

        Row(verticalAlignment = Alignment.CenterVertically) {
            Icon(
                modifier = Modifier.padding(start = 16.dp),
                painter = painterResource(id = R.drawable.location),
                contentDescription = null,
                tint = QuameraTheme.colors.contentDisabled,
            )

            Column(
                modifier = Modifier.padding(
                    horizontal = 16.dp,
                    vertical = 8.dp,
                )
            ) {
                Text(
                    text = stringResource(R.string.search_current_location),
                    color = QuameraTheme.colors.contentTertiary,
                    style = QuameraTheme.typography.paragraphS,
                )

                Text(
                    text = params.addressLine1,
                    style = QuameraTheme.typography.paragraphM,
                    color = QuameraTheme.colors.contentPrimary,
                )

                // addressLine2 goes through composableLetNotEmpty, which passes the text in as it
                // for a smaller, secondary-colored line.
                params.addressLine2.composableLetNotEmpty {
                    Text(
                        text = it,
                        style = QuameraTheme.typography.paragraphS,
                        color = QuameraTheme.colors.contentSecondary,
                    )
                }
            }

            // The weighted spacer takes the free width and pushes the trailing arrow icon to the
            // row's end.
            Spacer(Modifier.weight(1f))

            Icon(
                modifier = Modifier.padding(end = 16.dp),
                painter = painterResource(id = R.drawable.arrow_top_left_gray),
                contentDescription = null,
                tint = QuameraTheme.colors.contentDisabled,
            )
        }

        Divider(color = QuameraTheme.colors.borderPrimary)
    }
}

@Composable
private fun AddressHintsEmptyResults(modifier: Modifier = Modifier) {
    // The caller's modifier (fillMaxSize at the call site) comes before the padding, so the 36dp
    // inset is taken inside the full area the overlay covers.
    Column(
        modifier = modifier
            .padding(horizontal = 36.dp)
            .fillMaxWidth(),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // A fixed 60dp gap places the empty state near the top of the list area instead of
        // centering it.
        Spacer(modifier = Modifier.height(60.dp))

        EmptyState(
            EmptyStateParams(
                mode = EmptyStateParams.Mode.Medium(
                    EmptyStateParams.Texts.HeaderAndDescription(
                        header = stringResource(R.string.no_results),
                        description = stringResource(R.string.no_results_description),
                    ),
                ),
                imageType = EmptyStateParams.ImageType.Search,
            ),
        )
    }
}

@Composable
private fun AddressHintsAddAddressFooter(onAddClick: () -> Unit) {
    Column {
        Divider(color = QuameraTheme.colors.borderPrimary)

        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 24.dp, vertical = 12.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // weight(1f) lets the label use the remaining width and wrap if needed, while the add
            // link keeps its natural width.
            Text(
                modifier = Modifier.weight(1f),
                text = stringResource(R.string.profile_address_cannot_find),
                color = QuameraTheme.colors.contentSecondary,
                style = QuameraTheme.typography.paragraphM,
            )

            // clickable comes before padding, so the touch target includes the 24dp by 6dp padding
            // around the text.
            Text(
                modifier = Modifier
                    .clickable(onClick = onAddClick)
                    .padding(horizontal = 24.dp, vertical = 6.dp),
                text = stringResource(R.string.profile_address_add),
                color = QuameraTheme.colors.pressedBlack,
                style = QuameraTheme.typography.paragraphM,
            )
        }
    }
}

@Composable
private fun AddressHintsSplashContent(params: AddressHintsParams.SplashParams) {
    // The opaque background covers whatever lies beneath, since the outer Box adds none.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(QuameraTheme.colors.backgroundPrimary)
    ) {
        HeaderSmall(
            params = HeaderSmallParams.createSimple(
                back = ClickableItem.Show(params.onBackPressed),
                text = stringResource(R.string.business_details_address),
            ),
        )

        // This spacer and the one after the description share spare height equally. That centers
        // the image and both texts between the header and the button.
        Spacer(Modifier.weight(1f))

        Image(
            modifier = Modifier.align(Alignment.CenterHorizontally),
            painter = painterResource(id = R.drawable.address),
            contentDescription = null,
        )

        // The two padding calls add up: 36dp above and 48dp on each side. fillMaxWidth then lets
        // TextAlign.Center center within that inset width.
        Text(
            modifier = Modifier
                .padding(top = 36.dp)
                .padding(horizontal = 48.dp)
                .fillMaxWidth(),
            text = stringResource(R.string.profile_address_your),
            color = QuameraTheme.colors.contentPrimary,
            style = QuameraTheme.typography.subheadingS,
            textAlign = TextAlign.Center,

            )

        Text(
            modifier = Modifier
                .padding(top = 16.dp)
                .padding(horizontal = 48.dp)
                .fillMaxWidth(),
            text = stringResource(params.addressDescriptionId),
            color = QuameraTheme.colors.contentSecondary,
            style = QuameraTheme.typography.paragraphM,
            textAlign = TextAlign.Center,
        )

        Spacer(Modifier.weight(1f))

        // The button only calls onSplashDismissed. Switching to the search page depends on the
        // caller then passing HintsParams.
        PrimaryButton(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp)
                .padding(bottom = 24.dp),
            text = stringResource(R.string.profile_address_your_enter),
            onClick = params.onSplashDismissed,
        )
    }
}
