/*
 * Drives a single-choice poll screen about a business. It builds a title and a choice list from
 * the entry data, keeps selection and custom text in one flow, and derives the confirm button's
 * state from that flow. Submitting posts the selected answer, then finishes with an OK result
 * inside the request callback, while back and "not now" finish without one. Every step reports an
 * analytics event.
 */
package net.quamera.customer.mvvm.booking

import net.quamera.customer.basic.logic.utils.analytics.features.customertemporaryaction.CustomerTemporaryActionEventAction
import net.quamera.customer.basic.logic.utils.analytics.features.customertemporaryaction.CustomerTemporaryActionScreenName
import java.io.Serializable
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.update

import net.quamera.common.base.navigation.BaseExitDataObject
import net.quamera.customer.basic.logic.navigation.booking.poll.ProviderDiscoveryPollEntryDataObject
import net.quamera.customer.basic.logic.utils.analytics.BasicAnalyticsUtils
import net.quamera.customer.lib.connection.request.cust.PollRequest
import net.quamera.customer.lib.data.PollAnswer
import net.quamera.customer.mvvm.base.BaseViewModel
import net.quamera.customer.mvvm.base.resolvers.Resolvers

class ProviderDiscoveryPollViewModel(
    private val data: ProviderDiscoveryPollEntryDataObject,
    resolvers: Resolvers,
) : BaseViewModel<ProviderDiscoveryPollEntryDataObject>(resolvers) {

    companion object {
        const val BUSINESS_NAME_PLACEHOLDER = "{business_name}"
        const val CUSTOM_ANSWER_MAX_LENGTH = 300
    }

    private val businessId = data.businessId
    /**
     * Every occurrence of the placeholder is replaced. For example, "Rate {business_name}" with
     * the name "Studio" becomes "Rate Studio". A null description gives an empty title, and a null
     * name simply removes the placeholder.
     */
    val title = data.poll.description.orEmpty().replace(
        BUSINESS_NAME_PLACEHOLDER,
        data.businessName.orEmpty()
    )

    /**
     * Only the last choice gets bottomLineVisible = false. Null choices give an empty list, which
     * leaves the confirm button disabled.
     */
    val choices: MutableStateFlow<List<PollChoiceData>> = data.poll.choices
        ?.mapIndexed { index, choice ->
            PollChoiceData(
                id = choice.id,
                label = choice.choice.orEmpty(),
                hasCustomText = choice.hasCustomText,
                bottomLineVisible = index != data.poll.choices?.lastIndex
            )
        }
        .orEmpty()
        .let { MutableStateFlow(it) }

    /**
     * Starts as false until the mapped flow emits, then stays true while any choice is selected.
     */
    val confirmationButtonEnabled: StateFlow<Boolean> = choices
        .map { choicesList -> choicesList.any { it.isSelected } }
        .stateInViewModelScope(false)

    init {
        reportEvent("view_opened")
    }

    override fun backPressed() {
        reportEvent("cancel_clicked")
        finishWithResult(ExitDataObject())
    }

    fun onChoiceClicked(choiceClicked: PollChoiceData) {
        // Matching uses data-class equality, so the argument must equal the current list item,
        // including its customText and isSelected. At most one choice ends up selected, and
        // clicking a stale copy deselects all.
        choices.update { choicesList ->
            choicesList.map { choice ->
                choice.copy(
                    isSelected = choice == choiceClicked
                )
            }
        }
    }

    fun onChoiceCustomTextChanged(choice: PollChoiceData, text: String) {
        choices.update { choicesList ->
            choicesList.map {
                // Uses the same full equality as onChoiceClicked. The matched item is rebuilt from
                // the argument with the new text.
                if (it == choice) {
                    choice.copy(customText = text)
                } else {
                    it
                }
            }
        }
    }

    fun onSubmitClicked() {
        // With no selection nothing is reported or sent.
        val selectedChoice = choices.value.firstOrNull { it.isSelected } ?: return
        reportEvent("proceed_clicked", selectedChoice.id)
        // The result is delivered only from the request callback.
        resolve(
            getRequestEndpoint(PollRequest::class.java).postPollAnswer(
                PollAnswer(
                    selectedChoice.id,
                    selectedChoice.customText,
                    businessId
                )
            ),
            callback = {
            finishWithResult(ExitDataObject().applyResultOk())
        })
    }

    fun onNotNowClicked() {
        backPressed()
    }

    private fun reportEvent(eventAction: String, choiceId: Int? = null) {
        val analyticsProperties =
            buildMap<String, Serializable> {
                BasicAnalyticsUtils.putBusinessIdToProperties(
                    this,
                    data.businessId,
                    cacheResolver,
                )
                // Each optional property is added only when non-null.
                data.bookingSource?.let { put("booking_source", it) }
                choiceId?.let { put("choice_id", it) }
            }
        analyticsResolver.reportCustomerTemporaryAction(
            CustomerTemporaryActionScreenName.PROVIDER_DISCOVERY_MODAL,
            CustomerTemporaryActionEventAction.entries.first { it.action.value == eventAction },
            analyticsProperties,
        )
    }

    data class PollChoiceData(
        val id: Int,
        val label: String,
        val hasCustomText: Boolean,
        val bottomLineVisible: Boolean,
        val customText: String? = null,
        val isSelected: Boolean = false
    )

    class ExitDataObject : BaseExitDataObject()
}
