/*
 * Turns intents for a business's packages tab into state results and side effects. Opening the
 * screen starts watching the session's business details and current tab: the first visit loads
 * page one, later visits and leaving the tab are reported to analytics. Reaching the list end asks
 * for the next page, and a package click emits navigation. loadPage is the shared load path,
 * emitting LoadStarted, then PageLoaded or LoadFailed with a toast. Every branch reads the latest
 * state from the StateFlow at the moment it runs, not when the screen opened.
 */
package net.quamera.customer.features.businessdetails.impl.packages.ui

import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.dropWhile
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.transform
import net.quamera.customer.basic.android.views.compose.toast.genericErrorToast
import net.quamera.customer.features.businessdetails.api.model.BusinessDetailsPage
import net.quamera.customer.features.businessdetails.impl.domain.BusinessDetailsSession
import net.quamera.customer.features.businessdetails.impl.packages.analytics.PackagesAnalytics
import net.quamera.customer.features.packages.api.domain.PackagesRepository
import net.quamera.shared.coroutines.flow.flatMapFirst
import net.quamera.shared.lifecycle.redux.Output
import net.quamera.shared.lifecycle.redux.Processor
import net.quamera.shared.lifecycle.redux.result
import net.quamera.shared.lifecycle.redux.sideEffect

/**
 * Number of items requested per call, and also the size that marks a full page, which means more
 * items may follow.
 */
private const val PageSize = 20
/**
 * Page numbering starts at 1; loading this page replaces the list and total count instead of
 * appending to them.
 */
private const val FirstPage = 1

