/*
 * Supplies the deletion screen's previews with one mocked view model supplier. The base provider's
 * factory builds it from entry data whose request date is null.
 */
package net.quamera.customer.activities.settings

import androidx.compose.runtime.Composable
import net.quamera.customer.mvvm.base.mocks.BasePreviewProvider
import net.quamera.customer.mvvm.base.resolvers.Resolvers
import net.quamera.customer.mvvm.settings.ActiveAccountDeletionViewModel
import net.quamera.kmp.common.logic.CommonPreviewProvider
import kotlin.sequences.Sequence
import kotlin.sequences.sequenceOf

internal class ActiveAccountDeletionPreviewProvider : BasePreviewProvider<ActiveAccountDeletionViewModel>() {
    /**
     * The sequence has a single element, so previews cover only the case with no request date.
     * Each further entry data object added here yields one more preview.
     */
    override fun provideValues(
        factory: CommonPreviewProvider<ActiveAccountDeletionViewModel, Resolvers>.MockedViewModelSupplierFactory,
    ): Sequence<@Composable () -> ActiveAccountDeletionViewModel> =
        sequenceOf(
            factory.getMockedViewModelSupplier(
                entryDataObject = ActiveAccountDeletionViewModel.EntryDataObject(dateOfRequest = null),
            ),
        )
}
