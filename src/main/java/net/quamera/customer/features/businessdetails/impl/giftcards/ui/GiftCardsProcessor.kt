/*
 * Turns gift card screen intents and business-details session changes into results, side effects
 * and analytics for the gift card list. Three intent streams are merged: screen open, pagination
 * and card clicks. Screen open starts the session observers: business details updates, the first
 * page load, and analytics on page switches. Page loads read a snapshot of the current state and
 * emit a loading result followed by the merged page result. Card clicks look up the clicked
 * template in the loaded items and navigate with the stored business fields.
 */
package net.quamera.customer.features.businessdetails.impl.giftcards.ui

import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.dropWhile
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.transform
import net.quamera.customer.features.businessdetails.api.model.BusinessDetailsPage
import net.quamera.customer.features.businessdetails.impl.domain.BusinessDetailsSession
import net.quamera.customer.features.businessdetails.impl.giftcards.analytics.GiftCardsAnalytics
import net.quamera.customer.features.giftcards.api.domain.GiftCardsRepository
import net.quamera.shared.coroutines.flow.flatMapFirst
import net.quamera.shared.lifecycle.redux.Output
import net.quamera.shared.lifecycle.redux.Processor
import net.quamera.shared.lifecycle.redux.result
import net.quamera.shared.lifecycle.redux.sideEffect

