/*
 * Uploads an inspiration photo, plus an optional photo of the current nails, for one business and
 * waits for a treatment recommendation. It then opens either the service-match screen or the
 * no-match screen and finishes itself. Construction starts the request at once. The outcome is
 * acted on only after both the request and a minimum display delay are done. Back press and
 * clearing cancel the running job.
 */
package net.quamera.customer.mvvm.businessdetails.inspirationphoto

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import net.quamera.common.base.navigation.BaseExitDataObject
import net.quamera.customer.basic.logic.viewmodels.resolve
import net.quamera.customer.lib.connection.request.cust.inspirationphoto.AppointmentRecommendationsFromInspoPhotosRequest
import net.quamera.customer.lib.connection.response.cust.inspirationphoto.AppointmentRecommendationsFromInspoPhotosResponse
import net.quamera.customer.mvvm.base.BaseViewModel
import net.quamera.customer.mvvm.base.resolvers.Resolvers
import net.quamera.customer.utils.InspirationPhotoUploadUtils
import net.quamera.customer.views.compose.businessdetails.inspirationphoto.animation.InspirationPhotoAnalyzingTiming

class InspirationPhotoAnalyzingViewModel(
    data: EntryDataObject,
    resolvers: Resolvers,
) : BaseViewModel<InspirationPhotoAnalyzingViewModel.EntryDataObject>(resolvers) {

    private val businessId = data.businessId
    private val inspoPhotoPath = data.inspoPhotoPath
    private val currentNailsPhotoPath = data.currentNailsPhotoPath
    private val bookingHandoffParams = data.bookingHandoffParams
    /**
     * Holds the running analysis so that back press, clearing and a restart can cancel it.
     */
    private var analyzeJob: Job? = null

    init {
        startAnalyzing()
    }

    override fun backPressed() {
        // Cancels before finishing so that a result arriving late cannot navigate after the user
        // has left.
        analyzeJob?.cancel()
        finishWithResult(ExitDataObject())
    }

    private fun startAnalyzing() {
        analyzeJob?.cancel()
        analyzeJob = viewModelScope.launch {
            val analyzeDeferred = async { requestAnalyzeInspirationPhoto() }
            // Keep the analyzing screen visible for at least the minimum animation duration
            val minimumDurationDeferred = async { delay(InspirationPhotoAnalyzingTiming.MINIMUM_DURATION) }
            // Both coroutines already run concurrently, so the wait is the longer of the two: a
            // fast response still waits out the delay, while a slow one adds no extra delay.
            val response = analyzeDeferred.await()
            minimumDurationDeferred.await()
            when (response) {
                is AnalyzeResult.Success -> navigateToServiceMatch(response.response)
                // A failed request leads to the same no-match screen as a successful response that
                // has no usable treatment.
                AnalyzeResult.NoMatch, AnalyzeResult.Error -> navigateToNoMatchAndFinish()
            }
        }
    }

    private fun navigateToServiceMatch(response: AppointmentRecommendationsFromInspoPhotosResponse) {
        val recommendedTreatment = response.recommendedTreatment
        val id = response.id
        // Reading into locals lets the non-null treatment and id be passed on. If either is
        // missing or the id is empty, the flow falls through to the no-match screen.
        if (recommendedTreatment != null && id?.isNotEmpty() == true) {
            navigateTo(
                InspirationPhotoServiceMatchViewModel.EntryDataObject(
                    businessId,
                    id,
                    response.inspoPhotos.orEmpty(),
                    response.currentPhotos.orEmpty(),
                    recommendedTreatment,
                    bookingHandoffParams,
                ),
            )
            // Finishing after navigating keeps this analyzing screen from staying behind the next
            // one.
            finishWithResult(ExitDataObject())
            return
        }

        navigateToNoMatchAndFinish()
    }

    private fun navigateToNoMatchAndFinish() {
        navigateTo(
            InspirationPhotoNoMatchViewModel.EntryDataObject(
                businessId,
                bookingHandoffParams,
            ),
        )
        finishWithResult(ExitDataObject())
    }

    override fun onCleared() {
        analyzeJob?.cancel()
        super.onCleared()
    }

    private suspend fun requestAnalyzeInspirationPhoto(): AnalyzeResult {
        // The current-nails part is sent only when a path was given; a null path passes a null
        // part.
        val response = resolve(
            getRequestEndpoint(AppointmentRecommendationsFromInspoPhotosRequest::class.java).post(
                businessId,
                InspirationPhotoUploadUtils.getInspoPhotoPart(inspoPhotoPath),
                currentNailsPhotoPath?.let(InspirationPhotoUploadUtils::getCurrentPhotoPart),
            ),
            false,
            false,
        )

        return when {
            response.isSuccess -> {
                val data = response.getOrThrow()
                // A successful response without a displayable treatment becomes NoMatch rather
                // than Error.
                if (data.hasDisplayableRecommendedTreatment()) {
                    AnalyzeResult.Success(data)
                } else {
                    AnalyzeResult.NoMatch
                }
            }
            else -> AnalyzeResult.Error
        }
    }

    /**
     * Needs a non-empty id, a treatment, and at least one service with at least one variant. For
     * example, two services that both have empty variant lists give false.
     */
    private fun AppointmentRecommendationsFromInspoPhotosResponse.hasDisplayableRecommendedTreatment(): Boolean {
        val hasIds = !id.isNullOrEmpty()
        val treatment = recommendedTreatment ?: return false
        return hasIds &&
            !treatment.services.orEmpty().isEmpty() &&
            treatment.services.orEmpty().any { service ->
                service.variants.orEmpty().isNotEmpty()
            }
    }

    /**
     * Keeps no-match and failure apart as separate results, even though both currently lead to the
     * same screen.
     */
    private sealed interface AnalyzeResult {
        data class Success(val response: AppointmentRecommendationsFromInspoPhotosResponse) : AnalyzeResult
        data object NoMatch : AnalyzeResult
        data object Error : AnalyzeResult
    }

    data class EntryDataObject(
        val businessId: Int,
        val inspoPhotoPath: String,
        val currentNailsPhotoPath: String?,
        val bookingHandoffParams: InspirationPhotoBookingHandoffParams,
    ) : net.quamera.kmp.common.logic.navigation.CommonEntryDataObject()

    class ExitDataObject : BaseExitDataObject()
}
