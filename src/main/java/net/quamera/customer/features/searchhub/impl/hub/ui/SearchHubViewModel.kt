/*
 * Holds the search hub screen's state in a redux-style Store and exposes the store's state and
 * side-effect flows to the UI. The first state is seeded from the navigation entry data, with the
 * query text, the location label and the initial selections taken from it. Every UI action goes
 * through onAction into store.dispatch. ScreenOpen is dispatched from init, so the processor
 * receives it before any intent the UI can send. Failures raised by the store are passed to the
 * exception logger.
 */
package net.quamera.customer.features.searchhub.impl.hub.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import net.quamera.customer.basic.R
import net.quamera.customer.features.searchhub.api.hub.navigation.SearchHubEntryDataObject
import net.quamera.customer.features.searchhub.api.search.model.SearchLocation
import net.quamera.shared.exceptions.api.ExceptionLogger
import net.quamera.shared.lifecycle.redux.Store
import net.quamera.shared.resources.text.TextResource
import net.quamera.shared.resources.text.emptyTextResource
import net.quamera.shared.resources.text.textResource

class SearchHubViewModel @Inject constructor(
    entryData: SearchHubEntryDataObject,
    exceptionLogger: ExceptionLogger,
    processor: SearchHubProcessor,
) : ViewModel() {

    /**
     * A null queryToSet becomes an empty what text, while selectedLocation keeps the raw entry
     * location, including null.
     */
    private val store = Store(
        initialState = SearchHubState(
            whatText = entryData.queryToSet ?: "",
            whereText = entryData.location.toWhereTextResource(),
            selectedWhat = entryData.toInitialWhatSelection(),
            selectedLocation = entryData.location,
        ),
        reducer = SearchHubReducer,
        processor = processor,
        scope = viewModelScope,
        onError = { failure -> exceptionLogger.reportException(failure.cause) }
    )

    val uiState: StateFlow<SearchHubState> = store.state
    val sideEffect: Flow<SearchHubSideEffect> = store.sideEffects

    init {
        store.dispatch(SearchHubIntent.ScreenOpen)
    }

    fun onAction(intent: SearchHubIntent) {
        store.dispatch(intent)
    }

    // Manual locations show their label, falling back to the location name when the label is empty.
    private fun SearchLocation?.toWhereTextResource(): TextResource = when (this) {
        is SearchLocation.Manual -> textResource((label ?: "").ifEmpty { locationName ?: "" })
        is SearchLocation.Gps -> textResource(R.string.explore_location_title_near_me)
        // With no location the where field shows empty text, and selectedLocation is also null.
        null -> emptyTextResource()
    }
}
