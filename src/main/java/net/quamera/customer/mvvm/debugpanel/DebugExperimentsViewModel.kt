/*
 * Debug-panel view model that lists every known experiment with its cached variant and any variant
 * forced for debugging, filtered by a search query. On start it gathers experiment keys from three
 * enums, reads cached assignments and the forced map through cacheResolver, and publishes rows
 * through experimentItems. Checking a row opens a selector, and the result comes back through
 * beBackWithData, which stores the chosen variant as forced, clears the cached assignment and
 * reloads. Unchecking removes the forced entry with the same save, clear and reload sequence.
 */
package net.quamera.customer.mvvm.debugpanel

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import kotlinx.coroutines.flow.MutableStateFlow
import net.quamera.common.base.navigation.BaseEntryDataObject
import net.quamera.common.base.navigation.BaseExitDataObject
import net.quamera.customer.R
import net.quamera.customer.booking.featuremanagement.ExperimentNames
import net.quamera.customer.featuremanagement.definitions.experiment.CustomerExperiments
import net.quamera.customer.mvvm.SelectorViewModel
import net.quamera.customer.mvvm.base.BaseViewModel
import net.quamera.customer.utils.NavigationUtils
import net.quamera.customer.utils.featuremanagement.DebugExperimentUtils
import net.quamera.customer.utils.featuremanagement.ExperimentUtils
import net.quamera.customer.utils.featuremanagement.Experiments
import net.quamera.kmp.common.logic.navigation.CommonExitDataObject

class DebugExperimentsViewModel : BaseViewModel<DebugExperimentsViewModel.EntryDataObject>() {

    /**
     * Carries the experiment key from onForceVariantClicked across navigation to beBackWithData; a
     * selector result arriving while this is null is ignored.
     */
    private var pendingExperimentForVariantSelection: String? = null
    /**
     * Compose state so the UI observes it; the filtering itself happens in updateExperimentItems.
     */
    var query: String by mutableStateOf("")
    val experimentsDebugToastEnabled = MutableStateFlow(false)
    val experimentItems = MutableStateFlow<List<ExperimentItem>>(emptyList())

    private var allExperiments: Map<String, String?> = emptyMap()
    /**
     * Replaced from storage on every getCachedExperiments, so local edits must be saved before a
     * reload or they are lost.
     */
    private var forcedVariants: MutableMap<String, String?> = mutableMapOf()
    /**
     * The selector returns an index into this list, so beBackWithData relies on the same order;
     * the selector opens with index 0 ("control") preselected.
     */
    private val variantChoicesForSelector = listOf(
        "control",
        "variant_A",
        "variant_B",
        "variant_C",
        "variant_D",
    )

    class EntryDataObject : BaseEntryDataObject(NavigationUtils.ActivityStartParams.DEBUG_EXPERIMENTS)

    class ExitDataObject : BaseExitDataObject()

    override fun start(data: EntryDataObject) {
        getCachedExperiments()
        experimentsDebugToastEnabled.value = cacheResolver.getFlag("experiments_debug_toast_enabled")
    }

    fun onDebugToastEnabledChanged(enabled: Boolean) {
        cacheResolver.setFlag("experiments_debug_toast_enabled", enabled)
        experimentsDebugToastEnabled.value = enabled
    }

    fun onQueryChanged(newQuery: String) {
        query = newQuery
        updateExperimentItems()
    }

    override fun backPressed() {
        finishWithResult(ExitDataObject())
    }

    /**
     * Checking opens the variant picker, while unchecking removes the forced variant immediately
     * without navigation.
     */
    fun onForceVariantCheckChanged(experimentKey: String, checked: Boolean) {
        if (checked) {
            onForceVariantClicked(experimentKey)
        } else {
            onClearForcedVariant(experimentKey)
        }
    }

    override fun beBackWithData(data: CommonExitDataObject) {
        when (data) {
            is SelectorViewModel.ExitDataObject -> {
                pendingExperimentForVariantSelection?.let { experimentKey ->
                    if (data.isResultOk()) {
                        // A null index skips the update; an index outside 0..4 makes getOrNull
                        // store null, which mapToExperimentItem then treats as not forced.
                        data.selectedValueIndex?.let { index ->
                            val selectedVariant = variantChoicesForSelector.getOrNull(index)
                            forcedVariants[experimentKey] = selectedVariant
                            saveExperimentsForcedForDebug(forcedVariants)
                            // Saves a null cached variant for this key before the reload, so the
                            // row's assigned part reflects the new state.
                            clearExperimentCachedVariant(experimentKey)
                            getCachedExperiments()
                        }
                    }
                    // Cleared whether the selector result was OK or cancelled, so a stale key
                    // cannot receive a later result.
                    pendingExperimentForVariantSelection = null
                }
            }
        }
    }

