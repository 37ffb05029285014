/*
 * Shows that an account deletion request is already pending. start formats the request date into a
 * localized description once. Back closes the screen with a plain result.
 */
package net.quamera.customer.mvvm.settings

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue

import java.util.Date

import net.quamera.common.base.navigation.BaseEntryDataObject
import net.quamera.common.base.navigation.BaseExitDataObject
import net.quamera.common.base.utils.StringUtils
import net.quamera.customer.R
import net.quamera.customer.mvvm.base.BaseViewModel
import net.quamera.customer.utils.NavigationUtils

class ActiveAccountDeletionViewModel :
    BaseViewModel<ActiveAccountDeletionViewModel.EntryDataObject>() {

    data class EntryDataObject(val dateOfRequest: Date?) :
        BaseEntryDataObject(NavigationUtils.ActivityStartParams.ACTIVE_ACCOUNT_DELETION)

    class ExitDataObject() : BaseExitDataObject()

    var description by mutableStateOf("")

    override fun backPressed() {
        finishWithResult(ExitDataObject())
    }

    override fun start(data: EntryDataObject) {
        // The nullable request date is passed straight to the medium-date formatter.
        val formattedDate = localizationHelperResolver.formatMediumDate(data.dateOfRequest)
        // Inserts the formatted date into the localized template; the result drives the Compose
        // description state.
        description = StringUtils.formatSafe(
            getString(R.string.active_account_deletion_description),
            formattedDate
        )
    }
}
