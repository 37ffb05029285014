/*
 * Offers two Compose previews of the amount dialog view model, both limited to a 1 to 100 range.
 * One preview has no current value and the other starts at 50.
 */
package net.quamera.customer.activities.dialogs

import kotlin.sequences.sequenceOf
import net.quamera.customer.basic.logic.navigation.dialogs.amount.AmountDialogEntryDataObject
import net.quamera.customer.mvvm.base.mocks.BasePreviewProvider
import net.quamera.customer.mvvm.base.resolvers.Resolvers
import net.quamera.customer.mvvm.dialogs.AmountDialogViewModel
import net.quamera.kmp.common.logic.CommonPreviewProvider

internal class AmountDialogPreviewProvider : BasePreviewProvider<AmountDialogViewModel>() {
    /**
     * The first case covers a null currentValue. The second uses 50, which lies inside minValue 1
     * and maxValue 100, so it starts from an in-range amount.
     */
    override fun provideValues(factory: CommonPreviewProvider<AmountDialogViewModel, Resolvers>.MockedViewModelSupplierFactory) = sequenceOf(
        factory.getMockedViewModelSupplier(
            entryDataObject = AmountDialogEntryDataObject(
                currentValue = null,
                minValue = 1,
                maxValue = 100,
            ),
        ),
        factory.getMockedViewModelSupplier(
            entryDataObject = AmountDialogEntryDataObject(
                currentValue = 50,
                minValue = 1,
                maxValue = 100,
            ),
        ),
    )
}
