/*
 * Decides whether to start a Google Play in-app update, and which kind, by combining Play's
 * AppUpdateInfo with the app's cached remote Config. checkUpdate fetches the update info
 * asynchronously. A developer-triggered update already in progress is resumed. When an update is
 * available, the immediate, flexible and after-not-supported checks run in that order, and the
 * first one that matches and that Play allows starts a flow. startUpdateFlow registers an
 * install-state listener for non-immediate flows; the listener offers a snackbar to finish the
 * install and unregisters itself on a final state. Every path that starts no flow, failures
 * included, goes through notifyNoUpdate.
 */
package net.quamera.customer.utils

import com.google.android.gms.tasks.Task
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.appupdate.AppUpdateOptions
import com.google.android.play.core.install.InstallState
import com.google.android.play.core.install.InstallStateUpdatedListener
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.play.core.install.model.InstallStatus
import com.google.android.play.core.install.model.UpdateAvailability
import kotlin.jvm.JvmStatic
import net.quamera.customer.BuildConfig
import net.quamera.customer.R
import net.quamera.customer.basic.android.activities.BasicActivity
import net.quamera.customer.lib.data.config.Config
import net.quamera.customer.views.InstallUpdateSnackBarView

object AppUpdateUtils {

    /**
     * Gap in version codes at which an immediate update is chosen, whatever the remote config
     * says. With an available code of 120, any installed code up to 100 qualifies.
     */
    private const val VERSION_DIFF_THRESHOLD_TO_FORCE_IMMEDIATE_UPDATE = 20
    /**
     * Gap in version codes for a flexible update. With an available code of 120, an installed code
     * of 115 or lower qualifies.
     */
    private const val VERSION_DIFF_THRESHOLD_TO_FORCE_FLEXIBLE_UPDATE = 5

    /**
     * The caller's request. Only Immediate carries a callback, which runs whenever no update flow
     * is started.
     */
    sealed class Type {
        class Immediate(val onNoUpdateNeeded: () -> Unit) : Type()
        data object Flexible : Type()
        data object FlexibleAfterNotSupportedAction : Type()
    }

    @JvmStatic
    fun checkUpdate(
        activity: BasicActivity,
        type: Type,
    ) {
        // A new manager is created on each call, and the install listener keeps this same instance
        // to call completeUpdate and unregisterListener.
        val mAppUpdateManager: AppUpdateManager = AppUpdateManagerFactory.create(activity)
        val appUpdateInfoTask: Task<AppUpdateInfo> = mAppUpdateManager.appUpdateInfo
        appUpdateInfoTask.addOnSuccessListener { appUpdateInfo ->
            when (appUpdateInfo.updateAvailability()) {
                // An update started earlier is still running, so it is resumed with the INSTALLING
                // request code and no config checks.
                UpdateAvailability.DEVELOPER_TRIGGERED_UPDATE_IN_PROGRESS ->
                    startUpdateFlow(
                        mAppUpdateManager, appUpdateInfo, activity, type, UpdateFlowType.INSTALLING
                    )
                UpdateAvailability.UPDATE_AVAILABLE -> {
                    val remoteConfig = activity.cacheResolver.getConfig()
                    // Without a cached config no decision is possible, so the caller is handled as
                    // if no update were needed.
                    if (remoteConfig == null) {
                        notifyNoUpdate(type)
                        return@addOnSuccessListener
                    }
                    when {
                        // Each predicate tests the request type first, so at most one branch can
                        // match a given request. If Play does not allow the matching flow type,
                        // the request falls through to notifyNoUpdate.
                        isImmediateUpdateNeeded(type, remoteConfig, appUpdateInfo) &&
                            appUpdateInfo.isUpdateTypeAllowed(AppUpdateType.IMMEDIATE) ->
                            startUpdateFlow(
                                mAppUpdateManager, appUpdateInfo, activity, type, UpdateFlowType.IMMEDIATE
                            )
                        isFlexibleUpdateNeeded(type, remoteConfig, appUpdateInfo) &&
                            appUpdateInfo.isUpdateTypeAllowed(AppUpdateType.FLEXIBLE) ->
                            startUpdateFlow(
                                mAppUpdateManager, appUpdateInfo, activity, type, UpdateFlowType.FLEXIBLE
                            )
                        isFlexibleAfterNotSupportedDeeplinkUpdateNeeded(
                            type, remoteConfig, appUpdateInfo) &&
                            appUpdateInfo.isUpdateTypeAllowed(AppUpdateType.FLEXIBLE) ->
                            startUpdateFlow(
                                mAppUpdateManager, appUpdateInfo, activity, type, UpdateFlowType.FLEXIBLE
                            )
                        else -> {
                            notifyNoUpdate(type)
                        }
                    }
                }
                else ->
                    notifyNoUpdate(type)
            }
        }.addOnFailureListener { e ->
            e.printStackTrace()
            // A failed fetch is logged and recorded, then treated as no update, so an Immediate
            // caller's callback still runs.
            activity.externalToolsResolver.firebaseCrashlyticsRecordException(e)
            notifyNoUpdate(type)
        }
    }

