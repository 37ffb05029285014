/*
 * Feeds the Compose preview one dialog-params lambda per BookingClaimError entry. Each lambda is
 * built through the same entry factory and conversion used at runtime. The lambdas are composable,
 * so LocalContext is read only when a preview renders.
 */
package net.quamera.customer.utils.bookingclaim

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.tooling.preview.PreviewParameterProvider

import net.quamera.common.ui.dialogs.ConfirmDialogParams
import net.quamera.customer.utils.mvvm.RealResourcesResolver

internal class BookingClaimFailedDialogPreviewProvider :
    PreviewParameterProvider<@Composable () -> ConfirmDialogParams> {
    /**
     * The list is built once at construction in enum declaration order and then wrapped as a
     * Sequence.
     */
    override val values: Sequence<@Composable () -> ConfirmDialogParams> =
        BookingClaimError.entries.map { previewParamsSupplier(it) }.asSequence()

    private fun previewParamsSupplier(claimError: BookingClaimError): @Composable () -> ConfirmDialogParams = {
        val context = LocalContext.current
        val resourcesResolver = RealResourcesResolver(context)
        confirmDialogParamsFromEntry(createClaimFailedDialogEntryDataObject(claimError, resourcesResolver))
    }
}