    private fun onForceVariantClicked(experimentKey: String) {
        pendingExperimentForVariantSelection = experimentKey
        navigateTo(
            SelectorViewModel.EntryDataObject(
                SelectorViewModel.SelectorData(
                    variantChoicesForSelector,
                    0,
                ),
                getString(R.string.debug_panel_experiments_force_variant_title),
                getString(R.string.debug_panel_experiments_force_variant_description),
            ),
        )
    }

    private fun onClearForcedVariant(experimentKey: String) {
        forcedVariants.remove(experimentKey)
        saveExperimentsForcedForDebug(forcedVariants)
        clearExperimentCachedVariant(experimentKey)
        getCachedExperiments()
    }

    private fun mapToExperimentItem(experimentKey: String): ExperimentItem {
        val forcedVariant = forcedVariants[experimentKey]
        val assignedVariant = allExperiments[experimentKey]
        val isForced = forcedVariant != null

        // Branch order matters: the forced-but-unassigned case must come before the plain
        // not-assigned case. For example, forced "variant_B" with nothing cached gives "<not
        // assigned> (variant_B <forced>)", while cached "control" with no forcing gives "control
        // (<randomly assigned>)". An empty cached string counts as unassigned.
        val displayVariant = when {
            // Forced but not assigned - show both not assigned and the forced variant
            isForced && assignedVariant.isNullOrEmpty() ->
                "${getString(R.string.debug_panel_experiments_not_assigned)} ($forcedVariant " +
                        "${getString(R.string.debug_panel_experiments_variant_source_forced)})"
            // Not assigned
            assignedVariant.isNullOrEmpty() ->
                getString(R.string.debug_panel_experiments_not_assigned)
            // Forced
            isForced ->
                "$assignedVariant (${getString(R.string.debug_panel_experiments_variant_source_forced)})"
            // Randomly assigned
            else ->
                "$assignedVariant (${getString(R.string.debug_panel_experiments_variant_source_randomly_assigned)})"
        }

        return ExperimentItem(
            key = experimentKey,
            variantDisplay = displayVariant,
            isForced = isForced,
        )
    }

    private fun getCachedExperiments() {
        val cachedExperiments = cacheResolver.getAllExperiments().orEmpty()

        // Keys missing from the cache map to null, so every enum entry gets a row even when
        // unassigned; a key shared by several enums collapses into one entry with the same cached
        // value.
        val localDefinedExperiments = Experiments.entries.associate {
            it.experimentName to cachedExperiments[it.experimentName]
        } + ExperimentNames.entries.associate {
            it.value to cachedExperiments[it.value]
        }

        val remoteDefinedExperiments = CustomerExperiments.entries.associate {
            it.key to cachedExperiments[it.key]
        }

        allExperiments = localDefinedExperiments + remoteDefinedExperiments
        // Reloads the forced map after each change so it matches what is stored.
        forcedVariants = DebugExperimentUtils.getExperimentsForcedForDebug(cacheResolver).toMutableMap()
        updateExperimentItems()
    }

    private fun updateExperimentItems() {
        // Every key is mapped before filtering; an empty query matches every key because
        // contains("") is true.
        experimentItems.value = allExperiments.keys
            .map(::mapToExperimentItem)
            .filter { it.key.contains(query, ignoreCase = true) }
    }

    private fun clearExperimentCachedVariant(experimentKey: String) {
        ExperimentUtils.saveExperimentVariant(experimentKey, null, cacheResolver)
    }

    /**
     * Writes the whole forced map under one key, replacing what was stored before, so the map
     * passed in must already hold every forced entry.
     */
    private fun saveExperimentsForcedForDebug(variants: Map<String, String?>) {
        cacheResolver.commitSerializedObject(
            "experiments_variants_forced_for_debug",
            variants,
        )
    }

    /**
     * One row of the list; isForced drives the checkbox state, and variantDisplay is the text
     * built in mapToExperimentItem.
     */
    data class ExperimentItem(
        val key: String,
        val variantDisplay: String,
        val isForced: Boolean,
    )
}
