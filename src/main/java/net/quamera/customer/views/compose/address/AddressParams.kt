/*
 * Groups the address form's shown values, its flags and its event callbacks into one immutable
 * value, so state and handlers travel as one parameter.
 */
package net.quamera.customer.views.compose.address

data class AddressParams(
    val street: String,
    val apartment: String,
    val city: String,
    val zip: String?,
    val showClear: Boolean,
    val saveEnabled: Boolean,
    val saveButtonTextResId: Int,
    val onBackPressed: () -> Unit,
    val onStreetChange: (String) -> Unit,
    val onApartmentChange: (String) -> Unit,
    val onCityClick: () -> Unit,
    val onZipClick: () -> Unit,
    val onClearClick: () -> Unit,
    val onSaveClick: () -> Unit
)
