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

class GiftCardsProcessor @Inject constructor(
    private val businessDetailsSession: BusinessDetailsSession,
    private val giftCardsRepository: GiftCardsRepository,
    private val analytics: GiftCardsAnalytics,
    private val ioDispatcher: CoroutineDispatcher,
) : Processor<GiftCardsIntent, GiftCardsState, GiftCardsResult, GiftCardsSideEffect> {

    override fun process(
        intents: Flow<GiftCardsIntent>,
        state: StateFlow<GiftCardsState>
    ): Flow<Output<GiftCardsIntent, GiftCardsResult, GiftCardsSideEffect>> {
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
                // An index outside the current list is ignored, with no analytics and no
                // navigation.
                val template = state.value.items.getOrNull(it.index) ?: return@mapNotNull null
                analytics.clickGiftCard(
                    giftCardId = template.id,
                    businessId = state.value.businessId,
                )
                sideEffect(GiftCardsSideEffect.NavigateToConfigureGiftCard(template.id))
            }
    }

    private fun observeBusinessDetails(): Flow<Output<GiftCardsIntent, GiftCardsResult, GiftCardsSideEffect>> {
        return businessDetailsSession.businessDetails.map {
            result(
                GiftCardsResult.BusinessDetailsLoaded(
                    businessId = it.id,
                    businessName = it.name,
                )
            )
        }
    }

    private fun firstPageLoad(state: StateFlow<GiftCardsState>): Flow<Output<GiftCardsIntent, GiftCardsResult, GiftCardsSideEffect>> {
        return businessDetailsSession.currentPage
            .filter { it == BusinessDetailsPage.BOOK_APPOINTMENT && state.value.items.isEmpty() }
            .flatMapFirst {
                loadPage(1, state.value)
            }
    }

    private fun pagination(
        intents: Flow<GiftCardsIntent>,
        state: StateFlow<GiftCardsState>
    ): Flow<Output<GiftCardsIntent, GiftCardsResult, GiftCardsSideEffect>> {
        return intents.filterIsInstance<GiftCardsIntent.ListEndScrollReached>()
            .filter { state.value.canLoadMore }
            .flatMapFirst {
                loadPage(state.value.nextPage, state.value)
            }
    }

    private fun pageOpened(state: StateFlow<GiftCardsState>): Flow<Output<GiftCardsIntent, GiftCardsResult, GiftCardsSideEffect>> {
        return businessDetailsSession.currentPage.filter { it == BusinessDetailsPage.BOOK_APPOINTMENT }
            .transform {
                analytics.setBusinessData(state.value.businessId, state.value.items.size)
            }
    }

    private fun pageClosed(state: StateFlow<GiftCardsState>): Flow<Output<GiftCardsIntent, GiftCardsResult, GiftCardsSideEffect>> {
        // Leading BOOK_APPOINTMENT values are dropped, then clearBusinessData runs once per switch
        // to another page, including when the first non-null page is already another one.
        return businessDetailsSession.currentPage.filterNotNull()
            .map { it == BusinessDetailsPage.BOOK_APPOINTMENT }
            .distinctUntilChanged()
            .dropWhile { it }
            .filter { !it }
            .transform {
                analytics.clearBusinessData()
            }
    }

    private fun loadPage(
        page: Int,
        currentState: GiftCardsState
    ): Flow<Output<GiftCardsIntent, GiftCardsResult, GiftCardsSideEffect>> {
        return flow {
            // Emitted before the request so the state can show loading.
            emit(result(GiftCardsResult.LoadStarted))
            val loadedPage = giftCardsRepository.getGiftCardTemplates(
                businessId = currentState.businessId,
                pageNumber = page,
                pageSize = 20,
            )

            // Merges new items with the already loaded ones for all pages except the first one.
            val items = if (page == 1) {
                loadedPage.templates
            } else {
                // associateBy keeps the first position of each id but the last-loaded value, so
                // existing [a, b] plus page [b', c] gives [a, b', c] with no duplicates.
                val uniques = (currentState.items + loadedPage.templates).associateBy { it.id }
                uniques.values.toList()
            }

            // Use total count from the first page
            val totalCount = if (page == 1) {
                loadedPage.totalCount
            } else {
                currentState.totalCount
            }

            val pageLoaded = GiftCardsResult.PageLoaded(
                pageNumber = page,
                items = items,
                totalCount = totalCount,
                hasLoadedAll = items.size < totalCount && loadedPage.templates.size == 20,
            )

            emit(result(pageLoaded))
        }.catch {
            emit(
                result(
                    GiftCardsResult.LoadError(
                        message = it.message ?: "Failed to load gift cards",
                    )
                )
            )
        }.flowOn(ioDispatcher)
    }
}
