/*
 * Gives Compose previews one mocked GoToProductionDialogViewModel built from a default
 * EntryDataObject.
 */
package net.quamera.customer.activities.dialogs

import kotlin.sequences.sequenceOf
import net.quamera.kmp.common.logic.CommonPreviewProvider
import net.quamera.customer.mvvm.base.resolvers.Resolvers

import net.quamera.customer.mvvm.base.mocks.BasePreviewProvider
import net.quamera.customer.mvvm.dialogs.GoToProductionDialogViewModel

internal class GoToProductionDialogPreviewProvider: BasePreviewProvider<GoToProductionDialogViewModel>() {
    /**
     * sequenceOf holds a single supplier, so exactly one preview variant is produced.
     */
    override fun provideValues(factory: CommonPreviewProvider<GoToProductionDialogViewModel, Resolvers>.MockedViewModelSupplierFactory) = sequenceOf(
        factory.getMockedViewModelSupplier(
            entryData = GoToProductionDialogViewModel.EntryDataObject(),
        ),
    )
}
