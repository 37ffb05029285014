package net.quamera.common.base.utils

import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat

/**
 * Holds one pending request in shared state. A second checkPermissionAndRun before the result
 * arrives replaces the callbacks of the first.
 */
object PermissionUtils {

    private var permissionGroup: PermissionGroup? = null
    private var onGranted: (() -> Unit)? = null
    private var onDeclined: (() -> Unit)? = null
    private var onPermissionRequestDecision: ((granted: Boolean) -> Unit)? = null
    private var showStandardDeclinedInfo: Boolean = true

    /**
     * Should be invoked in [ComponentActivity.onCreate] to init [androidx.activity.result.ActivityResultLauncher]
     * used by [checkPermissionAndRun].
     */
    fun createLauncher(activity: ComponentActivity) : ActivityResultLauncher<Array<String>> {
        // Checked before registering because the result callback calls showStandardDeclinedInfo on
        // the activity.
        if (activity !is PermissionLauncher) {
            throw RuntimeException("Activity must implement PermissionLauncher")
        }
        // registerForActivityResult must run before the activity reaches STARTED, which is why
        // this belongs in onCreate.
        return activity.registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { permissionsResults ->
            permissionGroup?.permissions?.forEach {
                // A permission missing from the results counts as declined. The first denial ends
                // the callback, so LOCATION needs both fine and coarse.
                if (permissionsResults[it] != true) {
                    onDeclined?.invoke()
                    onPermissionRequestDecision?.invoke(false)
                    if (showStandardDeclinedInfo) {
                        permissionGroup?.let { activity.showStandardDeclinedInfo(it) }
                    }
                    return@registerForActivityResult
                }
            }
            // An empty group also reaches here and is reported as granted.
            onGranted?.invoke()
            onPermissionRequestDecision?.invoke(true)
        }
    }

    /**
     * Checks if all permissions are granted for given [PermissionGroup]
     */
    @JvmStatic
    fun isPermissionGranted(context: Context, permissionGroup: PermissionGroup): Boolean {
        if (permissionGroup.permissions.isNotEmpty()) {
            for (permission in permissionGroup.permissions) {
                if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                    return false
                }
            }
        }
        return true
    }

    /**
     * Checks if given group of permissions is granted and executes block passed as a [onGranted]. If it's not granted:
     * - if [showPermissionRequest] is `true` then system permission requester is shown and the result is handled
     *   by the launcher created with [createLauncher] ([onPermissionRequestDecision] and standard declined message
     *   if [showStandardDeclinedInfo] is `true`)
     * - otherwise [onDeclined] is called if any.
     *
     * Activity passed to this method MUST implement [PermissionLauncher] and provide [ActivityResultLauncher] created in [ComponentActivity.onCreate]:
     *
     * `override fun onCreate(..) {
     *     ..
     *     permissionLauncher = createLauncher(this)
     * }`
     */
    @JvmStatic
    fun checkPermissionAndRun(
        activity: Activity,
        permissionGroup: PermissionGroup,
        onGranted: () -> Unit,
        onDeclined: (() -> Unit)? = null,
        onPermissionRequestDecision: ((granted: Boolean) -> Unit)? = null,
        showPermissionRequest: Boolean = true,
        showStandardDeclinedInfo: Boolean = true
    ) {
        if (activity !is PermissionLauncher) {
            throw RuntimeException("Activity must implement PermissionLauncher")
        }
        this.permissionGroup = permissionGroup
        this.onGranted = onGranted
        this.onDeclined = onDeclined
        // Cleared so that a decision callback from an earlier request cannot fire for this one
        // unless the requester is actually shown.
        this.onPermissionRequestDecision = null
        this.showStandardDeclinedInfo = showStandardDeclinedInfo
        if (isPermissionGranted(activity, permissionGroup)) {
            onGranted()
        } else {
            if (showPermissionRequest) {
                // set only when permission requester is shown
                this.onPermissionRequestDecision = onPermissionRequestDecision
                ExceptionUtils.runSafeWithCrashRecording { (activity as PermissionLauncher).permissionLauncher?.launch(permissionGroup.permissions) }
            } else {
                // Runs without asking the user, so onPermissionRequestDecision and the standard
                // declined info are skipped.
                onDeclined?.invoke()
            }
        }
    }

}
