/*
 * Runs the booking step where the customer answers service questions for a draft booking before
 * going on to review and confirm. Creating it loads the questions for the draft. Edits replace
 * entries in uiState by index, and continuing saves them, then opens the review screen. The draft
 * version from each successful load or save is kept in latestVersion and passed both to the review
 * screen and back to the caller. A failed load or save still leads to review, and a findNextSlot
 * result coming back from review or booking summary closes this screen with findNextSlot set.
 */
package net.quamera.customer.booking.mvvm

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import net.quamera.customer.basic.logic.navigation.booking.StreamlinedTimeSlotsMode
import net.quamera.customer.basic.logic.navigation.bookingpayment.BookingSummaryAndTransactionExitDataObject
import net.quamera.customer.basic.logic.utils.analytics.AnalyticsConstants
import net.quamera.customer.basic.logic.viewmodels.resolve
import net.quamera.customer.booking.base.resolvers.Resolvers
import net.quamera.customer.booking.base.viewmodel.BaseViewModel
import net.quamera.customer.booking.mvvm.reviewconfirm.ReviewAndConfirmEntryDataObjectFactory
import net.quamera.customer.booking.mvvm.reviewconfirm.ReviewAndConfirmViewModel
import net.quamera.customer.booking.networking.request.api.servicequestions.ServiceQuestionsRequest
import net.quamera.customer.booking.networking.request.params.servicequestions.SaveServiceQuestionsParams
import net.quamera.customer.booking.networking.response.servicequestions.ServiceQuestionsResponse
import net.quamera.customer.lib.data.cust.ServiceQuestion
import net.quamera.kmp.common.logic.navigation.CommonEntryDataObject
import net.quamera.kmp.common.logic.navigation.CommonExitDataObject

class QuestionFormViewModel(
    private val data: EntryDataObject,
    resolvers: Resolvers,
) : BaseViewModel<QuestionFormViewModel.EntryDataObject>(resolvers) {

    data class EntryDataObject(
        val draftId: String,
        val versionId: String,
        val businessId: Int,
        val listingId: String?,
        val bookingSource: AnalyticsConstants.BookingSource,
        val businessName: String?,
        val businessLogoUrl: String?,
        val mode: StreamlinedTimeSlotsMode,
        val showMedicalConsent: Boolean = false,
    ) : CommonEntryDataObject()

    data class ExitDataObject(
        val appointmentUpdatedVersion: String?,
        val findNextSlot: Boolean = false,
    ) : CommonExitDataObject()

    data class UiState(
        val questions: List<ServiceQuestion> = emptyList(),
    )

    /**
     * Returns the latest known version, which is still null if no load or save has succeeded, and
     * does not ask for the next slot.
     */
    override fun backPressed() {
        finishWithResult(ExitDataObject(latestVersion, false))
    }

    /**
     * Null until a response arrives; navigateToReview then falls back to the entry's versionId,
     * and a save sends an empty string instead.
     */
    private var latestVersion: String? = null

    val uiState = MutableStateFlow(UiState())

    init {
        // Loading starts as soon as the view model exists, so the form may be skipped before the
        // user sees it.
        fetchServiceQuestions()
    }

    private fun fetchServiceQuestions() {
        viewModelScope.launch {
            val result = requestGetServiceQuestions()

            // A null question list from the server shows an empty form instead of counting as a
            // failure.
            result.onSuccess { data ->
                latestVersion = data.version
                uiState.value = UiState(
                    questions = data.serviceQuestions.orEmpty(),
                )
            }

            // Questions could not be loaded, so the form is skipped
            result.onFailure {
                navigateToReview()
            }
        }
    }

    fun onSkipClicked() {
        navigateToReview()
    }

    fun onContinueClicked() {
        viewModelScope.launch {
            val questions = uiState.value.questions
            // Sends the questions as they stand when tapped; on success the returned version
            // replaces latestVersion so review gets the saved draft version.
            requestSaveServiceQuestions(questions).onSuccess { data ->
                latestVersion = data.version
                navigateToReview()
            }.onFailure {
                // Review still opens after a failed save, with latestVersion unchanged.
                navigateToReview()
            }
        }
    }

    fun updateServiceQuestionAnswer(position: Int, answer: String) {
        val state = uiState.value
        val updatedList = state.questions.toMutableList()
        // Out-of-range positions are ignored, e.g. position 3 on a two-question list leaves the
        // state as it was. A new list and a new UiState are assigned so the StateFlow sees a
        // changed value and emits it.
        if (position in updatedList.indices) {
            updatedList[position] = updatedList[position].copy(answer = answer)
            uiState.value = state.copy(questions = updatedList)
        }
    }

    private fun navigateToReview() {
        // versionId uses the newest version from a load or save when there is one, else the
        // version this screen was opened with.
        val confirmData = ReviewAndConfirmEntryDataObjectFactory.create(
            draftId = data.draftId,
            versionId = latestVersion ?: data.versionId,
            businessId = data.businessId,
            listingId = data.listingId,
            bookingSource = data.bookingSource,
            businessName = data.businessName,
            businessLogoUrl = data.businessLogoUrl,
            mode = data.mode,
            showMedicalConsent = data.showMedicalConsent,
            externalToolsResolver = externalToolsResolver,
        )
        navigateTo(confirmData)
    }

    override fun beBackWithData(data: CommonExitDataObject) {
        // Any other exit type, or a result without findNextSlot, is ignored and this screen stays
        // open.
        when (data) {
            is ReviewAndConfirmViewModel.ExitDataObject -> {
                if (data.findNextSlot) {
                    finishWithResult(
                        ExitDataObject(
                            appointmentUpdatedVersion = latestVersion,
                            findNextSlot = true,
                        )
                    )
                }
            }
            is BookingSummaryAndTransactionExitDataObject -> {
                // findNextSlot is nullable here, so both null and false keep the screen open.
                if (data.findNextSlot == true) {
                    finishWithResult(
                        ExitDataObject(
                            appointmentUpdatedVersion = latestVersion,
                            findNextSlot = true,
                        )
                    )
                }
            }
        }
    }

    private suspend fun requestGetServiceQuestions(): Result<ServiceQuestionsResponse> {
        val request = getRequestEndpoint(ServiceQuestionsRequest::class.java)
        // Wrapped by resolve into a Result with the loader shown; the draft id from the entry data
        // selects the questions.
        return resolve(request.getServiceQuestions(data.draftId), showLoader = true)
    }

    private suspend fun requestSaveServiceQuestions(
        questions: List<ServiceQuestion>,
    ): Result<ServiceQuestionsResponse> {
        val request = getRequestEndpoint(ServiceQuestionsRequest::class.java)
        // The body carries latestVersion, or an empty string if no load succeeded, alongside the
        // edited questions.
        return resolve(
            request.putServiceQuestions(
                draftId = data.draftId,
                body = SaveServiceQuestionsParams(
                    version = latestVersion.orEmpty(),
                    serviceQuestions = questions,
                ),
            ),
            showLoader = true,
        )
    }
}
