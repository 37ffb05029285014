/*
 * Supplies two mocked SMS verification view models for Compose previews. The first is started with
 * the base entry data. The second is started with another phone number, and every code input after
 * the first is then given a sample digit.
 */
package net.quamera.customer.activities.sms

import android.annotation.SuppressLint
import net.quamera.kmp.common.logic.CommonPreviewProvider
import net.quamera.customer.mvvm.base.resolvers.Resolvers
import androidx.compose.runtime.Composable
import net.quamera.customer.lib.data.cust.Customer
import net.quamera.customer.mvvm.base.mocks.BasePreviewProvider
import net.quamera.customer.mvvm.login.BaseLoginRegisterViewModel
import net.quamera.customer.mvvm.sms.SmsVerificationViewModel

private class SmsVerificationPreviewProvider : BasePreviewProvider<SmsVerificationViewModel>() {

    /**
     * Shared by both previews. The second preview copies it and swaps only the customer, so the
     * operation type and the trailing null argument stay the same.
     */
    private val baseParams = SmsVerificationViewModel.EntryDataObject(
        operationType = BaseLoginRegisterViewModel.OperationType.LoginDataUpdate(addContinueButtonsToJourney = false),
        customer = Customer(
            phone = "+48 222 333 444",
        ),
        null,
    )

    /**
     * Silences the lint check on reading a StateFlow value during composition, which the second
     * supplier does through codeInputParams.value.
     */
    @SuppressLint("StateFlowValueCalledInComposition")
    override fun provideValues(factory: CommonPreviewProvider<SmsVerificationViewModel, Resolvers>.MockedViewModelSupplierFactory): Sequence<@Composable () -> SmsVerificationViewModel> {
        // With four code inputs, drop(1) numbers the rest from zero, so inputs two to four get
        // "0", "1" and "2" and the first input is left alone.
        return sequenceOf(
            factory.getMockedViewModelSupplier(
                content = {
                    start(baseParams)
                }
            ),
            factory.getMockedViewModelSupplier(
                content = {
                    start(baseParams.copy(customer = Customer(phone = "+1 415 5552671")))
                    // Fills every code input except the first one with sample digits
                    codeInputParams.value.drop(1).forEachIndexed { index, genericInputParams ->
                        genericInputParams.valueChanged(index.toString())
                    }
                }
            ),
        )
    }

}
