/*
 * Builds a Compose-remembered permission state backed by Accompanist and reports each request
 * result to a caller-supplied callback. Once the system answers, the rationale flag is read from
 * the current activity and passed on together with whether the permission was granted. The
 * returned wrapper is recreated only when Accompanist's state object changes.
 */
@file:JvmName("PermissionStateKt")

package net.quamera.shared.permissions.single

import androidx.activity.compose.LocalActivity
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.core.app.ActivityCompat
import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.rememberPermissionState as rememberAccompanistPermissionState

@OptIn(ExperimentalPermissionsApi::class)
@Composable
internal fun rememberPermissionState(
    permission: String,
    onPermissionResult: (isGranted: Boolean, shouldShowRequestRationale: Boolean) -> Unit,
): PermissionState {
    val activity = LocalActivity.current
    // Keeps the latest activity and callback available to the permission result callback
    val currentActivity by rememberUpdatedState(activity)
    val currentOnPermissionResult by rememberUpdatedState(onPermissionResult)

    val accompanistPermissionState = rememberAccompanistPermissionState(permission) { isGranted ->
        val resultActivity = currentActivity
        // Without an activity the rationale cannot be checked, so it is reported as false.
        val shouldShowRequestRationale = if (resultActivity != null) {
            ActivityCompat.shouldShowRequestPermissionRationale(resultActivity, permission)
        } else {
            false
        }

        currentOnPermissionResult(isGranted, shouldShowRequestRationale)
    }
    // Keyed on the Accompanist state so the wrapper keeps its identity across recompositions.
    return remember(accompanistPermissionState) {
        AccompanistPermissionState(accompanistPermissionState)
    }
}
