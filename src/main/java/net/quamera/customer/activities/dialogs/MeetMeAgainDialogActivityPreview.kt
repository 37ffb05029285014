/*
 * Starts a MeetMeAgainDialogViewModel with the entry object that MeetMeAgainDialogMocked returns,
 * instead of building one inline.
 */
package net.quamera.customer.activities.dialogs

import androidx.compose.runtime.Composable
import net.quamera.customer.mvvm.base.mocks.popups.MeetMeAgainDialogMocked
import net.quamera.customer.mvvm.dialogs.MeetMeAgainDialogViewModel

@Composable
internal fun MeetMeAgainDialogActivityPreview(
    viewModel: MeetMeAgainDialogViewModel
) {
    viewModel.start(
        MeetMeAgainDialogMocked.getEntryDataObject()
    )
}
