/*
 * Turns each download-PDF click intent into one side-effect output. When permission is denied,
 * that output is a storage-permission request, and otherwise it is a toast message. The unchecked
 * cast relies on earlier filtering, such as DownloadPdfClickFilterCollector.
 */
package net.quamera.customer.features.giftcards.impl.walletdetails.ui

import kotlinx.coroutines.flow.FlowCollector

import net.quamera.customer.features.giftcards.impl.walletdetails.ui.GiftCardsWalletDetailsContract.Intent
import net.quamera.customer.features.giftcards.impl.walletdetails.ui.GiftCardsWalletDetailsContract.SideEffect
import net.quamera.shared.lifecycle.redux.Output
import net.quamera.shared.lifecycle.redux.sideEffect
import net.quamera.shared.permissions.single.PermissionStatus
import net.quamera.shared.resources.text.textResource
import net.quamera.shared.ui.components.toast.ToastParams

class DownloadPdfClickMapCollector<T>(
    private val collector: FlowCollector<Output<*, *, *>>
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // This cast throws ClassCastException for any other value, including null, and that ends
        // the collection.
        val output = (value as Intent.DownloadPdfClick).let { downloadPdfClick ->
            if (downloadPdfClick.permissionStatus is PermissionStatus.Denied) {
                sideEffect(SideEffect.RequestStoragePermission)
            } else {
                sideEffect(
                    SideEffect.ShowToast(
                        ToastParams(
                            textResource("PDF download is not implemented in this sandbox")
                        )
                    )
                )
            }
        }

        collector.emit(output)
    }
}
