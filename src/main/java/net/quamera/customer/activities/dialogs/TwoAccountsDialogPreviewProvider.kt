/*
 * Supplies two mocked TwoAccountsDialogViewModel instances for Compose previews, both started from
 * the same entry data except for its first boolean value.
 */
package net.quamera.customer.activities.dialogs

import androidx.compose.runtime.Composable
import net.quamera.customer.mvvm.base.mocks.BasePreviewProvider
import net.quamera.customer.mvvm.base.resolvers.Resolvers
import net.quamera.customer.mvvm.dialogs.TwoAccountsDialogViewModel
import net.quamera.kmp.common.logic.CommonPreviewProvider

internal class TwoAccountsDialogPreviewProvider : BasePreviewProvider<TwoAccountsDialogViewModel>() {
   override fun provideValues(
       factory: CommonPreviewProvider<TwoAccountsDialogViewModel, Resolvers>.MockedViewModelSupplierFactory
   ): Sequence<@Composable () -> TwoAccountsDialogViewModel> {
       // The second supplier copies this object with its first property set to false, so the two
       // previews cover both values of that flag.
       val data = TwoAccountsDialogViewModel.EntryDataObject(true)
       return sequenceOf(
           factory.getMockedViewModelSupplier { start(data) },
           factory.getMockedViewModelSupplier { start(data.copy(false)) },
       )
   }
}
