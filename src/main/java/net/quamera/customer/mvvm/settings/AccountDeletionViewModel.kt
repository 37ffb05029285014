/*
 * Backs the account-deletion confirmation screen. start fills the warning list and an optional
 * poll name from the entry data. Tapping delete either shows that poll first or opens the deletion
 * progress screen. Results from both screens come back through beBackWithData, which can re-run
 * the delete path. The pollAnswered flag links the two steps.
 */
package net.quamera.customer.mvvm.settings

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue

import net.quamera.common.base.navigation.BaseEntryDataObject
import net.quamera.common.base.navigation.BaseExitDataObject
import net.quamera.customer.R
import net.quamera.customer.basic.logic.navigation.WebViewEntryDataObject
import net.quamera.customer.basic.logic.utils.UrlHelper
import net.quamera.customer.mvvm.accountdeletion.AccountDeletionPollViewModel
import net.quamera.customer.mvvm.base.BaseViewModel
import net.quamera.customer.utils.NavigationUtils
import net.quamera.customer.utils.PollsUtils.showPoll
import net.quamera.kmp.common.logic.navigation.CommonExitDataObject

class AccountDeletionViewModel :
    BaseViewModel<AccountDeletionViewModel.EntryDataObject>() {

    class EntryDataObject(val warnings: List<String>?, val pollName: String?) :
        BaseEntryDataObject(NavigationUtils.ActivityStartParams.ACCOUNT_DELETION)

    class ExitDataObject() : BaseExitDataObject()


    /**
     * Compose-observable list for the UI; a null list in the entry data becomes an empty list in
     * start.
     */
    var warnings by mutableStateOf(listOf<String>())

    private var pollName: String? = null
    /**
     * Set only from the poll screen's result; once true, later delete taps skip the poll and go
     * straight to deletion.
     */
    private var pollAnswered: Boolean = false

    override fun beBackWithData(data: CommonExitDataObject) {
        when (data) {
            is AccountDeletionProgressViewModel.ExitDataObject -> {
                // A non-OK result from the progress screen leaves this screen open so the user can
                // retry.
                if (data.isResultOk()) {
                    finishWithResult(ExitDataObject())
                }
            }

            is AccountDeletionPollViewModel.ExitDataObject -> {
                // An OK poll result re-enters onDeleteAccountClicked, which then takes the
                // deletion branch because pollAnswered is now true; a non-OK result resets the
                // flag.
                pollAnswered = data.isResultOk()
                if (pollAnswered) {
                    onDeleteAccountClicked()
                }
            }
        }

    }

    override fun backPressed() {
        // Finishes without marking the result OK, unlike a completed deletion.
        finishWithResult(ExitDataObject())
    }

    override fun start(data: EntryDataObject) {
        warnings = data.warnings ?: listOf()
        pollName = data.pollName
    }

    fun onPrivacyPolicyClicked() {
        navigateTo(WebViewEntryDataObject(UrlHelper.getPrivacyPolicyUrl(cacheResolver), getString(R.string.privacy_policy_title)))
    }

    fun onDeleteAccountClicked() {
        val pollNameVal = pollName
        // For example, pollName null means deletion starts at once; pollName set and pollAnswered
        // false shows the poll, and if none is available the callback deletes anyway.
        if (pollNameVal == null || pollAnswered) {
            proceedWithAccountDeletion()
        } else {
            showPoll(
                pollName = pollNameVal,
                confirmationButtonText = getString(R.string.account_deletion_poll_confirmation_button),
                customDescription = getString(R.string.account_deletion_poll_description),
                onNoPollAvailable = { proceedWithAccountDeletion() }
            )
        }
    }

    private fun proceedWithAccountDeletion() {
        // A zero delay opens the progress screen through the delayed-navigation path without
        // waiting.
        navigateWithDelayTo(
            AccountDeletionProgressViewModel.EntryDataObject(),
            0
        )
    }
}