    private fun startUpdateFlow(
        appUpdateManager: AppUpdateManager, appUpdateInfo: AppUpdateInfo,
        activity: BasicActivity, type: Type, updateFlowType: UpdateFlowType
    ) {
        try {
            // The request code tells the activity's result handling which flow returned. The
            // INSTALLING code covers the resumed in-progress case.
            val requestCode = when (updateFlowType) {
                UpdateFlowType.IMMEDIATE -> NavigationUtilsOld.GoogleInAppUpdate.REQUEST_IMMEDIATE
                UpdateFlowType.FLEXIBLE -> NavigationUtilsOld.GoogleInAppUpdate.REQUEST_FLEXIBLE
                else -> NavigationUtilsOld.GoogleInAppUpdate.REQUEST_INSTALLING
            }
            // The listener is registered only for flexible and resumed flows, and before the flow
            // starts, so no early state change is missed.
            if (updateFlowType != UpdateFlowType.IMMEDIATE) {
                appUpdateManager.registerListener(AppUpdateInstallStateUpdatedListener(appUpdateManager, activity))
            }

            // Only FLEXIBLE maps to the flexible update type, so a resumed INSTALLING flow is
            // launched with IMMEDIATE options.
            appUpdateManager.startUpdateFlowForResult(
                appUpdateInfo, activity,
                AppUpdateOptions.defaultOptions(
                    if (updateFlowType == UpdateFlowType.FLEXIBLE) AppUpdateType.FLEXIBLE else AppUpdateType.IMMEDIATE
                ),
                requestCode
            )
        } catch (e: Exception) {
            e.printStackTrace()
            activity.externalToolsResolver.firebaseCrashlyticsRecordException(e)
            // A flow that fails to start is recorded and treated as no update.
            notifyNoUpdate(type)
        }
    }

    /**
     * Flexible requests have no callback, so for them this does nothing.
     */
    private fun notifyNoUpdate(type: Type) {
        if (type is Type.Immediate)
            type.onNoUpdateNeeded()
    }

    private fun isVersionCodeOlderThanNeeded(remoteConfig: Config): Boolean {
        // An installed code equal to currentVersion counts as up to date.
        return BuildConfig.VERSION_CODE < remoteConfig.currentVersion
    }

    private fun isImmediateUpdateNeeded(
        type: Type,
        remoteConfig: Config,
        appUpdateInfo: AppUpdateInfo,
    ): Boolean {
        return type is Type.Immediate && isImmediateUpdateCandidate(remoteConfig, appUpdateInfo)
    }

