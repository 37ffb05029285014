/*
 * Describes one runtime permission: its name, its current status and a way to launch its request.
 */
package net.quamera.shared.permissions.single

interface PermissionState {

    val permission: String
    val status: PermissionStatus

    fun launchRequest()

    companion object {
        // Reports NotNeeded, and launching a request does nothing.
        val NotNeeded = object : PermissionState {
            override val permission: String = "not_applicable"
            override val status: PermissionStatus = PermissionStatus.NotNeeded
            override fun launchRequest() = Unit
        }
    }
}
