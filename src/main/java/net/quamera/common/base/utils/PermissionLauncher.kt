package net.quamera.common.base.utils

import androidx.activity.result.ActivityResultLauncher

/**
 * Interface implemented by [androidx.activity.ComponentActivity] to have [PermissionUtils] working.
 */
interface PermissionLauncher {

    /**
     * When this is null, checkPermissionAndRun launches nothing and no callback ever fires.
     */
    val permissionLauncher: ActivityResultLauncher<Array<String>>?

    fun showStandardDeclinedInfo(permissionGroup: PermissionGroup)

}
