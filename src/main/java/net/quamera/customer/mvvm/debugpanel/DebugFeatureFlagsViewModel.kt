/*
 * Shows the feature-flag values and user context for the debug panel, with a search filter and
 * pull-to-refresh. start loads both lists, copies every flag into the observable list the UI
 * draws, then listens to query changes. allFlagsList holds the unfiltered source, and
 * flagsWithValues is the filtered copy rebuilt from it. refresh reloads the source and reapplies
 * the current query, so an active search survives a reload.
 */
package net.quamera.customer.mvvm.debugpanel

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.launch
import net.quamera.common.base.navigation.BaseEntryDataObject
import net.quamera.common.base.navigation.BaseExitDataObject
import net.quamera.customer.basic.android.utils.text.TextUtils
import net.quamera.customer.mvvm.base.BaseViewModel
import net.quamera.customer.utils.NavigationUtils
import net.quamera.customer.utils.featuremanagement.FeatureFlagsUtils

class DebugFeatureFlagsViewModel : BaseViewModel<DebugFeatureFlagsViewModel.EntryDataObject>() {
    companion object {
        private const val PULL_REFRESH_DELAY = 500L
        private const val SEARCH_DEBOUNCE = 500L
    }

    var refreshing by mutableStateOf(false)
    var userContextList: List<Pair<String, String>> by mutableStateOf(emptyList())
    /**
     * Holds what the screen shows; updateFilteredFlags replaces its contents in place rather than
     * assigning a new list.
     */
    var flagsWithValues = mutableStateListOf<Pair<String, String>>()
    /**
     * Unfiltered flags; set in start and replaced by refresh, and every search filters this list.
     */
    private lateinit var allFlagsList: List<Pair<String, String>>

    val query: MutableStateFlow<String> = MutableStateFlow("")

    override fun backPressed() {
        finishWithResult(ExitDataObject())
    }

    override fun start(data: EntryDataObject) {
        userContextList = FeatureFlagsUtils.printUserContextForDebug(resourcesResolver)
        allFlagsList = FeatureFlagsUtils.printAllForDebug(externalToolsResolver)
        flagsWithValues.addAll(allFlagsList)
        viewModelScope.launch {
            // The initial empty query is skipped, the full list is already shown
            query
                .drop(1)
                .debounce(SEARCH_DEBOUNCE)
                .collect { updateFilteredFlags(it) }
        }
    }

    fun refresh() {
        viewModelScope.launch {
            refreshing = true
            allFlagsList = FeatureFlagsUtils.printAllForDebug(externalToolsResolver)
            updateFilteredFlags(query.value)
            // The reload itself doesn't suspend, so this delay keeps the refresh indicator visible
            // for at least 500 ms.
            delay(PULL_REFRESH_DELAY)
            refreshing = false
        }
    }

    fun onQueryChanged(text: String) {
        query.value = text
    }

    /**
     * The name match ignores case, and matching names come back with the query marked bold; for
     * example, "pay" keeps "newPaymentFlow" with "Payment" highlighted. An empty query restores
     * the full list without bold marks.
     */
    private fun updateFilteredFlags(query: String) {
        flagsWithValues.clear()
        flagsWithValues.addAll(allFlagsList.let { list ->
            if (query.isEmpty()) {
                list
            } else {
                list
                    .filter { it.first.contains(query, ignoreCase = true) }
                    .map {
                        Pair(
                            TextUtils.getTextWithBoldSubstring(it.first, query),
                            it.second,
                        )
                    }
            }
        })
    }

    class EntryDataObject : BaseEntryDataObject(
        startParams = NavigationUtils.ActivityStartParams.DEBUG_FEATURE_FLAGS
    )

    class ExitDataObject : BaseExitDataObject()
}
