/*
 * Supplies preview data for SafetyRulesActivity. provideValues returns a sequence holding one
 * mocked view model supplier, so the preview shows exactly one variant.
 */
package net.quamera.customer.activities.businessdetails

import androidx.compose.runtime.Composable
import net.quamera.customer.mvvm.base.mocks.BasePreviewProvider
import net.quamera.customer.mvvm.base.resolvers.Resolvers
import net.quamera.customer.mvvm.businessdetails.SafetyRulesViewModel
import net.quamera.kmp.common.logic.CommonPreviewProvider

internal class SafetyRulesPreviewProvider : BasePreviewProvider<SafetyRulesViewModel>() {

    /**
     * The empty block passed to getMockedViewModelSupplier applies no setup. Each extra element
     * added to the sequence would give one more preview variant.
     */
    override fun provideValues(
        factory: CommonPreviewProvider<SafetyRulesViewModel, Resolvers>.MockedViewModelSupplierFactory
    ): Sequence<@Composable () -> SafetyRulesViewModel> {
        return sequenceOf(
            factory.getMockedViewModelSupplier { }
        )
    }
}
