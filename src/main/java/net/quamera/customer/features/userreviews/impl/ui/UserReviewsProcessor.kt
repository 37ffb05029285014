/*
 * Turns the review screen's intents into results and side effects by merging seven independent
 * handler flows into one output flow. Screen-open and accepted form-return intents request the
 * first page. Scroll-end intents request the next page, worked out from current state. Both feed
 * one loader that cancels any load still running when a new page request arrives. Click intents
 * map to navigation side effects, finding the tapped review in current state by key. Screen open
 * also marks pending reviews as seen, and failures there are only logged.
 */
package net.quamera.customer.features.userreviews.impl.ui

import javax.inject.Inject

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.transform

import net.quamera.customer.basic.android.views.compose.toast.genericErrorToast
import net.quamera.customer.features.reviews.api.analytics.CustomerReviewActionEventSource
import net.quamera.customer.features.reviews.api.navigation.ReviewFormEntryDataObject
import net.quamera.customer.features.userreviews.api.domain.PendingReviewsRepository
import net.quamera.customer.features.userreviews.impl.domain.UserReviewsRepository
import net.quamera.customer.features.userreviews.impl.domain.model.UserReview
import net.quamera.shared.exceptions.api.ExceptionLogger
import net.quamera.shared.lifecycle.redux.Output
import net.quamera.shared.lifecycle.redux.Processor
import net.quamera.shared.lifecycle.redux.result
import net.quamera.shared.lifecycle.redux.sideEffect

/**
 * State is only read through state.value when an intent arrives; the class emits results and side
 * effects but never writes state itself.
 */
