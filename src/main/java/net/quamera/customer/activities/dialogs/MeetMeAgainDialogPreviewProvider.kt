/*
 * Supplies a single mocked MeetMeAgainDialogViewModel for Compose previews. The entry data comes
 * from MeetMeAgainDialogMocked, and the factory's defaults cover everything else.
 */
package net.quamera.customer.activities.dialogs

import androidx.compose.runtime.Composable
import net.quamera.customer.mvvm.base.mocks.BasePreviewProvider
import net.quamera.customer.mvvm.base.mocks.popups.MeetMeAgainDialogMocked
import net.quamera.customer.mvvm.base.resolvers.Resolvers
import net.quamera.customer.mvvm.dialogs.MeetMeAgainDialogViewModel
import net.quamera.kmp.common.logic.CommonPreviewProvider

internal class MeetMeAgainDialogPreviewProvider : BasePreviewProvider<MeetMeAgainDialogViewModel>() {

    override fun provideValues(factory: CommonPreviewProvider<MeetMeAgainDialogViewModel, Resolvers>.MockedViewModelSupplierFactory): Sequence<@Composable () -> MeetMeAgainDialogViewModel> {
        // The sequence holds one element, so exactly one variant of the dialog is previewed.
        return sequenceOf(
            factory.getMockedViewModelSupplier(
                entryDataObject = MeetMeAgainDialogMocked.getEntryDataObject(),
            ),
        )
    }
}
