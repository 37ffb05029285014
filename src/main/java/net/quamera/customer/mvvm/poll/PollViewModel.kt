/*
 * Drives a single-answer poll screen. Choices from the entry data become a state flow of rows that
 * holds the selection and any custom text, and the confirm button is enabled only while a row is
 * selected. Submitting posts the selected answer and, on success, finishes with an OK result. Back
 * and cancel both finish without it. Each step also reports an analytics event tagged with the
 * poll type's screen name.
 */
package net.quamera.customer.mvvm.poll

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.update

import net.quamera.common.base.navigation.BaseExitDataObject
import net.quamera.customer.basic.logic.navigation.poll.PollEntryDataObject
import net.quamera.customer.basic.logic.utils.analytics.BasicAnalyticsUtils
import net.quamera.customer.basic.logic.utils.analytics.BasicAnalyticsUtils.putAppointmentIdToProperties
import net.quamera.customer.basic.logic.utils.analytics.features.customertemporaryaction.CustomerTemporaryActionEventAction
import net.quamera.customer.lib.connection.request.cust.PollRequest
import net.quamera.customer.lib.data.PollAnswer
import net.quamera.customer.mvvm.base.BaseViewModel
import net.quamera.customer.mvvm.base.resolvers.Resolvers

class PollViewModel : BaseViewModel<PollEntryDataObject> {

    private val data: PollEntryDataObject
    val title: String
    val confirmButtonRes: Int
    val cancelButtonRes: Int
    val textFieldPlaceholderRes: Int

    val choices = MutableStateFlow<List<PollChoiceData>>(emptyList())
    /**
     * Starts false and turns true as soon as any row in the flow has isSelected set.
     */
    val confirmationButtonEnabled = choices
        .map { list -> list.any { it.isSelected } }
        .stateInViewModelScope(false)

    constructor(data: PollEntryDataObject, resolvers: Resolvers) : super(resolvers) {
        this.data = data
        // A null description gives an empty title, and a null business name removes the
        // placeholder, so "Rate {business_name}" becomes "Rate ".
        title = (data.poll.description ?: "").replace(BUSINESS_NAME_PLACEHOLDER, data.businessName ?: "")
        confirmButtonRes = data.pollType.confirmButtonRes
        cancelButtonRes = data.pollType.cancelButtonRes
        textFieldPlaceholderRes = data.pollType.textFieldPlaceholderRes

        // A null choice list leaves the screen with no rows, and the confirm button then stays
        // disabled.
        choices.value = data.poll.choices?.mapIndexed { index, choice ->
            PollChoiceData(
                id = choice.id,
                label = choice.choice ?: "",
                hasCustomText = choice.hasCustomText,
                // Every choice except the last one shows a separator line below it
                bottomLineVisible = index != data.poll.choices?.lastIndex
            )
        } ?: emptyList()
        reportEvent(CustomerTemporaryActionEventAction.VIEW_OPENED)
    }

    override fun backPressed() {
        reportEvent(CustomerTemporaryActionEventAction.CANCEL_CLICKED)
        return finishWithResult(ExitDataObject())
    }

    fun onChoiceClicked(choiceClicked: PollChoiceData) {
        // Rows are matched by data-class equality on every field, including customText and
        // isSelected. The clicked row becomes the only selected one, and a passed copy that no
        // longer equals a current row deselects all rows.
        choices.update { list ->
            list.map { it.copy(isSelected = it == choiceClicked) }
        }
    }

    fun onChoiceCustomTextChanged(choice: PollChoiceData, text: String) {
        // Uses the same whole-object equality as selection, so the passed row must match the
        // current entry exactly.
        choices.update { list ->
            list.map { if (it == choice) it.copy(customText = text) else it }
        }
    }

    fun onSubmitClicked() {
        // Nothing is sent while no row is selected, which mirrors the disabled confirm button.
        choices.value.firstOrNull { it.isSelected }?.let { selectedChoice ->
            reportEvent(eventAction = CustomerTemporaryActionEventAction.PROCEED_CLICKED, choiceId = selectedChoice.id)
            val poll = PollAnswer(
                selectedChoice.id,
                selectedChoice.customText,
                data.businessId,
                data.appointmentId
            )
            resolve(
                getRequestEndpoint(PollRequest::class.java).postPollAnswer(poll),
                {
                    // The OK result is set only inside this success callback.
                    finishWithResult(ExitDataObject().applyResultOk())
                }
            )
        }
    }

    fun onCancelClicked() {
        // Routes through backPressed, so cancelling reports CANCEL_CLICKED and finishes without an
        // OK result.
        backPressed()
    }

    private fun reportEvent(
        eventAction: CustomerTemporaryActionEventAction,
        choiceId: Int? = null,
    ) {
        // Each property is added only when its source value is non-null.
        val params = buildMap {
            data.businessId?.let { BasicAnalyticsUtils.putBusinessIdToProperties(this, it, cacheResolver) }
            data.bookingSource?.let { put("booking_source", it) }
            data.appointmentId?.let { putAppointmentIdToProperties(it, cacheResolver) }
            choiceId?.let { put("choice_id", it) }
        }
        analyticsResolver.reportCustomerTemporaryAction(data.pollType.screenName, eventAction, params)
    }

    companion object {
        const val BUSINESS_NAME_PLACEHOLDER = "{business_name}"
        const val CUSTOM_ANSWER_MAX_LENGTH = 300
    }

    class ExitDataObject : BaseExitDataObject()

    /**
     * A new row starts unselected and with no custom text until the user edits it.
     */
    data class PollChoiceData(
        val id: Int,
        val label: String,
        val hasCustomText: Boolean,
        val bottomLineVisible: Boolean,
        val customText: String? = null,
        val isSelected: Boolean = false
    )
}
