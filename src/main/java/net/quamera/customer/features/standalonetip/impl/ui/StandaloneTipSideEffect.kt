/*
 * One-shot events from the view model; NavigateBack sends the screen back.
 */
package net.quamera.customer.features.standalonetip.impl.ui

sealed interface StandaloneTipSideEffect {
    data object NavigateBack : StandaloneTipSideEffect
}
