/*
 * Shows a hint dialog for a refund badge, taking the dialog's title and body text from the badge
 * config's string resources.
 */
package net.quamera.customer.mvvm.appointment

import net.quamera.customer.basic.logic.navigation.dialogs.hint.HintDialogEntryDataObject

internal class ShowRefundBadgeHint(
    private val viewModel: AppointmentDetailsViewModel,
) : (AppointmentDetailsViewModel.RefundBadgeConfig) -> Unit {
    /**
     * The title comes from the status resource and the body from the description resource.
     */
    override fun invoke(badgeConfig: AppointmentDetailsViewModel.RefundBadgeConfig) = viewModel.navigateTo(
        HintDialogEntryDataObject(
            title = viewModel.getString(badgeConfig.statusResId),
            hint = viewModel.getString(badgeConfig.dscResId)
        )
    )
}