internal class PackagesProcessor @Inject constructor(
    private val businessDetailsSession: BusinessDetailsSession,
    private val packagesRepository: PackagesRepository,
    internal val analytics: PackagesAnalytics,
    private val ioDispatcher: CoroutineDispatcher,
) : Processor<PackagesState, PackagesIntent, PackagesResult, PackagesSideEffect> {

    /**
     * The three streams run at the same time and their outputs interleave into one flow.
     */
    override fun process(
        intents: Flow<PackagesIntent>,
        state: StateFlow<PackagesState>,
    ): Flow<Output<PackagesIntent, PackagesResult, PackagesSideEffect>> = merge(
        screenOpen(intents, state),
        pagination(intents, state),
        packageClick(intents, state),
    )

    private fun screenOpen(
        intents: Flow<PackagesIntent>,
        state: StateFlow<PackagesState>,
    ): Flow<Output<PackagesIntent, PackagesResult, PackagesSideEffect>> = intents
        .filterIsInstance<PackagesIntent.ScreenOpen>()
        .flatMapLatest {
            // Because of flatMapLatest, a repeated ScreenOpen cancels these observers and starts
            // them again.
            merge(
                observeBusinessDetails(),
                pageOpened(state),
                pageClosed(state),
            )
        }

    private fun pagination(
        intents: Flow<PackagesIntent>,
        state: StateFlow<PackagesState>,
    ): Flow<Output<PackagesIntent, PackagesResult, PackagesSideEffect>> = intents
        .filterIsInstance<PackagesIntent.ListEndScrollReached>()
        // Passes on only when a next page can be loaded and no load is in progress.
        .filter { state.value.canLoadNext && !state.value.isLoading }
        .flatMapFirst {
            // The page number comes from state when the intent passes; with page 2 loaded, page 3
            // is requested.
            loadPage(
                page = state.value.page + 1,
                state = state.value,
            )
        }

    private fun packageClick(
        intents: Flow<PackagesIntent>,
        state: StateFlow<PackagesState>,
    ): Flow<Output<PackagesIntent, PackagesResult, PackagesSideEffect>> = intents.filterIsInstance<PackagesIntent.PackageClick>().flatMapFirst {
        // State is read once so that analytics and navigation use the same snapshot.
        val stateValue = state.value
        // Analytics is reported before the navigation is emitted.
        analytics.reportProceedClicked(stateValue.businessId, stateValue.isEmptyList())
        flowOf(
            sideEffect(
                PackagesSideEffect.NavigateToPackageDetails(
                    businessId = stateValue.businessId,
                    packageId = it.packageId,
                    businessName = stateValue.businessName,
                    businessLogoUrl = stateValue.businessLogoUrl,
                    businessAddress = stateValue.businessAddress,
                ),
            ),
        )
    }

    /**
     * Null details are skipped, and each non-null value becomes a BusinessDetailsUpdated; the
     * address is null when there is no location.
     */
    private fun observeBusinessDetails(): Flow<Output<PackagesIntent, PackagesResult, PackagesSideEffect>> =
        businessDetailsSession
            .businessDetails
            .filterNotNull()
            .map { details ->
                result(
                    PackagesResult.BusinessDetailsUpdated(
                        businessName = details.name,
                        businessLogoUrl = details.logo,
                        businessAddress = details.location?.address,
                    ),
                )
            }

    private fun pageOpened(state: StateFlow<PackagesState>): Flow<Output<PackagesIntent, PackagesResult, PackagesSideEffect>> =
        businessDetailsSession.currentPage
            .filter { it == BusinessDetailsPage.PACKAGES }
            .flatMapFirst {
                val currentState = state.value
                // Each emission of PACKAGES checks whether the first page has loaded yet.
                if (!currentState.isFirstPageLoaded) {
                    // First time
                    loadPage(FirstPage, currentState)
                } else {
                    // Later openings only report the view.
                    analytics.reportViewOpened(currentState.businessId, currentState.isEmptyList())
                    emptyFlow()
                }
            }

    /**
     * Trace: tabs OTHER, PACKAGES, OTHER map to false, true, false. dropWhile removes the first
     * false, and the filter keeps the last one, so one cancel is reported. A repeated PACKAGES is
     * collapsed by distinctUntilChanged.
     */
    private fun pageClosed(state: StateFlow<PackagesState>): Flow<Output<PackagesIntent, PackagesResult, PackagesSideEffect>> =
        businessDetailsSession
            .currentPage
            .filterNotNull()
            .map { it == BusinessDetailsPage.PACKAGES }
            .distinctUntilChanged()
            .dropWhile { !it } // drop page closed if page wasn't opened
            .filter { pageStillOpened ->
                !pageStillOpened
            }.transform<Boolean, Output<PackagesIntent, PackagesResult, PackagesSideEffect>> {
                // Leaving the page reports a cancel; the list emptiness is known only once the
                // first page has loaded.
                with(state.value) {
                    // This emits no output and only reports to analytics.
                    analytics.reportCancelClicked(businessId, if (isFirstPageLoaded) isEmptyList() else null)
                }
            }

    /**
     * Works on the state snapshot passed in, not the live StateFlow, and runs on ioDispatcher.
     */
    private fun loadPage(page: Int, state: PackagesState): Flow<Output<PackagesIntent, PackagesResult, PackagesSideEffect>> = flow<Output<PackagesIntent, PackagesResult, PackagesSideEffect>> {
        emit(result(PackagesResult.LoadStarted))
        val response = packagesRepository.getPackages(
            businessId = state.businessId,
            page = page,
            perPage = PageSize,
        )
        // associateBy keeps each id once, at its first position, with the later value. Existing
        // ids [1, 2] plus a response of [2, 3] give [1, 2, 3], with item 2 taken from the
        // response.
        val updatedPackages = if (page == FirstPage) {
            response.packages
        } else {
            (state.packages + response.packages).associateBy { it.id }.values.toList()
        }
        // Only the first page's response sets the total; later pages keep the stored count.
        val updatedTotalCount = if (page == FirstPage) response.totalCount else state.totalCount
        // canLoadNext needs both fewer items than the total and a full page. With a total of 45,
        // page 1 returns 20, so the result is true; a later page returning 5 gives false, even if
        // the count is not yet reached.
        emit(
            result(
                PackagesResult.PageLoaded(
                    page = page,
                    packages = updatedPackages,
                    totalCount = updatedTotalCount,
                    canLoadNext = updatedPackages.size < updatedTotalCount &&
                        response.packages.size == PageSize,
                ),
            ),
        )
        // The first-page view is reported after PageLoaded has been emitted, using the merged
        // list's emptiness.
        if (page == FirstPage) {
            analytics.reportViewOpened(
                businessId = state.businessId,
                isEmptyList = updatedPackages.isEmpty(),
            )
        }
    }
        .catch {
            // An exception from the request or the steps above it ends the load with LoadFailed
            // and a toast.
            emit(result(PackagesResult.LoadFailed))
            emit(sideEffect(PackagesSideEffect.ShowToast(genericErrorToast())))
            // A first page that fails is reported as an empty view.
            if (page == FirstPage) {
                analytics.reportViewOpened(
                    businessId = state.businessId,
                    isEmptyList = true,
                )
            }
        }
        .flowOn(ioDispatcher)

    /**
     * Used by analytics calls to report whether the currently loaded list is empty.
     */
    internal fun PackagesState.isEmptyList(): Boolean =
        packages.isEmpty()
}
