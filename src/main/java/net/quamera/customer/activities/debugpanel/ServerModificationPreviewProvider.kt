/*
 * Supplies a single Compose preview of the server modification view model, built by the shared
 * factory with only an entry object given.
 */
package net.quamera.customer.activities.debugpanel

import kotlin.sequences.sequenceOf
import net.quamera.customer.mvvm.base.mocks.BasePreviewProvider
import net.quamera.customer.mvvm.base.resolvers.Resolvers
import net.quamera.customer.mvvm.debugpanel.ServerModificationViewModel
import net.quamera.kmp.common.logic.CommonPreviewProvider

internal class ServerModificationPreviewProvider : BasePreviewProvider<ServerModificationViewModel>() {

    override fun provideValues(factory: CommonPreviewProvider<ServerModificationViewModel, Resolvers>.MockedViewModelSupplierFactory) = sequenceOf(
        factory.getMockedViewModelSupplier(
            entryDataObject = ServerModificationViewModel.EntryDataObject(serverSpecification = null),
        ),
    )
}
