/*
 * Builds a remembered multiple-permission state on Accompanist and adds a rationale flag to the
 * result callback. The result handler reads the current activity and listener through
 * updated-state holders. Accompanist's state is then wrapped in the app adapter, which is
 * recreated only when Accompanist hands back a different state object.
 */
package net.quamera.shared.permissions.multiple

import androidx.activity.compose.LocalActivity
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.core.app.ActivityCompat
import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.rememberMultiplePermissionsState as accompanistRememberMultiplePermissionsState

@OptIn(ExperimentalPermissionsApi::class)
@Composable
fun rememberMultiplePermissionsState(
    permissions: Permissions,
    onPermissionsResult: (Map<String, Boolean>, Boolean) -> Unit,
): AppMultiplePermissionsState {
    // Latest activity from the composition
    val activity = rememberUpdatedState(LocalActivity.current)

    // Latest result listener
    val currentOnPermissionsResult = rememberUpdatedState(onPermissionsResult)

    // The State holders keep their identity across recompositions, and Permissions compares by its
    // list, so the lambda is usually kept. It still reads activity.value and
    // currentOnPermissionsResult.value at call time, so it sees the latest of each.
    val onPermissionsResult = remember(activity, permissions, currentOnPermissionsResult) {
        { result: Map<String, Boolean> ->
            // Calculate rationale state
            val showRationale = activity.value
                ?.let { act ->
                    permissions.value.any { permission ->
                        ActivityCompat.shouldShowRequestPermissionRationale(act, permission)
                    }
                }
                ?: false

            // Trigger listener passing the rationale state
            currentOnPermissionsResult.value(result, showRationale)
        }
    }

    val accompanistState = accompanistRememberMultiplePermissionsState(
        permissions = permissions.value,
        onPermissionsResult = onPermissionsResult,
    )

    return remember(accompanistState) {
        AccompanistMultiplePermissionsState(accompanistState)
    }
}
