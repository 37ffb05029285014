/*
 * Shows a maintenance screen that keeps polling a remote feature flag and closes itself once
 * maintenance should no longer be shown. The coroutine launched in start() reads the flag each
 * interval and finishes when MaintenanceModeUtils says the mode should not be enabled. Otherwise
 * it stores the value in `mode`, from which the title and description resource ids are derived.
 * Finishing clears the showing state, posts a restart event and returns an OK result. Refresh runs
 * one immediate check, and back presses are ignored.
 */
package net.quamera.customer.mvvm

import androidx.lifecycle.viewModelScope
import kotlin.time.Duration
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import net.quamera.common.base.navigation.BaseEntryDataObject
import net.quamera.common.base.navigation.BaseExitDataObject
import net.quamera.common.base.utils.mvvm.postEvent
import net.quamera.customer.R
import net.quamera.customer.mvvm.base.BaseViewModel
import net.quamera.customer.utils.MaintenanceModeUtils
import net.quamera.customer.utils.NavigationUtils
import net.quamera.customer.utils.featuremanagement.FeatureFlags

class MaintenanceModeViewModel : BaseViewModel<MaintenanceModeViewModel.EntryDataObject>() {

    /**
     * Starts as "incident" so the incident texts show until the first poll writes the real flag
     * value.
     */
    private val mode = MutableStateFlow("incident")
    /**
     * Only the exact value "incident" selects incident texts; any other enabled value shows the
     * scheduled ones.
     */
    val titleResId: StateFlow<Int> = mode.mapAsStateInViewModelScope(R.string.maintenance_mode_incident_title) {
        when (it) {
            "incident" -> R.string.maintenance_mode_incident_title
            else -> R.string.maintenance_mode_scheduled_title
        }
    }
    val descriptionResId: StateFlow<Int> = mode.mapAsStateInViewModelScope(R.string.maintenance_mode_incident_description) {
        when (it) {
            "incident" -> R.string.maintenance_mode_incident_description
            else -> R.string.maintenance_mode_scheduled_description
        }
    }

    override fun start(data: EntryDataObject) {
        viewModelScope.launch {
            while (true) {
                val mode = getMaintenanceMode()
                if (shouldFinish(mode)) {
                    // Finishing here exits the loop right after, so finish() runs once per polling
                    // coroutine.
                    finish()
                    break
                }
                // Qualified because the local `mode` shadows the property.
                this@MaintenanceModeViewModel.mode.value = mode

                delay(MaintenanceModeUtils.MAINTENANCE_CHECK_INTERVAL)
            }
        }
    }

    fun onRefreshClicked() {
        val isShouldFinishRightNow = shouldFinish(getMaintenanceMode())

        if (isShouldFinishRightNow) {
            finish()
        } else {
            viewModelScope.launch {
                showProgressDialog.postValue(true)
                // Only shows a loader for 1.5 seconds; a later change in the flag is picked up by
                // the polling loop, not here.
                delay(REFRESH_LOADER_DURATION)
                showProgressDialog.postValue(false)
            }
        }
    }

    /**
     * Falls back to "disabled" when the flag has no value.
     */
    private fun getMaintenanceMode() = externalToolsResolver.featureFlagsGetString(FeatureFlags.MAINTENANCE_MODE, "disabled")

    private fun shouldFinish(mode: String) = !MaintenanceModeUtils.shouldBeEnabled(mode)

    private fun finish() {
        utilsResolver.maintenanceModeSetNoShowing()

        restartAppEvent.postEvent()
        finishWithResult(ExitDataObject().applyResultOk())
    }

    /**
     * Left empty so the user cannot leave the screen while maintenance is active.
     */
    override fun backPressed() {
        // Back pressing is not allowed
    }

    class EntryDataObject :
        BaseEntryDataObject(NavigationUtils.ActivityStartParams.MAINTENANCE_MODE)

    class ExitDataObject : BaseExitDataObject()

    companion object {
        val REFRESH_LOADER_DURATION: Duration = 1500.toDuration(DurationUnit.MILLISECONDS)
    }

}
