/*
 * Keeps a debug screen's list of analytics event names, lets the user mark which ones are
 * selected, and saves that selection and an on/off flag through cacheResolver. The selection lives
 * in a single MutableStateFlow. start loads it from the cache and then launches a collector that
 * writes every later value back. The visible rows are rebuilt from the display tab index, the
 * selection and the search query. A second derived flow reports whether every visible row is
 * selected, and that choice drives bulk toggling.
 */
package net.quamera.customer.mvvm.debugpanel

import androidx.lifecycle.viewModelScope
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import net.quamera.common.base.navigation.BaseEntryDataObject
import net.quamera.common.base.navigation.BaseExitDataObject
import net.quamera.common.ui.tabs.SegmentedControlParams
import net.quamera.customer.analytics.definitions.segment.SegmentEvent
import net.quamera.customer.basic.logic.utils.analytics.AnalyticsConstants
import net.quamera.customer.mvvm.base.BaseViewModel
import net.quamera.customer.utils.NavigationUtils

/**
 * Each group is sorted on its own and AnalyticsConstants names come first, so the combined list is
 * not sorted as a whole.
 */
val allDebugAnalyticsEventNames: List<String> =
    AnalyticsConstants.Event.entries.sortedBy { it.eventName }.map { it.eventName } +
            SegmentEvent.entries.sortedBy { it.eventName }.map { it.eventName }

class DebugAnalyticsEventsViewModel : BaseViewModel<DebugAnalyticsEventsViewModel.EntryDataObject>() {

    private val allEventsList = allDebugAnalyticsEventNames
    /**
     * Every change assigns a new set, so the flow emits on each edit.
     */
    private val selectedEventsSet = MutableStateFlow<Set<String>>(setOf())

    val displayTypes =
        DisplayType.entries.map {
            SegmentedControlParams(title = it.name, onClick = { onDisplayTypeClicked(it) })
        }
    val enabled = MutableStateFlow(false)
    val query = MutableStateFlow("")
    val selectedDisplayIndex = MutableStateFlow(0)
    /**
     * The tab index maps to DisplayType by ordinal, which matches onDisplayTypeClicked. For
     * example, with tab Unselected, selection {"b"}, query "A" and names ["a","b","ab"], the rows
     * are "a" and "ab", both with enabled false.
     */
    val events =
        combineAsStateInViewModelScope(
            selectedDisplayIndex, selectedEventsSet, query, initialValue = listOf()
        ) { displayIndex, selectedEvents, selectedQuery ->
            val list =
                when (DisplayType.entries[displayIndex]) {
                    DisplayType.All -> allEventsList
                    DisplayType.Selected -> selectedEvents.sorted()
                    DisplayType.Unselected -> allEventsList.minus(selectedEvents)
                }

            list.filter { it.contains(selectedQuery, ignoreCase = true) }.map { eventName ->
                EventItemParams(eventName, enabled = selectedEvents.contains(eventName)) { onEventClicked(eventName) }
            }
        }
    /**
     * This is also true when the visible list is empty, since all on an empty list returns true.
     */
    val allVisibleSelected =
        events.mapAsStateInViewModelScope(initialValue = false) { list ->
            list.all { it.enabled }
        }

    override fun backPressed() {
        finishWithResult(result = ExitDataObject())
    }

    override fun start(data: EntryDataObject) {
        enabled.value = cacheResolver.getFlag("send_analytics_events_on_debug")

        selectedEventsSet.value =
            cacheResolver.getSerializedObject<Set<String>>("analytics_events_show_as_toast_v2", object : TypeToken<Set<String>>() {}) ?: setOf()

        // StateFlow emits its current value first, so the loaded set is written back once, and
        // every later selection is committed after it.
        viewModelScope.launch {
            selectedEventsSet.collect { set ->
                cacheResolver.commitSerializedObject("analytics_events_show_as_toast_v2", set)
            }
        }
    }

    fun onEnabledChanged() {
        enabled.update { !it }

        // Stores the already toggled value, so the saved flag matches enabled.
        cacheResolver.setFlag("send_analytics_events_on_debug", enabled.value)
    }

    fun onQueryChanged(text: String) {
        query.value = text
    }

    /**
     * When every visible row is selected, the visible names are removed from the selection.
     * Otherwise they are all added, so a partly selected view becomes fully selected.
     */
    fun toggleSelectionOnCurrentList() {
        val set = events.value.map { it.eventName }.toSet()

        selectedEventsSet.update {
            it.let { selectedSet -> if (allVisibleSelected.value) selectedSet.minus(set) else selectedSet.plus(set) }
        }
    }

    private fun onDisplayTypeClicked(displayType: DisplayType) {
        selectedDisplayIndex.value = displayType.ordinal
    }

    /**
     * Adds the name if it is absent and removes it if it is present, working on a copy.
     */
    private fun onEventClicked(eventName: String) {
        selectedEventsSet.update {
            val set = it.toMutableSet()

            if (set.contains(eventName)) set.remove(eventName)
            else set.add(eventName)

            set
        }
    }

    data class EventItemParams(
        val eventName: String,
        val enabled: Boolean,
        val onClick: () -> Unit,
    )

    private enum class DisplayType {
        All,
        Selected,
        Unselected
    }

    class EntryDataObject : BaseEntryDataObject(startParams = NavigationUtils.ActivityStartParams.DEBUG_ANALYTICS_EVENT)

    class ExitDataObject : BaseExitDataObject()
}
