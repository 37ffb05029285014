/*
 * Backs the explore screen by pairing a redux-style Store, which holds ExploreState and emits side
 * effects, with a paged stream of listing rows derived from that state. The paged stream reads a
 * search query and a display config from the store's state. It then pushes listing details from
 * the first loaded page back into the store as an intent. Construction dispatches ScreenOpen, and
 * every later UI intent goes through onAction.
 */
package net.quamera.customer.features.explore.impl.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.PagingData
import androidx.paging.cachedIn
import androidx.paging.insertSeparators
import androidx.paging.map
import javax.inject.Inject
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.distinctUntilChangedBy
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.transformLatest
import net.quamera.customer.features.explore.api.navigation.ExploreEntryDataObject
import net.quamera.customer.features.explore.impl.data.BusinessesPager
import net.quamera.customer.features.explore.impl.ui.listing.ListingRowParams
import net.quamera.customer.features.explore.impl.ui.listing.bListingsHeader
import net.quamera.customer.features.explore.impl.ui.listing.toRowParams
import net.quamera.shared.currency.api.CurrencyFormatter
import net.quamera.shared.exceptions.api.ExceptionLogger
import net.quamera.shared.lifecycle.redux.Store

internal class ExploreViewModel @Inject constructor(
    entryData: ExploreEntryDataObject,
    exceptionLogger: ExceptionLogger,
    processor: ExploreProcessor,
    businessesPager: BusinessesPager,
    currencyFormatter: CurrencyFormatter,
) : ViewModel() {
    /**
     * The store is bound to viewModelScope, so its work stops when the ViewModel is cleared;
     * onError only logs the failure's cause.
     */
    private val store: Store<ExploreState, ExploreIntent, ExploreResult, ExploreSideEffect> = Store(
        initialState = entryData.toInitialState(),
        reducer = ExploreReducer,
        processor = processor,
        scope = viewModelScope,
        onError = { failure ->
            exceptionLogger.reportException(failure.cause)
        },
    )

    val uiState: StateFlow<ExploreState> = store.state
    val sideEffect: Flow<ExploreSideEffect> = store.sideEffects

    /**
     * mapNotNull holds paging back until the state yields a query, and restarts happen only when
     * listingId changes, with transformLatest cancelling the previous pager. cachedIn sits before
     * combine, so a new displayConfig only re-maps and re-separates the cached pages instead of
     * fetching them again.
     */
    @OptIn(ExperimentalCoroutinesApi::class)
    val businesses: Flow<PagingData<ListingRowParams>> =
        combine(
            store.state
                .mapNotNull { it.toListingSearchQuery() }
                .distinctUntilChangedBy { it.listingId }
                .transformLatest { searchQuery ->
                    emitAll(
                        businessesPager.businesses(
                            query = searchQuery,
                            onFirstPageLoaded = { details ->
                                store.dispatch(ExploreIntent.HandleListingDetails(details))
                            },
                        ),
                    )
                }
                .cachedIn(viewModelScope),
            store.state
                .mapNotNull { it.displayConfig }
                .distinctUntilChanged(),
        ) { pagingData, displayConfig ->
            pagingData
                .map { searchedBusiness ->
                    searchedBusiness.toRowParams(displayConfig, currencyFormatter)
                }
                .insertSeparators(generator = ::bListingsHeader)
        }

    init {
        // Dispatched once per ViewModel instance, before any UI intent can arrive through
        // onAction.
        store.dispatch(ExploreIntent.ScreenOpen)
    }

    /**
     * Forwards intents to the store unchanged.
     */
    fun onAction(intent: ExploreIntent) {
        store.dispatch(intent)
    }
}
