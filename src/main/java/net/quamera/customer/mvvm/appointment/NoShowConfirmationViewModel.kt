/*
 * Shows a no-show survey for one appointment: it loads the appointment for display, lists answer
 * choices as radio rows, and reports the outcome as analytics before closing. The selected choice
 * id and the custom answer text are held in two state flows, from which the exposed flows for the
 * rows, the Done button, the text field and its visibility are derived. start must run first,
 * since it sets the appointment id that every event carries and resets both flows.
 */
package net.quamera.customer.mvvm.appointment

import androidx.annotation.StringRes
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.map
import net.quamera.common.base.navigation.BaseEntryDataObject
import net.quamera.common.base.navigation.BaseExitDataObject
import net.quamera.common.ui.controls.RadioParams
import net.quamera.common.ui.forms.TextFieldBaseParams
import net.quamera.common.ui.listings.ListingBasicRadioParams
import net.quamera.customer.R
import net.quamera.customer.analytics.features.experimentaction.ExperimentActionEventAction
import net.quamera.customer.analytics.features.experimentaction.ExperimentActionScreenName
import net.quamera.customer.lib.connection.request.cust.appointment.AppointmentDetailsRequest
import net.quamera.customer.mvvm.base.BaseViewModel
import net.quamera.customer.utils.NavigationUtils
import net.quamera.customer.utils.views.appointment.create
import net.quamera.customer.views.compose.appointment.AppointmentBoxParams

class NoShowConfirmationViewModel : BaseViewModel<NoShowConfirmationViewModel.EntryDataObject>() {

    var appointmentBoxParams by mutableStateOf<AppointmentBoxParams?>(null)

    private var appointmentId: Int? = null

    // Rotated choices come in random order, the fixed choice is always last
    private val baseChoices: List<Choice> by lazy { ROTATED_CHOICES.shuffled() + FIXED_CHOICE }

    /**
     * Seeded with -1 so that start's null is a distinct value that the StateFlow emits rather than
     * drops as equal; null means nothing is selected yet.
     */
    private val selectedChoiceId = MutableStateFlow<Int?>(-1)

    private val customAnswerText = MutableStateFlow<String?>("")

    /**
     * Done is enabled only once a row has set a non-null id.
     */
    val doneEnabled = selectedChoiceId.map { it != null }.stateInViewModelScope(false)

    /**
     * drop(1) skips the first value a collector receives.
     */
    val choicesFlow = selectedChoiceId
        .drop(1)
        .map { prepareChoices(it) }
        .stateInViewModelScope(emptyList())

    val shouldShowOtherTextField = selectedChoiceId
        .map { it == FIXED_CHOICE.id }
        .stateInViewModelScope(false)

    /**
     * A null text is shown as an empty field, and each edit writes back into customAnswerText,
     * which rebuilds these params.
     */
    val textFieldParams = customAnswerText
        .drop(1)
        .map { text ->
            TextFieldBaseParams(
                text ?: "",
                getString(R.string.no_show_confirmation_please_specify),
                onValueChange = { customAnswerText.value = it },
                maxLength = 100,
            )
        }.stateInViewModelScope(null)

    override fun start(data: EntryDataObject) {
        // These resets move both flows off their seed values, so the mapped flows emit.
        selectedChoiceId.value = null
        customAnswerText.value = null
        appointmentId = data.appointmentId
        requestAppointment(data.appointmentId)
        sendEvent(ExperimentActionEventAction.VIEW_OPENED)
    }

    override fun backPressed() {
        sendEvent(ExperimentActionEventAction.CANCEL_CLICKED)
        finishWithResult(ExitDataObject())
    }

    fun onReportAttendanceClicked() {
        sendEventShowToastAndFinish(ExperimentActionEventAction.REPORT_CLICKED)
    }

    fun onDoneClicked() {
        sendEventShowToastAndFinish(ExperimentActionEventAction.PROCEED_CLICKED)
    }

    /**
     * A missing appointmentDetails or a failed request both go through backPressed, which logs a
     * cancel and closes without an OK result.
     */
    private fun requestAppointment(appointmentId: Int) {
        resolve(
            getRequestEndpoint(AppointmentDetailsRequest::class.java).get(appointmentId),
            { response ->
                response.appointmentDetails?.let {
                    appointmentBoxParams = AppointmentBoxParams.create(
                        it,
                        localizationHelperResolver,
                        resourcesResolver,
                        utilsResolver,
                        cacheResolver,
                        null,
                        null
                    )
                } ?: backPressed()
            },
            false,
            { backPressed() }
        )
    }

    /**
     * Each row's selected flag compares the row's choice id with selectedId, so null selects none.
     * Example: with order [2, 0, 1, 3] and selectedId 0, only the second row is selected, and only
     * the last row (id 3) hides its bottom line.
     */
    internal fun prepareChoices(
        selectedId: Int? = null,
    ): List<ListingBasicRadioParams> = baseChoices.mapIndexed { index, choice ->
        val onChoiceClicked: (() -> Unit) = {
            selectedChoiceId.value = choice.id
        }
        ListingBasicRadioParams(
            radioParams = RadioParams(
                selected = selectedId != null && choice.id == selectedId,
            ) {
                onChoiceClicked()
            },
            label = getString(choice.textId),
            bottomLineVisible = index != baseChoices.lastIndex,
            onClick = onChoiceClicked,
        )
    }

    /**
     * appointment_id is added whenever known; answer_id is added only on PROCEED_CLICKED, and
     * custom_answer only when the fixed choice is also selected.
     */
    private fun sendEvent(action: ExperimentActionEventAction) {
        analyticsResolver.reportExperimentAction(
            null,
            ExperimentActionScreenName.NO_SHOW_CONFIRMATION,
            action,
            buildMap {
                appointmentId?.let { put("appointment_id", it) }
                if (action == ExperimentActionEventAction.PROCEED_CLICKED) {
                    selectedChoiceId.value?.let { put("answer_id", it) }
                    if (selectedChoiceId.value == FIXED_CHOICE.id) {
                        customAnswerText.value?.let { put("custom_answer", it) }
                    }
                }
            }
        )
    }

    /**
     * Both report and done paths end here with an OK result, unlike backPressed.
     */
    private fun sendEventShowToastAndFinish(action: ExperimentActionEventAction) {
        sendEvent(action)
        showSuccessToast(R.string.no_show_confirmation_feedback_sent)
        finishWithResult(ExitDataObject().applyResultOk())
    }

    class ExitDataObject : BaseExitDataObject()

    data class EntryDataObject(val appointmentId: Int) : BaseEntryDataObject(
        NavigationUtils.ActivityStartParams.NO_SHOW_CONFIRMATION
    )

    internal data class Choice(
        val id: Int,
        @StringRes val textId: Int,
    )

    companion object {

        /**
         * Ids 0 to 2 are shuffled by baseChoices; id 3 must stay distinct because
         * shouldShowOtherTextField and sendEvent test for it.
         */
        private val ROTATED_CHOICES = listOf(
            Choice(0, R.string.no_show_confirmation_option_1),
            Choice(1, R.string.no_show_confirmation_option_2),
            Choice(2, R.string.no_show_confirmation_option_3),
        )

        private val FIXED_CHOICE = Choice(3, R.string.no_show_confirmation_option_4)
    }
}
