/*
 * Decides whether to launch a Google Play in-app update and drives the flow once one is chosen.
 * checkUpdate asks Play for update info asynchronously. It then picks a flow from the caller's
 * AppUpdateType, the host's remote config (version code and force flag), the build-age urgency
 * from AppUpdatePolicy, and Play's allowance for that update type. startUpdateFlow maps the chosen
 * flow to a host request code and a Play update type, and for non-immediate flows registers an
 * install-state listener so the host can prompt to finish a downloaded update. The no-update
 * branches and caught failures call notifyNoUpdate, which only Immediate callers observe.
 */
package net.quamera.shared.appupdate.impl

import android.app.Activity
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.appupdate.AppUpdateOptions
import com.google.android.play.core.install.InstallState
import com.google.android.play.core.install.InstallStateUpdatedListener
import com.google.android.play.core.install.model.InstallStatus
import com.google.android.play.core.install.model.UpdateAvailability
import com.google.android.play.core.install.model.AppUpdateType as PlayAppUpdateType
import javax.inject.Inject
import net.quamera.shared.appupdate.api.AppUpdateConfig
import net.quamera.shared.appupdate.api.AppUpdateHost
import net.quamera.shared.appupdate.api.AppUpdateType
import net.quamera.shared.appupdate.api.AppUpdater
import net.quamera.shared.exceptions.api.ExceptionLogger
import net.quamera.shared.resources.config.SharedBuildConfig

