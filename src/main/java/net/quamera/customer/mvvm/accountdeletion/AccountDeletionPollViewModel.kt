/*
 * Runs a single-choice poll shown before account deletion and sends the chosen answer to the
 * server. start copies the poll from the entry data into the choice list, description and button
 * text. The click handlers swap in a new list of edited copies, which drives the derived
 * button-enabled flow. Confirming posts the selected answer, then finishes the same way whether
 * the request succeeds or fails.
 */
package net.quamera.customer.mvvm.accountdeletion

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map

import net.quamera.customer.lib.connection.request.cust.PollRequest
import net.quamera.customer.lib.connection.response.cust.Poll
import net.quamera.customer.lib.data.PollAnswer
import net.quamera.customer.lib.data.PollChoice
import net.quamera.customer.mvvm.base.BaseViewModel
import net.quamera.common.base.navigation.BaseEntryDataObject
import net.quamera.common.base.navigation.BaseExitDataObject
import net.quamera.customer.utils.NavigationUtils

class AccountDeletionPollViewModel : BaseViewModel<AccountDeletionPollViewModel.EntryDataObject>() {

    var description: String by mutableStateOf("")
    /**
     * Each change assigns a new list rather than editing one in place, so the flow emits and
     * confirmationButtonEnabled is recomputed.
     */
    var choices: MutableStateFlow<List<PollChoiceData>> = MutableStateFlow(emptyList())
    var confirmationButtonText: String by mutableStateOf("")

    // Enabled as soon as any choice is selected
    val confirmationButtonEnabled: StateFlow<Boolean> =
        choices.map { it.any { it.isSelected } }.stateInViewModelScope(false)

    /**
     * Set only in start; while null, handleFinish falls back to the default OK result.
     */
    private var customFinish: ((BaseViewModel<*>) -> Unit)? = null

    /**
     * Leaves without applyResultOk, unlike handleFinish.
     */
    override fun backPressed() {
        finishWithResult(ExitDataObject())
    }

    override fun start(data: EntryDataObject) {
        choices.value = data.poll.choices.orEmpty().map {
            PollChoiceData(it)
        }

        // A non-null customDescription wins over the poll's own text; a null poll description
        // becomes "".
        description = data.customDescription ?: data.poll.description.orEmpty()

        confirmationButtonText = data.confirmationButtonText

        customFinish = data.customFinish
    }

    /**
     * Matching uses data-class equality on every field, so the argument must equal the element as
     * it is now held in choices.
     */
    fun onChoiceClicked(choice: PollChoiceData) {
        choices.value = choices.value.map {
            if (it == choice) {
                it.copy(isSelected = true)
            } else {
                it.copy(isSelected = false)
            }
        }
    }

    fun onChoiceCustomTextChanged(choice: PollChoiceData, text: String) {
        choices.value = choices.value.map {
            if (it == choice) {
                it.copy(customText = text)
            } else {
                it
            }
        }
    }

    /**
     * Does nothing when no choice is selected.
     */
    fun onConfirmationClicked() {
        choices.value.firstOrNull { it.isSelected }?.let {
            resolve(
                getRequestEndpoint(PollRequest::class.java).postPollAnswer(
                    PollAnswer(it.id, it.customText)
                ),
                callback = {
                    handleFinish()
                },
                errorCallback = {
                    handleFinish()
                }
            )
        }
    }

    /**
     * A supplied customFinish fully replaces the default finish.
     */
    private fun handleFinish() {
        customFinish?.let {
            it.invoke(this)
        } ?: finishWithResult(ExitDataObject().applyResultOk())
    }

    data class EntryDataObject(
        val poll: Poll,
        val confirmationButtonText: String,
        val customDescription: String? = null,
        val customFinish: ((BaseViewModel<*>) -> Unit)? = null,
    ) : BaseEntryDataObject(NavigationUtils.ActivityStartParams.ACCOUNT_DELETION_POLL)

    class ExitDataObject : BaseExitDataObject()

    data class PollChoiceData(
        val id: Int,
        val description: String,
        val hasCustomText: Boolean,
        val customText: String? = null,
        val isSelected: Boolean = false,
    ) {
        /**
         * A new choice starts with no custom text and not selected.
         */
        constructor(choice: PollChoice) : this(
            id = choice.id,
            description = choice.description.orEmpty(),
            hasCustomText = choice.hasCustomText
        )
    }
}
