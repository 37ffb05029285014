/*
 * Supplies design-time previews for the pay attention getter sheet as a sequence of mocked view
 * model suppliers. Each supplier starts its view model with mocked parameters, so previews show
 * filled content without real data. The second entry differs from the first only in its getter
 * value.
 */
package net.quamera.customer.activities.bookingpayment

import kotlin.sequences.sequenceOf
import net.quamera.kmp.common.logic.CommonPreviewProvider
import net.quamera.customer.mvvm.base.resolvers.Resolvers

import net.quamera.customer.mvvm.base.mocks.BasePreviewProvider
import net.quamera.customer.mvvm.bookingpayment.QuameraPayAttentionGetterFromBadgeViewModel

internal class QuameraPayAttentionGetterFromBadgePreviewProvider :
    BasePreviewProvider<QuameraPayAttentionGetterFromBadgeViewModel>() {

    override fun provideValues(
        factory: CommonPreviewProvider<QuameraPayAttentionGetterFromBadgeViewModel, Resolvers>.MockedViewModelSupplierFactory
    ) = sequenceOf(
        factory.getMockedViewModelSupplier {
            // First preview uses the mocked parameters unchanged.
            it.start(mocked_QuameraPayAttentionGetterParams)
        },
        factory.getMockedViewModelSupplier {
            // copy keeps every other field of the mocked parameters and swaps only the getter for
            // the close variant.
            it.start(
                mocked_QuameraPayAttentionGetterParams.copy(
                    quameraPayAttentionGetter = quameraPayAttentionGetter_close_mock
                )
            )
        }
    )

}