internal class UserReviewsProcessor @Inject constructor(
    private val repository: UserReviewsRepository,
    private val pendingReviewsRepository: PendingReviewsRepository,
    private val exceptionLogger: ExceptionLogger,
    private val ioDispatcher: CoroutineDispatcher,
) : Processor<UserReviewsState, UserReviewsIntent, UserReviewsResult, UserReviewsSideEffect> {

    /**
     * Each handler filters the same intents flow for its own intent types. Merge interleaves their
     * outputs as they are produced, so outputs from different handlers keep no fixed order between
     * them.
     */
    override fun process(
        intents: Flow<UserReviewsIntent>,
        state: StateFlow<UserReviewsState>,
    ): Flow<Output<UserReviewsIntent, UserReviewsResult, UserReviewsSideEffect>> = merge(
        backClick(intents),
        pendingReviewsSeen(intents),
        pageLoads(intents, state),
        addReview(intents, state),
        editReview(intents, state),
        businessClick(intents),
        bookNow(intents),
    )

    /**
     * The transform block emits nothing, so this handler contributes no outputs. On an exception,
     * catch reports it and completes this handler's flow.
     */
    private fun pendingReviewsSeen(
        intents: Flow<UserReviewsIntent>,
    ): Flow<Output<UserReviewsIntent, UserReviewsResult, UserReviewsSideEffect>> = intents
        .filterIsInstance<UserReviewsIntent.ScreenOpen>()
        .transform<UserReviewsIntent.ScreenOpen, Output<UserReviewsIntent, UserReviewsResult, UserReviewsSideEffect>> {
            // Runs once for each ScreenOpen intent that reaches this handler.
            pendingReviewsRepository.markAllAsSeen()
        }
        .catch { exceptionLogger.reportException(it) }

    /**
     * flatMapLatest cancels the page load in progress when a new number arrives. If page 4 is
     * loading and ScreenOpen emits InitialPage, the page 4 load stops and only the first page is
     * loaded.
     */
    private fun pageLoads(
        intents: Flow<UserReviewsIntent>,
        state: StateFlow<UserReviewsState>,
    ): Flow<Output<UserReviewsIntent, UserReviewsResult, UserReviewsSideEffect>> = merge(
        reloadPages(intents),
        nextPages(intents, state),
    ).flatMapLatest { loadPage(it) }

    /**
     * The repository call runs on ioDispatcher. A failed load becomes PageFailed and a generic
     * error toast, so the error ends only this single page flow and leaves the merged pipeline
     * running.
     */
    fun loadPage(page: Int): Flow<Output<UserReviewsIntent, UserReviewsResult, UserReviewsSideEffect>> =
        flow<Output<UserReviewsIntent, UserReviewsResult, UserReviewsSideEffect>> {
            // The started result is emitted before the repository call suspends, and it names
            // which kind of load began.
            emit(
                result(
                    if (page == InitialPage) {
                        UserReviewsResult.InitialLoadStarted
                    } else {
                        UserReviewsResult.NextPageLoadStarted
                    },
                ),
            )
            // The page number is passed through unchanged, and every call asks for PageSize items.
            val data = repository.getReviews(page, PageSize)
            // The one review list is split by subtype. Any item that is neither Awaiting nor
            // Submitted is left out of both lists.
            emit(
                result(
                    UserReviewsResult.PageLoaded(
                        page,
                        data.reviews.filterIsInstance<UserReview.Awaiting>(),
                        data.reviews.filterIsInstance<UserReview.Submitted>(),
                        data.reviewsWithAwaitingCount,
                    ),
                ),
            )
        }.catch {
            // PageFailed is emitted before the error toast side effect. The catch sits before
            // flowOn, so it also runs on ioDispatcher.
            emit(result(UserReviewsResult.PageFailed))
            emit(sideEffect(UserReviewsSideEffect.ShowError(genericErrorToast())))
        }.flowOn(ioDispatcher)

    private fun backClick(
        intents: Flow<UserReviewsIntent>,
    ): Flow<Output<UserReviewsIntent, UserReviewsResult, UserReviewsSideEffect>> = intents
        .filterIsInstance<UserReviewsIntent.BackClick>()
        .map { sideEffect(UserReviewsSideEffect.NavigateBack) }

    private fun reloadPages(intents: Flow<UserReviewsIntent>): Flow<Int> = intents
        .filter {
            // && binds tighter than ||, so the isResultOk check applies only to
            // HandleReviewFormResult; every ScreenOpen passes.
            it is UserReviewsIntent.ScreenOpen ||
                it is UserReviewsIntent.HandleReviewFormResult && it.exitData.isResultOk()
        }
        .map { InitialPage } // Reloading always starts over from the first page

    /**
     * Page numbers come from state at the moment the intent arrives: with page 3 loaded and more
     * pages left, reaching the scroll end requests page 4. While a page loads or when no pages
     * remain the intent is dropped.
     */
    private fun nextPages(intents: Flow<UserReviewsIntent>, state: StateFlow<UserReviewsState>): Flow<Int> = intents
        .filterIsInstance<UserReviewsIntent.ScrollEndReached>()
        .filter { state.value.run { !isInitialLoading && !isLoadingMore && hasMore } }
        .map { state.value.currentPage + 1 }

    /**
     * A key not found in the current awaitingReviews gives null, and mapNotNull drops that click
     * without any output.
     */
    private fun addReview(
        intents: Flow<UserReviewsIntent>,
        state: StateFlow<UserReviewsState>,
    ): Flow<Output<UserReviewsIntent, UserReviewsResult, UserReviewsSideEffect>> = intents
        .filterIsInstance<UserReviewsIntent.AddReviewClick>()
        .mapNotNull { intent ->
            val awaitingReview = state.value.awaitingReviews
                .firstOrNull { it.key == intent.key }
                ?: return@mapNotNull null

            // Basic mode gets the business, appointment id, appointment date and service names
            // from the awaiting review, with ProfileReviews as the event source.
            sideEffect(
                UserReviewsSideEffect.NavigateToReviewForm(
                    ReviewFormEntryDataObject(
                        ReviewFormEntryDataObject.Mode.Basic(
                            awaitingReview.business,
                            CustomerReviewActionEventSource.ProfileReviews,
                            awaitingReview.appointmentId,
                            awaitingReview.appointmentDate,
                            awaitingReview.serviceNames,
                        ),
                    )
                )
            )
        }

    private fun editReview(
        intents: Flow<UserReviewsIntent>,
        state: StateFlow<UserReviewsState>,
    ): Flow<Output<UserReviewsIntent, UserReviewsResult, UserReviewsSideEffect>> = intents
        .filterIsInstance<UserReviewsIntent.EditReviewClick>()
        .mapNotNull { intent ->
            val submittedReview = state.value.submittedReviews
                .firstOrNull { it.key == intent.key }
                ?: return@mapNotNull null
            // A submitted review whose business is null is dropped as well, since Edit mode is
            // built only with a non-null business.
            val business = submittedReview.review.business ?: return@mapNotNull null

            // Edit mode passes the whole submitted review along with its business and the
            // ProfileReviews source.
            sideEffect(
                UserReviewsSideEffect.NavigateToReviewForm(
                    ReviewFormEntryDataObject(
                        ReviewFormEntryDataObject.Mode.Edit(
                            business,
                            CustomerReviewActionEventSource.ProfileReviews,
                            submittedReview.review,
                        ),
                    )
                )
            )
        }

    /**
     * The business id from the intent is passed straight into the navigation side effect.
     */
    private fun businessClick(
        intents: Flow<UserReviewsIntent>,
    ): Flow<Output<UserReviewsIntent, UserReviewsResult, UserReviewsSideEffect>> = intents
        .filterIsInstance<UserReviewsIntent.BusinessClick>()
        .map { sideEffect(UserReviewsSideEffect.NavigateToBusinessDetails(it.businessId)) }

    private fun bookNow(
        intents: Flow<UserReviewsIntent>,
    ): Flow<Output<UserReviewsIntent, UserReviewsResult, UserReviewsSideEffect>> = intents
        .filterIsInstance<UserReviewsIntent.BookNowClick>()
        .map {
            // The intent's contents are ignored; every BookNowClick yields the same soft restart
            // request.
            sideEffect(UserReviewsSideEffect.RequestSoftRestart)
        }
}