internal class GiftCardsProcessor @Inject constructor(
    private val businessDetailsSession: BusinessDetailsSession,
    private val giftCardsRepository: GiftCardsRepository,
    private val analytics: GiftCardsAnalytics,
    private val ioDispatcher: CoroutineDispatcher,
) : Processor<GiftCardsState, GiftCardsIntent, GiftCardsResult, GiftCardsSideEffect> {

    override fun process(
        intents: Flow<GiftCardsIntent>,
        state: StateFlow<GiftCardsState>
    ): Flow<Output<GiftCardsIntent, GiftCardsResult, GiftCardsSideEffect>> {
        // The three streams run side by side, and each reads the latest state value at the moment
        // it handles an emission.
        return merge(
            screenOpen(intents, state),
            pagination(intents, state),
            cardClick(intents, state),
        )
    }

    @OptIn(ExperimentalCoroutinesApi::class)
    private fun screenOpen(
        intents: Flow<GiftCardsIntent>,
        state: StateFlow<GiftCardsState>
    ): Flow<Output<GiftCardsIntent, GiftCardsResult, GiftCardsSideEffect>> {
        return intents.filterIsInstance<GiftCardsIntent.ScreenOpen>()
            .flatMapLatest {
                merge(
                    observeBusinessDetails(),
                    firstPageLoad(state),
                    pageOpened(state),
                    pageClosed(state),
                )
            }
    }

    private fun cardClick(
        intents: Flow<GiftCardsIntent>,
        state: StateFlow<GiftCardsState>
    ): Flow<Output<GiftCardsIntent, GiftCardsResult, GiftCardsSideEffect>> {
        return intents.filterIsInstance<GiftCardsIntent.CardClick>()
            .mapNotNull {
                // A click whose templateId is not among the loaded items emits nothing and reports
                // no analytics.
                val template = state.value.items.find { template -> template.id == it.templateId } ?: return@mapNotNull null
                analytics.reportProceedClicked(businessId = state.value.businessId)
                sideEffect(
                    GiftCardsSideEffect.NavigateToGiftCardDetails(
                        template = template,
                        businessId = state.value.businessId,
                        businessName = state.value.businessName,
                        businessAddress = state.value.businessAddress.orEmpty(),
                        businessLogoUrl = state.value.businessLogoUrl,
                        forceOldGiftCardFlow = state.value.forceOldGiftCardFlow,
                    )
                )
            }
    }

    private fun observeBusinessDetails(): Flow<Output<GiftCardsIntent, GiftCardsResult, GiftCardsSideEffect>> {
        // Null details are skipped, so no update is emitted until the session holds details.
        return businessDetailsSession.businessDetails.filterNotNull().map {
            result(
                GiftCardsResult.BusinessDetailsUpdated(
                    businessName = it.name,
                    businessLogoUrl = it.logo,
                    businessAddress = it.location?.address,
                    forceOldGiftCardFlow = it.forceOldGiftCardFlow,
                )
            )
        }
    }

    private fun firstPageLoad(state: StateFlow<GiftCardsState>): Flow<Output<GiftCardsIntent, GiftCardsResult, GiftCardsSideEffect>> {
        return businessDetailsSession.currentPage
            .filter { it == BusinessDetailsPage.GIFT_CARDS && state.value.items.isEmpty() }
            .flatMapFirst {
                loadPage(InitialGiftCardsPage, state.value)
            }
    }

    private fun pagination(
        intents: Flow<GiftCardsIntent>,
        state: StateFlow<GiftCardsState>
    ): Flow<Output<GiftCardsIntent, GiftCardsResult, GiftCardsSideEffect>> {
        return intents.filterIsInstance<GiftCardsIntent.ListEndScrollReached>()
            .filter { state.value.canLoadNext }
            .flatMapFirst {
                // nextPage and the state snapshot are read when the intent arrives, so the load
                // merges against the items present at that moment.
                loadPage(state.value.nextPage, state.value)
            }
    }

    private fun pageOpened(state: StateFlow<GiftCardsState>): Flow<Output<GiftCardsIntent, GiftCardsResult, GiftCardsSideEffect>> {
        return businessDetailsSession.currentPage.filter { it == BusinessDetailsPage.GIFT_CARDS }
            .transform {
                analytics.reportViewOpened(state.value.businessId)
            }
    }

    private fun pageClosed(state: StateFlow<GiftCardsState>): Flow<Output<GiftCardsIntent, GiftCardsResult, GiftCardsSideEffect>> {
        // Leading GIFT_CARDS values are dropped, then reportCancelClicked runs once per switch
        // to another page, including when the first non-null page is already another one.
        return businessDetailsSession.currentPage.filterNotNull()
            .map { it == BusinessDetailsPage.GIFT_CARDS }
            .distinctUntilChanged()
            .dropWhile { it }
            .filter { !it }
            .transform {
                analytics.reportCancelClicked(state.value.businessId)
            }
    }

    private fun loadPage(
        page: Int,
        currentState: GiftCardsState
    ): Flow<Output<GiftCardsIntent, GiftCardsResult, GiftCardsSideEffect>> {
        // LoadStarted is always emitted before the repository call, so the state can show loading
        // even if the call then fails.
        return flow<Output<GiftCardsIntent, GiftCardsResult, GiftCardsSideEffect>> {
            emit(result(GiftCardsResult.LoadStarted))
            val loadedPage = giftCardsRepository.getGiftCardTemplates(
                businessId = currentState.businessId,
                page = page,
                perPage = GiftCardsPerPage,
            )

            // Merges new items with the already loaded ones for all pages except the first one.
            val items = if (page == InitialGiftCardsPage) {
                loadedPage.templates
            } else {
                // associateBy keeps the first position of each id but the last value, so existing
                // [a, b] plus loaded [b', c] gives [a, b', c].
                val uniques = (currentState.items + loadedPage.templates).associateBy { it.id }
                uniques.values.toList()
            }

            // Use total count from the first page
            val totalCount = if (page == InitialGiftCardsPage) {
                loadedPage.totalCount
            } else {
                currentState.totalCount
            }

            val pageLoaded = GiftCardsResult.PageLoaded(
                page = page,
                templates = items,
                totalCount = totalCount,
                canLoadNext = items.size < totalCount && loadedPage.templates.size == GiftCardsPerPage,
            )

            emit(result(pageLoaded))
        }.catch {
            loadPageError(it)
        }.flowOn(ioDispatcher)
    }
}
