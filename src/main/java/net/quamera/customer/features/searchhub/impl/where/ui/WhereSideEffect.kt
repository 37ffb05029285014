/*
 * Defines one-time events that the view model's store emits through its side-effect flow, separate
 * from the screen state.
 */
package net.quamera.customer.features.searchhub.impl.where.ui

import net.quamera.customer.features.searchhub.api.where.navigation.WhereExitDataObject
import net.quamera.shared.ui.components.toast.ToastParams

sealed interface WhereSideEffect {

    data object RequestLocationPermission : WhereSideEffect

    /**
     * Holds the toast settings used to show the error.
     */
    data class ShowError(val toastParams: ToastParams) : WhereSideEffect

    data object ShowPermissionRationale : WhereSideEffect

    data object NavigateBack : WhereSideEffect

    /**
     * Carries the exit data to deliver when the screen finishes.
     */
    data class FinishWithResult(val result: WhereExitDataObject) : WhereSideEffect
}
