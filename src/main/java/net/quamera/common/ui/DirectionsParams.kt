package net.quamera.common.ui

/** Whether a card offers directions to a place, and what a tap on them does. */
sealed interface DirectionsParams {
    data class Available(val onClick: () -> Unit) : DirectionsParams

    data object None : DirectionsParams
}
