/*
 * Turns a failed claim's Throwable into a dialog navigation. It reads the error code through
 * ErrorsUtils, resolves it to a BookingClaimError, builds the confirm-dialog entry and passes it
 * to the view model's navigateTo.
 */
package net.quamera.customer.utils.bookingclaim

import net.quamera.customer.lib.data.utils.ErrorsUtils
import net.quamera.customer.mvvm.base.BaseViewModel
import net.quamera.customer.mvvm.base.resolvers.ResourcesResolver

object BookingClaimUtils {
    fun showClaimFailedDialog(
        viewModel: BaseViewModel<*>,
        resourcesResolver: ResourcesResolver,
        error: Throwable?,
        onDismiss: () -> Unit = {},
    ) {
        viewModel.navigateTo(
            another = createClaimFailedDialogEntryDataObject(
                claimError = BookingClaimError.from(error?.let { with(ErrorsUtils) { it.getErrorCode() } }),
                resourcesResolver = resourcesResolver,
                onDismiss = onDismiss,
            )
        )
    }
}