class RealAppUpdater @Inject constructor(
    private val exceptionLogger: ExceptionLogger,
    private val sharedBuildConfig: SharedBuildConfig
) : AppUpdater {

    override fun checkUpdate(
        activity: Activity,
        host: AppUpdateHost,
        type: AppUpdateType,
    ) {
        // A fresh manager is built on every call, from the application context rather than the
        // activity itself.
        val appUpdateManager = AppUpdateManagerFactory.create(activity.applicationContext)
        // The decision is made in these callbacks once Play answers, not before checkUpdate
        // returns.
        appUpdateManager.appUpdateInfo
            .addOnSuccessListener { appUpdateInfo ->
                when (appUpdateInfo.updateAvailability()) {
                    UpdateAvailability.UPDATE_AVAILABLE -> {
                        val config = host.updateConfig
                        // Branches are tried in order, so immediate wins over flexible. Each
                        // predicate runs before isUpdateTypeAllowed, so Play is only asked about a
                        // flow the policy wants. An Immediate caller can only match this first
                        // branch and otherwise ends in notifyNoUpdate.
                        if (isImmediateUpdateNeeded(type, config) &&
                            appUpdateInfo.isUpdateTypeAllowed(PlayAppUpdateType.IMMEDIATE)
                        ) {
                            startUpdateFlow(
                                appUpdateManager, appUpdateInfo, activity, host, type, updateFlowType = UpdateFlowType.IMMEDIATE
                            )
                        } else if (isFlexibleUpdateNeeded(type, config) &&
                            appUpdateInfo.isUpdateTypeAllowed(PlayAppUpdateType.FLEXIBLE)
                        ) {
                            startUpdateFlow(
                                appUpdateManager, appUpdateInfo, activity, host, type, updateFlowType = UpdateFlowType.FLEXIBLE
                            )
                        } else if (isFlexibleAfterNotSupportedDeeplinkUpdateNeeded(type, config) &&
                            appUpdateInfo.isUpdateTypeAllowed(PlayAppUpdateType.FLEXIBLE)
                        ) {
                            // Reached only by FlexibleAfterNotSupportedAction callers for whom
                            // neither the config nor build age already calls for a flexible
                            // update.
                            startUpdateFlow(
                                appUpdateManager, appUpdateInfo, activity, host, type, updateFlowType = UpdateFlowType.FLEXIBLE
                            )
                        } else {
                            notifyNoUpdate(type)
                        }
                    }
                    // An update started earlier is still running. It is resumed with the
                    // INSTALLING flow without checking isUpdateTypeAllowed.
                    UpdateAvailability.DEVELOPER_TRIGGERED_UPDATE_IN_PROGRESS -> {
                        startUpdateFlow(
                            appUpdateManager, appUpdateInfo, activity, host, type, updateFlowType = UpdateFlowType.INSTALLING
                        )
                    }
                    else -> {
                        notifyNoUpdate(type)
                    }
                }
            }
            .addOnFailureListener { exception ->
                exceptionLogger.reportException(exception)
                // A failed query is treated like no update, so an Immediate caller still gets
                // onNoUpdateNeeded.
                notifyNoUpdate(type)
            }
    }

    /**
     * The request code comes from the host per flow type. Any exception, including one from
     * startUpdateFlowForResult, is logged and handled as no update.
     */
    internal fun startUpdateFlow(
        appUpdateManager: AppUpdateManager,
        appUpdateInfo: AppUpdateInfo,
        activity: Activity,
        host: AppUpdateHost,
        updateType: AppUpdateType,
        updateFlowType: UpdateFlowType,
    ) {
        try {
            val updateTypeInt = when (updateFlowType) {
                UpdateFlowType.IMMEDIATE -> host.requestCodes.immediate
                UpdateFlowType.FLEXIBLE -> host.requestCodes.flexible
                UpdateFlowType.INSTALLING -> host.requestCodes.installing
            }

            // FLEXIBLE and INSTALLING flows need a listener to learn when the download finishes.
            // It is registered before the flow starts, so early state changes reach it.
            if (updateFlowType != UpdateFlowType.IMMEDIATE) {
                appUpdateManager.registerListener(
                    AppUpdateInstallStateUpdatedListener(
                        appUpdateManager, activity, host
                    )
                )
            }

            // For IMMEDIATE and INSTALLING flows, an Immediate caller is told the update started
            // before Play's flow launches; the flexible flow never triggers this.
            if (updateFlowType != UpdateFlowType.FLEXIBLE && updateType is AppUpdateType.Immediate) {
                updateType.onUpdateStarted()
            }

            // INSTALLING resumes with Play's IMMEDIATE type.
            val appUpdateType = if (updateFlowType == UpdateFlowType.FLEXIBLE) PlayAppUpdateType.FLEXIBLE else PlayAppUpdateType.IMMEDIATE

            appUpdateManager.startUpdateFlowForResult(
                appUpdateInfo,
                activity,
                AppUpdateOptions.defaultOptions(appUpdateType),
                updateTypeInt
            )
        } catch (e: Exception) {
            exceptionLogger.reportException(e)
            notifyNoUpdate(updateType)
        }
    }

    /**
     * Only Immediate callers have a no-update callback; other types are ignored.
     */
    internal fun notifyNoUpdate(updateType: AppUpdateType) {
        if (updateType is AppUpdateType.Immediate) {
            updateType.onNoUpdateNeeded.invoke()
        }
    }

    /**
     * True when this build's version code is below the config's, e.g. 110 < 120.
     */
    private fun isVersionCodeOlderThanNeeded(config: AppUpdateConfig): Boolean =
        sharedBuildConfig.versionCode < config.currentVersion

    internal fun isImmediateUpdateNeeded(updateType: AppUpdateType, config: AppUpdateConfig?): Boolean =
        updateType is AppUpdateType.Immediate && isImmediateUpdateCandidate(config)

    /**
     * The config must force an update for an outdated version code, or the build must be at least
     * three months old by AppUpdatePolicy. The age check runs only if the config test fails, and a
     * null config leaves only build age.
     */
    private fun isImmediateUpdateCandidate(config: AppUpdateConfig?): Boolean =
        (config != null && isVersionCodeOlderThanNeeded(config) && config.forceUpdate) ||
            buildAgeUrgency() == AppUpdateUrgency.IMMEDIATE

    internal fun isFlexibleUpdateNeeded(updateType: AppUpdateType, config: AppUpdateConfig?): Boolean =
        updateType is AppUpdateType.Flexible && isFlexibleUpdateCandidate(config)

    /**
     * An outdated version without forceUpdate qualifies, as does any age urgency, whether FLEXIBLE
     * or IMMEDIATE. For example, a build dated 24.03.05 qualifies from 24.03.26.
     */
    private fun isFlexibleUpdateCandidate(config: AppUpdateConfig?): Boolean =
        (config != null && isVersionCodeOlderThanNeeded(config) && !config.forceUpdate) ||
            buildAgeUrgency() != AppUpdateUrgency.NONE

    // Age-based fallback: a sufficiently old build is offered an update by the build's age alone,
    // independent of the remote config. Thresholds live in AppUpdatePolicy.
    private fun buildAgeUrgency(): AppUpdateUrgency =
        AppUpdatePolicy.resolveUrgency(versionName = sharedBuildConfig.versionName)

    /**
     * True only for FlexibleAfterNotSupportedAction callers when isFlexibleUpdateCandidate is
     * false, i.e. neither an outdated unforced config nor any build-age urgency applies.
     */
    internal fun isFlexibleAfterNotSupportedDeeplinkUpdateNeeded(updateType: AppUpdateType, config: AppUpdateConfig?): Boolean =
        updateType is AppUpdateType.FlexibleAfterNotSupportedAction && !isFlexibleUpdateCandidate(config)

    /**
     * An inner class, so it can report through the outer exceptionLogger. A new instance is
     * registered on each non-immediate flow start and removes itself.
     */
    inner class AppUpdateInstallStateUpdatedListener(
        val appUpdateManager: AppUpdateManager,
        val activity: Activity,
        val host: AppUpdateHost,
    ) : InstallStateUpdatedListener {
        override fun onStateUpdate(state: InstallState) {
            try {
                if (state.installStatus() == InstallStatus.DOWNLOADED) {
                    // After the download the host shows a snackbar whose action calls
                    // completeUpdate to install it.
                    host.showInstallUpdateSnackBar(activity) { appUpdateManager.completeUpdate() }
                }

                // Unregisters on DOWNLOADED, INSTALLED, FAILED or CANCELED. On DOWNLOADED the
                // snackbar is shown first, and later states no longer reach this listener.
                if (listOf(
                        InstallStatus.DOWNLOADED,
                        InstallStatus.INSTALLED,
                        InstallStatus.FAILED,
                        InstallStatus.CANCELED
                    ).contains(state.installStatus())
                ) {
                    appUpdateManager.unregisterListener(this)
                }
            } catch (e: Exception) {
                // Errors from the host or manager are logged instead of propagating into Play's
                // callback.
                exceptionLogger.reportException(e)
            }
        }
    }

    /**
     * INSTALLING marks resuming an update already in progress. It has its own request code but
     * launches with Play's IMMEDIATE type.
     */
    internal enum class UpdateFlowType {
        IMMEDIATE,
        FLEXIBLE,
        INSTALLING
    }
}
