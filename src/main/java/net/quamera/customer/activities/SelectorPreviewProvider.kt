/*
 * Supplies two mocked SelectorViewModel states for UI previews, built from the same shared title,
 * choices and button text so that they differ only where intended. The first shows the selector
 * with no hint and the default selection. The second adds a hint and a preselected choice.
 */
package net.quamera.customer.activities

import androidx.compose.runtime.remember
import net.quamera.common.ui.pickers.SelectorParams
import net.quamera.customer.mvvm.SelectorViewModel
import net.quamera.customer.mvvm.base.mocks.BasePreviewProvider
import net.quamera.customer.mvvm.base.resolvers.Resolvers
import net.quamera.kmp.common.logic.CommonPreviewProvider

internal class SelectorPreviewProvider : BasePreviewProvider<SelectorViewModel>() {

    private val previewTitle = "Default Services Tax"

    private val previewHint = "hint"

    private val previewButtonText = "Ok"

    private val previewChoices = listOf("Option 1", "Option 2", "Option 3", "Option 4", "Option 5", "Option 6")

    /**
     * Each element of the returned sequence is a separate supplier, so the two states become two
     * independent preview variants.
     */
    override fun provideValues(
        factory: CommonPreviewProvider<SelectorViewModel, Resolvers>.MockedViewModelSupplierFactory,
    ) = sequenceOf(
        factory.getMockedViewModelSupplier {
            title = previewTitle
            // The callback does nothing, so picking an option in a preview changes no state, and
            // remember keeps the same lambda across recompositions.
            selectorParams = SelectorParams(previewChoices, onValueUpdate = remember { { _: Int -> } })
            buttonText = previewButtonText
        },
        factory.getMockedViewModelSupplier {
            title = previewTitle
            hint = previewHint
            // selectedItemIndex is zero-based, so 4 preselects "Option 5" of the six choices.
            selectorParams = SelectorParams(previewChoices, selectedItemIndex = 4, onValueUpdate = remember { { _: Int -> } })
            buttonText = previewButtonText
        },
    )
}
