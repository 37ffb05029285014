/*
 * Supplies design previews of the no-connection screen with mocked view models. There is one for
 * each value of isForNoInternetConnection, so both variants, including the debug trigger case, can
 * be rendered.
 */
package net.quamera.customer

import androidx.compose.runtime.Composable

import kotlin.sequences.Sequence
import kotlin.sequences.sequenceOf

import net.quamera.customer.basic.logic.navigation.NoConnectionEntryDataObject
import net.quamera.customer.mvvm.NoConnectionViewModel
import net.quamera.customer.mvvm.base.mocks.BasePreviewProvider
import net.quamera.customer.mvvm.base.resolvers.Resolvers
import net.quamera.kmp.common.logic.CommonPreviewProvider

internal class NoConnectionPreviewProvider : BasePreviewProvider<NoConnectionViewModel>() {

    /**
     * Each supplier builds its mocked view model from the given entry data. The sequence order
     * sets the order in which the previews appear.
     */
    override fun provideValues(
        factory: CommonPreviewProvider<NoConnectionViewModel, Resolvers>.MockedViewModelSupplierFactory
    ): Sequence<@Composable () -> NoConnectionViewModel> =
        sequenceOf(
            factory.getMockedViewModelSupplier(
                entryData = NoConnectionEntryDataObject(isForNoInternetConnection = true),
            ),
            factory.getMockedViewModelSupplier(
                entryData = NoConnectionEntryDataObject(isForNoInternetConnection = false),
            ),
        )
}
