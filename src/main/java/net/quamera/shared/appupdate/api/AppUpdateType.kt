/*
 * Selects how an update check runs; only the immediate variant carries callbacks for its outcomes.
 */
package net.quamera.shared.appupdate.api

sealed class AppUpdateType {
    class Immediate(
        val onNoUpdateNeeded: () -> Unit,
        val onUpdateStarted: () -> Unit,
    ) : AppUpdateType()
    data object Flexible : AppUpdateType()
    data object FlexibleAfterNotSupportedAction : AppUpdateType()
}
