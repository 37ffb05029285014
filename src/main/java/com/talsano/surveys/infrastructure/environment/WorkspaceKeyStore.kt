package com.talsano.surveys.infrastructure.environment

import android.content.Context
import com.talsano.surveys.core.logging.SdkLogger

/**
 * The workspace key given to Talsano.init; kept in preferences so queued events can be sent
 * after a restart.
 */
internal class WorkspaceKeyStore(
    context: Context,
    private val logger: SdkLogger,
) {
    private val preferences = context.getSharedPreferences("TalsanoWorkspace", Context.MODE_PRIVATE)

    var workspaceKey: String?
        get() = preferences.getString(KEY, null)
        set(value) {
            logger.info("Environment", "Workspace key set")
            preferences.edit().putString(KEY, value).apply()
        }

    fun requireWorkspaceKey(): String = workspaceKey ?: throw IllegalStateException("Talsano is not initialized with a workspace key")

    private companion object {
        const val KEY = "workspace_key"
    }
}
