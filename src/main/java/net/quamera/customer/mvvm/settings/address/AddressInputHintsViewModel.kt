/*
 * Runs a screen where the user types a city or post code and picks one of the server's suggested
 * hints. Each edit updates searchQuery; a snapshotFlow observer waits 500 ms after the last edit,
 * then sends a hint search and cancels any earlier one. The responses fill hints, which is
 * combined with the query into uiParams. Choosing a hint, by tapping it or by pressing Done when
 * exactly one hint exists, resolves it to a city and zip and finishes with that result; back
 * finishes with Cancel.
 */
package net.quamera.customer.mvvm.settings.address

import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.autofill.ContentType
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.text.input.KeyboardType
import androidx.lifecycle.viewModelScope
import kotlin.time.Duration.Companion.milliseconds
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.drop
import net.quamera.common.base.navigation.BaseExitDataObject
import net.quamera.kmp.common.logic.utils.BooleanUtils.toInt
import net.quamera.common.base.utils.mvvm.postEvent
import net.quamera.customer.R
import net.quamera.customer.lib.connection.request.cust.ResolveSearchStreetHintsRequest
import net.quamera.customer.lib.connection.request.cust.SearchStreetHintsRequest
import net.quamera.customer.lib.connection.response.cust.SearchStreetHintsResponse
import net.quamera.customer.lib.data.cust.StreetHint
import net.quamera.customer.mvvm.base.BaseViewModel
import net.quamera.customer.mvvm.base.resolvers.Resolvers
import net.quamera.customer.views.compose.address.AddressInputHintsParams
import net.quamera.customer.views.compose.address.AddressStreetHintRowParams
import net.quamera.kmp.common.logic.navigation.CommonEntryDataObject
import retrofit2.Call

class AddressInputHintsViewModel(
    private val data: EntryDataObject,
    resolvers: Resolvers
) : BaseViewModel<AddressInputHintsViewModel.EntryDataObject>(resolvers) {

    /**
     * Holds the latest hint search so it can be cancelled before a new one starts, on every edit
     * and in onCleared.
     */
    private var hintCall: Call<SearchStreetHintsResponse>? = null

    internal var searchQuery by mutableStateOf("")
        private set

    private val hints = MutableStateFlow<List<StreetHint>>(emptyList())

    /**
     * Rebuilt whenever the query or the hint list changes; a params object built with empty text
     * and no hints is also passed in.
     */
    val uiParams: StateFlow<AddressInputHintsParams> = combineAsStateInViewModelScope(
        snapshotFlow { searchQuery },
        hints,
        createUiParams(),
    ) { query, list ->
        createUiParams(search = query, streetHints = list)
    }

    companion object {
        private val DEBOUNCE_TIME = 500.milliseconds
    }

    /**
     * The observer is launched first, and only then is the initial text written into searchQuery.
     */
    init {
        observeSearchQuery()
        searchQuery = data.initialText
    }

    override fun backPressed() {
        finishWithResult(ExitDataObject.Cancel)
    }

    /**
     * Trims the current query and hands it to the overload below.
     */
    fun requestStreetHints() {
        requestStreetHints(searchQuery = searchQuery.trim())
    }

    /**
     * The empty state needs a non-blank search and no hints; for "  " with no hints it stays
     * hidden. The isCity flag picks the title, the capitalisation (Words or Characters) and the
     * autofill content type.
     */
    private fun createUiParams(
        search: String = "",
        streetHints: List<StreetHint> = emptyList(),
    ): AddressInputHintsParams {
        return AddressInputHintsParams(
            titleResId = if (data.isCity) {
                R.string.profile_address_city
            } else {
                R.string.profile_address_post_code
            },
            keyboardOptions = KeyboardOptions(
                capitalization = if (data.isCity) KeyboardCapitalization.Words else KeyboardCapitalization.Characters,
                keyboardType = KeyboardType.Text,
                imeAction = ImeAction.Done,
            ),
            contentTypes = if (data.isCity) listOf(ContentType.AddressLocality) else listOf(ContentType.PostalCode),
            inputText = search,
            hints = streetHints.map { hint ->
                AddressStreetHintRowParams(
                    hint = hint.hint ?: "",
                    onClick = { onHintClicked(hint) },
                )
            },
            showEmptyState = search.isNotBlank() && streetHints.isEmpty(),
            onBackPressed = ::backPressed,
            onInputChange = ::onInputChanged,
            onImeDone = ::onImeActionDone,
        )
    }

    /**
     * Stores the raw text right away, since debouncing happens in the observer. It cancels the
     * pending search, and if the trimmed text is empty it clears the hints at once.
     */
    internal fun onInputChanged(raw: String) {
        searchQuery = raw
        val current = raw.trim()
        hintCall?.cancel()
        if (current.isEmpty()) {
            hints.value = emptyList()
        }
    }

    /**
     * Only a single hint is picked automatically; with zero or several hints, Done does nothing.
     */
    internal fun onImeActionDone() {
        val hintsValue = hints.value
        if (hintsValue.size == 1) {
            onHintClicked(hintsValue[0])
        }
    }

    /**
     * Hides the keyboard, then resolves the hint text and its locationId, with an empty id sent as
     * null. A null city or zip in the reply becomes "".
     */
    private fun onHintClicked(hint: StreetHint) {
        hideSoftKeyboardEvent.postEvent(true)
        resolve(
            getRequestEndpoint(ResolveSearchStreetHintsRequest::class.java).get(
                hint.hint.orEmpty(),
                hint.locationId?.takeIf { it.isNotEmpty() },
            ),
            { response ->
                finishWithResult(
                    ExitDataObject.Resolved(
                        city = response.city ?: "",
                        zip = response.zip ?: "",
                    )
                )
            },
        )
    }

    /**
     * Edits less than 500 ms apart, such as typing "Ber" quickly, lead to one search for the
     * latest text. The collector reads searchQuery itself rather than the emitted value.
     */
    private fun observeSearchQuery() {
        viewModelScope.launch {
            snapshotFlow { searchQuery }
                .drop(1) // skip the current value, react only to later edits
                .debounce(DEBOUNCE_TIME)
                .collectLatest {
                    requestStreetHints(searchQuery = searchQuery.trim())
                }
        }
    }

    /**
     * The mode is sent as two opposite flags from isCity. Loader and exception errors are off for
     * these background searches, and a null hint list becomes empty.
     */
    internal fun requestStreetHints(
        searchQuery: String,
    ) {
        hintCall?.cancel()
        val call = getRequestEndpoint(SearchStreetHintsRequest::class.java).get(
            searchQuery,
            data.isCity.toInt(),
            (!data.isCity).toInt(),
        )
        resolve(
            call,
            { response ->
                hints.value = response.hints ?: emptyList()
            },
            showLoader = false,
            showErrorFromException = false,
        )
        hintCall = call
    }

    /**
     * Cancels any search that is still running before the ViewModel is torn down.
     */
    override fun onCleared() {
        hintCall?.cancel()
        super.onCleared()
    }

    /**
     * initialText fills the field at start; isCity chooses city mode or post-code mode.
     */
    data class EntryDataObject(
        val initialText: String,
        val isCity: Boolean,
    ) : CommonEntryDataObject()

    /**
     * Results returned to the caller: Cancel from back, or Resolved with the city and zip.
     */
    sealed class ExitDataObject : BaseExitDataObject() {
        object Cancel : ExitDataObject()
        data class Resolved(
            val city: String,
            val zip: String,
        ) : ExitDataObject()
    }
}
