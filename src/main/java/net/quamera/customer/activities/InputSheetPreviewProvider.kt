/*
 * Supplies the Compose preview variants of the input sheet screen. Each variant asks the factory
 * for a mocked view-model supplier built from InputSheetMocked entry data. One variant also passes
 * InputSheetConfirmLambda as viewModelInit, so that preview shows the state after a value has been
 * entered and confirmed.
 */
package net.quamera.customer.activities

import androidx.compose.runtime.Composable

import kotlin.sequences.Sequence
import kotlin.sequences.sequenceOf

import net.quamera.customer.basic.logic.navigation.InputSheetEntryDataObject
import net.quamera.customer.mvvm.InputSheetViewModel
import net.quamera.customer.mvvm.base.mocks.BasePreviewProvider
import net.quamera.customer.mvvm.base.mocks.InputSheetMocked
import net.quamera.customer.mvvm.base.resolvers.Resolvers
import net.quamera.kmp.common.logic.CommonPreviewProvider

internal class InputSheetPreviewProvider : BasePreviewProvider<InputSheetViewModel>() {
    /**
     * Yields four suppliers in this order: a plain URL sheet, a URL sheet with an initial value
     * that is then confirmed, another URL sheet with no withInitialValue argument, and a BLIK
     * sheet.
     */
    override fun provideValues(
        factory: CommonPreviewProvider<InputSheetViewModel, Resolvers>.MockedViewModelSupplierFactory
    ): Sequence<@Composable () -> InputSheetViewModel> = sequenceOf(
        factory.getMockedViewModelSupplier(
            entryDataObject = InputSheetMocked.getEntryDataObject(
                type = InputSheetEntryDataObject.Type.URL
            )
        ),
        // Url with filled out value
        factory.getMockedViewModelSupplier(
            entryDataObject = InputSheetMocked.getEntryDataObject(
                type = InputSheetEntryDataObject.Type.URL,
                withInitialValue = true,
            ), viewModelInit = InputSheetConfirmLambda
        ),
        factory.getMockedViewModelSupplier(
            entryDataObject = InputSheetMocked.getEntryDataObject(
                type = InputSheetEntryDataObject.Type.URL,
            )
        ),
        factory.getMockedViewModelSupplier(
            entryDataObject = InputSheetMocked.getEntryDataObject(
                type = InputSheetEntryDataObject.Type.BLIK,
            )
        ),
    )
}
