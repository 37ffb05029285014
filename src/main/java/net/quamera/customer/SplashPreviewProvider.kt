/*
 * Supplies a single design preview of the splash screen, using a mocked SplashViewModel.
 */
package net.quamera.customer

import androidx.compose.runtime.Composable

import kotlin.sequences.Sequence
import kotlin.sequences.sequenceOf

import net.quamera.customer.mvvm.SplashViewModel
import net.quamera.customer.mvvm.base.mocks.BasePreviewProvider
import net.quamera.customer.mvvm.base.resolvers.Resolvers
import net.quamera.kmp.common.logic.CommonPreviewProvider

internal class SplashPreviewProvider : BasePreviewProvider<SplashViewModel>() {
    /**
     * The entry data is built with its default constructor, so the preview shows whatever state
     * those defaults produce.
     */
    override fun provideValues(
        factory: CommonPreviewProvider<SplashViewModel, Resolvers>.MockedViewModelSupplierFactory
    ): Sequence<@Composable () -> SplashViewModel> =
        sequenceOf(
            factory.getMockedViewModelSupplier(
                entryData = SplashViewModel.EntryDataObject(),
            ),
        )
}