    private fun isImmediateUpdateCandidate(remoteConfig: Config, appUpdateInfo: AppUpdateInfo): Boolean {
        // Example: with forceUpdate true and currentVersion above the installed code, an immediate
        // update is chosen even for a small gap. Otherwise a gap of 20 or more is enough on its
        // own.
        return (isVersionCodeOlderThanNeeded(remoteConfig) && remoteConfig.forceUpdate) ||
            isVersionCodeBelowImmediateUpdateThreshold(appUpdateInfo)
    }

    private fun isVersionCodeBelowImmediateUpdateThreshold(appUpdateInfo: AppUpdateInfo): Boolean {
        return BuildConfig.VERSION_CODE <=
            (appUpdateInfo.availableVersionCode() - VERSION_DIFF_THRESHOLD_TO_FORCE_IMMEDIATE_UPDATE)
    }

    private fun isFlexibleUpdateNeeded(
        type: Type,
        remoteConfig: Config,
        appUpdateInfo: AppUpdateInfo,
    ): Boolean {
        return type is Type.Flexible && isFlexibleUpdateCandidate(remoteConfig, appUpdateInfo)
    }

    private fun isFlexibleUpdateCandidate(remoteConfig: Config, appUpdateInfo: AppUpdateInfo): Boolean {
        // Complements the immediate rule. An outdated build with forceUpdate false qualifies, and
        // so does any gap of 5 or more: with forceUpdate true and a gap of 7, this still returns
        // true.
        return (isVersionCodeOlderThanNeeded(remoteConfig) && remoteConfig.forceUpdate == false) ||
            isVersionCodeBelowFlexibleUpdateThreshold(appUpdateInfo)
    }

    private fun isVersionCodeBelowFlexibleUpdateThreshold(appUpdateInfo: AppUpdateInfo): Boolean {
        return BuildConfig.VERSION_CODE <=
            (appUpdateInfo.availableVersionCode() - VERSION_DIFF_THRESHOLD_TO_FORCE_FLEXIBLE_UPDATE)
    }

    /**
     * Only a FlexibleAfterNotSupportedAction request can pass, and it then negates the flexible
     * candidate test.
     */
    private fun isFlexibleAfterNotSupportedDeeplinkUpdateNeeded(
        type: Type,
        remoteConfig: Config,
        appUpdateInfo: AppUpdateInfo,
    ): Boolean {
        return type is Type.FlexibleAfterNotSupportedAction &&
            !isFlexibleUpdateCandidate(remoteConfig, appUpdateInfo)
    }

    private enum class UpdateFlowType {
        IMMEDIATE, FLEXIBLE, INSTALLING
    }

    /**
     * Holds the activity and manager for the length of one install. Calls on a DOWNLOADED,
     * CANCELED, INSTALLED or FAILED status end by removing the listener.
     */
    private class AppUpdateInstallStateUpdatedListener(val appUpdateManager: AppUpdateManager,
                                                       val activity: BasicActivity) :
        InstallStateUpdatedListener {
            override fun onStateUpdate(state: InstallState) {
                try {
                    if (state.installStatus() == InstallStatus.DOWNLOADED) {
                        // The snackbar appears only if the current layout contains the view.
                        // Tapping it calls completeUpdate to install the downloaded update. If the
                        // view is missing, nothing is shown.
                        activity.findViewById<InstallUpdateSnackBarView>(R.id.installUpdateSnackBar)
                            ?.show {
                                appUpdateManager.completeUpdate()
                            }
                    }
                    if (listOf(
                            InstallStatus.DOWNLOADED,
                            InstallStatus.CANCELED,
                            InstallStatus.INSTALLED,
                            InstallStatus.FAILED
                        ).contains(state.installStatus())
                    ) {
                        // Stop listening once the install reaches a final state.
                        appUpdateManager.unregisterListener(this)
                    }
                } catch (e: Exception) {
                    // Exceptions inside the callback are logged and recorded rather than thrown
                    // back into Play's listener dispatch.
                    e.printStackTrace()
                    activity.externalToolsResolver.firebaseCrashlyticsRecordException(e)
                }
            }
        }
}
