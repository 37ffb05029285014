package net.quamera.customer.activities.bookingpayment

import kotlin.sequences.sequenceOf

import net.quamera.customer.mvvm.base.mocks.QuameraPreviewProvider
import net.quamera.customer.mvvm.bookingpayment.QuameraPayAttentionGetterFromBadgeViewModel

/**
 * Two preview states: the default attention-getter params, and the same params with the close mock
 * swapped in.
 */
internal class QuameraPayAttentionGetterFromBadgePreviewProvider :
    QuameraPreviewProvider<QuameraPayAttentionGetterFromBadgeViewModel>() {

    override fun provideValues(
        factory: MockedViewModelSupplierFactory<QuameraPayAttentionGetterFromBadgeViewModel>
    ) = sequenceOf(
        factory.getMockedViewModelSupplier {
            // Previews start the view model with mocked params, in place of launch data.
            it.start(mocked_QuameraPayAttentionGetterParams)
        },
        factory.getMockedViewModelSupplier {
            it.start(
                mocked_QuameraPayAttentionGetterParams.copy(
                    quameraPayAttentionGetter = quameraPayAttentionGetter_close_mock
                )
            )
        }
    )

}
