/*
 * Drives the wallet details screen: onAction turns each intent into side effects, while init runs
 * a timed loading cycle on State. The view sends DownloadPdfClick with the current permission
 * status. A Denied status makes the view model emit RequestStoragePermission, and the outcome of
 * that request comes back as OnStoragePermissionResult.
 */
package net.quamera.customer.features.giftcards.impl.walletdetails.ui

import androidx.lifecycle.viewModelScope

import javax.inject.Inject

import kotlin.time.Duration.Companion.milliseconds
import kotlin.time.Duration.Companion.seconds

import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import net.quamera.customer.features.giftcards.impl.walletdetails.ui.GiftCardsWalletDetailsContract.Intent
import net.quamera.customer.features.giftcards.impl.walletdetails.ui.GiftCardsWalletDetailsContract.SideEffect
import net.quamera.customer.features.giftcards.impl.walletdetails.ui.GiftCardsWalletDetailsContract.State
import net.quamera.shared.lifecycle.viewmodel.MviViewModel
import net.quamera.shared.permissions.checker.PermissionChecker
import net.quamera.shared.permissions.checker.isWriteExternalStoragePermissionGranted
import net.quamera.shared.permissions.single.PermissionStatus
import net.quamera.shared.resources.text.textResource
import net.quamera.shared.ui.toast.ToastParams

internal class GiftCardsWalletDetailsViewModel @Inject constructor(
    permissionChecker: PermissionChecker,
) : MviViewModel<State, Intent, SideEffect>(
    initialState = State(),
) {

    init {
        // Result is not used
        permissionChecker.isWriteExternalStoragePermissionGranted()
        // The job runs in viewModelScope, so it is cancelled along with the view model. Measured
        // from creation, isLoading is false until 500 ms, true from 500 ms to 2.5 s, then false
        // again.
        viewModelScope.launch {
            delay(500.milliseconds)
            updateState { copy(isLoading = true) }
            delay(2.seconds)
            updateState { copy(isLoading = false) }
        }
    }

    /**
     * BackClick only emits NavigateBack and leaves State unchanged. The other two intents forward
     * their fields to the private handlers below.
     */
    override fun onAction(intent: Intent) {
        when (intent) {
            is Intent.BackClick -> sendSideEffect(SideEffect.NavigateBack)
            is Intent.DownloadPdfClick -> onDownloadPdfClicked(intent.permissionStatus)
            is Intent.OnStoragePermissionResult -> {
                onStoragePermissionResult(
                    isGranted = intent.isGranted,
                    showRationale = intent.showRationale
                )
            }
        }
    }

    private fun onDownloadPdfClicked(permissionStatus: PermissionStatus) {
        // The toast goes out on every click, before the permission status is checked. Its text and
        // extraText are markup strings wrapped by textResource.
        sendSideEffect(
            SideEffect.ShowToast(
                params = ToastParams(
                    text = textResource("<b>Bold text</b>, <i>italic text</i> and <u>underlined text</u>."),
                    extraText = textResource("<u><i><b>Extra text</b></i></u>")
                )
            )
        )
        // Only Denied triggers the permission request. Any other PermissionStatus ends the click
        // after the toast, with no further side effect.
        if (permissionStatus is PermissionStatus.Denied) {
            sendSideEffect(SideEffect.RequestStoragePermission)
        }
    }

    private fun onStoragePermissionResult(isGranted: Boolean, showRationale: Boolean) {

    }
}
