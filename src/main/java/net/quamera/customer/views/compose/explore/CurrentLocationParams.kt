package net.quamera.customer.views.compose.explore

/**
 * The current-location row of the "where" search: the located address, or a prompt to enable
 * location when there is none.
 */
sealed interface CurrentLocationParams {
    data class Disabled(val onEnableLocationClicked: () -> Unit) : CurrentLocationParams
    data class Enabled(val text: String, val onClick: () -> Unit) : CurrentLocationParams
}
