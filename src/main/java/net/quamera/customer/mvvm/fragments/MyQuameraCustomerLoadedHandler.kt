/*
 * Runs on customer load: a non-null customer gets push and email registration, then every call
 * sets up the header, reports analytics and resolves GDPR state.
 */
package net.quamera.customer.mvvm.fragments

import net.quamera.customer.lib.data.cust.Customer

internal class MyQuameraCustomerLoadedHandler(
    private val entryData: MyQuameraViewModel.EntryDataObject,
    private val viewModel: MyQuameraViewModel
) : (Customer?) -> Unit {
    override fun invoke(customer: Customer?) {
        if (customer != null) {
            // FCM registration runs only when afterSplash is set.
            if (entryData.afterSplash) {
                viewModel.externalToolsResolver.fcmRegistrationManagerRegister()
            }
            viewModel.externalToolsResolver.iterableRegisterForIterablePushAndEmail(customer.email)
        }
        viewModel.setupHeaderAndQuameraGiftCardsTopBanner()
        viewModel.analyticsResolver.reportOpenMyQuamera()
        // The two callbacks are positional: agreements navigation first, follow-up action second.
        viewModel.resolveAccountGdprState(
            MyQuameraAgreementsNavigation(viewModel = viewModel),
            MyQuameraAfterGdprAction(viewModel = viewModel)
        )
    }
}
