/*
 * Lists preview entries for NewCreditCardActivity: each asks the factory for a mocked view-model
 * supplier and renders the activity's MainContent with it.
 */
package net.quamera.customer.activities.payments

import net.quamera.customer.mvvm.base.mocks.BasePreviewProvider
import net.quamera.kmp.common.logic.CommonPreviewProvider
import net.quamera.customer.mvvm.base.resolvers.Resolvers
import net.quamera.customer.mvvm.payments.NewCreditCardViewModel

private class NewCreditCardPreviewProvider : BasePreviewProvider<NewCreditCardViewModel>() {

    /**
     * Both entries are built identically and pass no request resolver, so each uses the factory's
     * default for that parameter.
     */
    override fun provideValues(factory: CommonPreviewProvider<NewCreditCardViewModel, Resolvers>.MockedViewModelSupplierFactory) = sequenceOf(
        factory.getMockedViewModelSupplier(
            content = {
                NewCreditCardActivity().MainContent(viewModelSupplier = it)
            },
        ),
        factory.getMockedViewModelSupplier(
            content = {
                NewCreditCardActivity().MainContent(viewModelSupplier = it)
            },
        ),
    )
}
