/*
 * Models the two states of an address hints screen as sealed-style variants of one interface: a
 * splash state holding only a string resource id, and a hints state with search text, street hint
 * rows, an empty-results flag and optional current-location data. Both variants carry the same six
 * callbacks, so code holding either one can invoke them without checking its type.
 */
package net.quamera.customer.views.compose.address

import androidx.annotation.StringRes

interface AddressHintsParams {

    val onSplashDismissed: () -> Unit
    val onSearchQueryChange: (String) -> Unit

    val onSearchAction: () -> Unit
    val onYourLocationClick: () -> Unit
    val onAddAddressClick: () -> Unit
    val onBackPressed: () -> Unit

    data class SplashParams(
        @StringRes val addressDescriptionId: Int,
        override val onSplashDismissed: () -> Unit,
        override val onSearchQueryChange: (String) -> Unit,
        override val onSearchAction: () -> Unit,
        override val onYourLocationClick: () -> Unit,
        override val onAddAddressClick: () -> Unit,
        override val onBackPressed: () -> Unit
    ) : AddressHintsParams

    /**
     * Because data classes compare lambdas by reference, two otherwise equal instances built with
     * fresh lambdas are not equal.
     */
    data class HintsParams(
        val showEmptyResults: Boolean,
        val addressStreetHintRowParams: List<AddressStreetHintRowParams>,
        val searchText: String,
        val addressHintsCurrentLocationParams: AddressHintsCurrentLocationParams?,
        override val onSplashDismissed: () -> Unit,
        override val onSearchQueryChange: (String) -> Unit,
        override val onSearchAction: () -> Unit,
        override val onYourLocationClick: () -> Unit,
        override val onAddAddressClick: () -> Unit,
        override val onBackPressed: () -> Unit
    ) : AddressHintsParams
}
