/*
 * Supplies two mocked SMS verification view models for previews, both started from one shared
 * entry data, the second altered and given typed input.
 */
package net.quamera.customer.activities.code

import net.quamera.customer.lib.data.cust.Customer
import net.quamera.customer.mvvm.base.mocks.BasePreviewProvider
import net.quamera.customer.mvvm.base.resolvers.Resolvers
import net.quamera.customer.mvvm.code.SmsCodeVerificationViewModel
import net.quamera.customer.mvvm.login.BaseLoginRegisterViewModel
import net.quamera.kmp.common.logic.CommonPreviewProvider

class SmsCodeVerificationPreviewProvider :
    BasePreviewProvider<SmsCodeVerificationViewModel>() {

    /**
     * Shared entry data: a login-data update operation, no code length, and a customer with only a
     * phone number.
     */
    private val baseParams = SmsCodeVerificationViewModel.EntryDataObject(
        operationType = BaseLoginRegisterViewModel.OperationType.LoginDataUpdate(false),
        codeLength = null,
        customer = Customer(cellPhone = "+48 500 000 000")
    )

    override fun provideValues(
        factory: CommonPreviewProvider<SmsCodeVerificationViewModel, Resolvers>.MockedViewModelSupplierFactory
    ) =
        sequenceOf(
            factory.getMockedViewModelSupplier {
                start(baseParams)
            },
            factory.getMockedViewModelSupplier {
                // The copy keeps the operation type while setting length 5 and another customer.
                start(baseParams.copy(codeLength = 5, customer = Customer(cellPhone = "+1 212-555-0100")))
                // Runs after start, so entry data is set before this input arrives.
                onCodeChanged("12 45")
            }
        )
}
