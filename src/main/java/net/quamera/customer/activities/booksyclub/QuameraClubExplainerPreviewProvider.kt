/*
 * Gives the explainer activity's preview its view models, built by the base provider's factory.
 * The override yields exactly one supplier, so the preview renders a single state.
 */
package net.quamera.customer.activities.booksyclub

import androidx.compose.runtime.Composable
import net.quamera.kmp.common.logic.CommonPreviewProvider
import net.quamera.customer.features.booksyclub.impl.analytics.QuameraClubActionEventSource
import net.quamera.customer.mvvm.base.mocks.BasePreviewProvider
import net.quamera.customer.mvvm.base.resolvers.Resolvers
import net.quamera.customer.mvvm.booksyclub.QuameraClubExplainerViewModel

internal class QuameraClubExplainerPreviewProvider : BasePreviewProvider<QuameraClubExplainerViewModel>() {

    override fun provideValues(
        factory: CommonPreviewProvider<QuameraClubExplainerViewModel, Resolvers>.MockedViewModelSupplierFactory
    ): Sequence<@Composable () -> QuameraClubExplainerViewModel> {
        // Yields a single preview: a mocked view model whose entry data sets MyQuamera as the event
        // source.
        return sequenceOf(
            factory.getMockedViewModelSupplier(
                QuameraClubExplainerViewModel.EntryDataObject(QuameraClubActionEventSource.MyQuamera)
            ),
        )
    }
}
