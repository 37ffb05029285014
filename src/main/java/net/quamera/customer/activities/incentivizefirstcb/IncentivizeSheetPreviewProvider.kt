/*
 * Supplies Compose preview data for the incentive sheet through the shared preview base class.
 */
package net.quamera.customer.activities.incentivizefirstcb

import androidx.compose.runtime.Composable
import net.quamera.kmp.common.logic.CommonPreviewProvider
import net.quamera.customer.mvvm.base.resolvers.Resolvers
import net.quamera.customer.mvvm.base.mocks.BasePreviewProvider
import net.quamera.customer.mvvm.incentivizefirstcb.IncentivizeFirstCBSheetViewModel
import kotlin.sequences.Sequence
import kotlin.sequences.sequenceOf

private class IncentivizeSheetPreviewProvider : BasePreviewProvider<IncentivizeFirstCBSheetViewModel>() {
    override fun provideValues(factory: CommonPreviewProvider<IncentivizeFirstCBSheetViewModel, Resolvers>.MockedViewModelSupplierFactory): Sequence<@Composable () -> IncentivizeFirstCBSheetViewModel> {
        // The sequence has one element, so one preview variant is produced. Its mocked view model
        // is built by the factory with an empty setup lambda.
        return sequenceOf(
            factory.getMockedViewModelSupplier {

            },
        )
    }
}
