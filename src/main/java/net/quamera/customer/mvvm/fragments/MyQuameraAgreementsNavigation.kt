/*
 * Callback that opens the agreements screen on its YOUR_PRIVACY section, framed as a login-data
 * update with flag false.
 */
package net.quamera.customer.mvvm.fragments

import net.quamera.customer.mvvm.login.BaseLoginRegisterViewModel
import net.quamera.customer.mvvm.settings.agreements.AgreementsViewModel

internal class MyQuameraAgreementsNavigation(
    private val viewModel: MyQuameraViewModel
) : () -> Unit {
    override fun invoke() {
        // MyQuameraCustomerLoadedHandler passes this as the first callback to
        // resolveAccountGdprState.
        viewModel.navigateTo(
            AgreementsViewModel.EntryDataObject(
                BaseLoginRegisterViewModel.OperationType.LoginDataUpdate(false),
                null,
                AgreementsViewModel.AgreementsType.YOUR_PRIVACY
            )
        )
    }
}
