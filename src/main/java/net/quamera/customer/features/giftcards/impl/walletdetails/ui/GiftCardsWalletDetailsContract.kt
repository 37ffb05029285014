/*
 * Defines the MVI contract for the wallet details screen. State is what the screen renders, Intent
 * carries user clicks and permission results into the view model, and SideEffect carries one-off
 * commands back out to the view.
 */
package net.quamera.customer.features.giftcards.impl.walletdetails.ui

import net.quamera.shared.permissions.single.PermissionStatus
import net.quamera.shared.ui.toast.ToastParams

internal interface GiftCardsWalletDetailsContract {

    data class State(
        val isLoading: Boolean = false,
    )

    sealed interface Intent {
        data object BackClick : Intent
        data class DownloadPdfClick(val permissionStatus: PermissionStatus) : Intent
        data class OnStoragePermissionResult(
            val isGranted: Boolean,
            val showRationale: Boolean,
        ) : Intent
    }

    sealed interface SideEffect {
        data object NavigateBack : SideEffect
        data class ShowToast(val params: ToastParams) : SideEffect
        data object RequestStoragePermission : SideEffect
    }
}
