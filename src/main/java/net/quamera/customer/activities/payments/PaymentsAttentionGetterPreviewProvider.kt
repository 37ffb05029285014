/*
 * Supplies Compose preview data for the payments attention-getter screen, with one view-model
 * supplier per screen variant. Three variants are listed: a fallback screen built from the mocked
 * quamera data, and two prebuilt mocked variants. Each variant is wrapped in an EntryDataObject
 * and handed to the factory.
 */
package net.quamera.customer.activities.payments

import androidx.compose.runtime.Composable
import kotlin.sequences.Sequence

import net.quamera.customer.mvvm.base.mocks.BasePreviewProvider
import net.quamera.customer.mvvm.base.mocks.payments.MockedPaymentsValues
import net.quamera.customer.mvvm.base.resolvers.Resolvers
import net.quamera.customer.mvvm.payments.PaymentsAttentionGetterViewModel
import net.quamera.kmp.common.logic.CommonPreviewProvider

class PaymentsAttentionGetterPreviewProvider :
    BasePreviewProvider<PaymentsAttentionGetterViewModel>() {
    override fun provideValues(
        factory: CommonPreviewProvider<PaymentsAttentionGetterViewModel, Resolvers>.MockedViewModelSupplierFactory
    ): Sequence<@Composable () -> PaymentsAttentionGetterViewModel> =
        listOf(
            PaymentsAttentionGetterViewModel.ScreenVariant.QuameraPayFallbackScreen(
                MockedPaymentsValues.quameraData
            ),
            MockedPaymentsValues.quameraPayFromApiScreenVariant,
            MockedPaymentsValues.quameraGiftCardsVariant,
        ).map { screenVariant ->
            factory.getMockedViewModelSupplier(
                entryDataObject = PaymentsAttentionGetterViewModel.EntryDataObject(screenVariant),
            )
        }.asSequence()
}
