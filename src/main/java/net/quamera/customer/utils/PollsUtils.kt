/*
 * Fetches a named poll through the view model's request endpoint, then either opens the poll
 * screen or reports that no poll is available. As an extension on BaseViewModel, its resolve and
 * navigateTo calls belong to the calling view model.
 */
package net.quamera.customer.utils

import net.quamera.customer.lib.connection.request.cust.PollRequest
import net.quamera.customer.mvvm.accountdeletion.AccountDeletionPollViewModel
import net.quamera.customer.mvvm.base.BaseViewModel

object PollsUtils {

    fun BaseViewModel<*>.showPoll(
        pollName: String,
        confirmationButtonText: String,
        customDescription: String? = null,
        onNoPollAvailable: (() -> Unit)? = null,
        customFinishAfterPoll: ((BaseViewModel<*>) -> Unit)? = null
    ) {
        // A failed request is handled the same as a poll with null or empty choices: both invoke
        // onNoPollAvailable, and if that is null nothing happens.
        resolve(
            requestCall = getRequestEndpoint<PollRequest>().getPoll(pollName),
            callback = { poll ->
                if (poll.choices.isNullOrEmpty()) {
                    onNoPollAvailable?.invoke()
                } else {
                    // customFinishAfterPoll is only stored in the entry data and is not called
                    // here.
                    navigateTo(
                        AccountDeletionPollViewModel.EntryDataObject(
                            poll = poll,
                            confirmationButtonText = confirmationButtonText,
                            customDescription = customDescription,
                            customFinish = customFinishAfterPoll
                        )
                    )
                }
            },
            errorCallback = {
                onNoPollAvailable?.invoke()
            },
            showErrorFromException = false
        )
    }

}
