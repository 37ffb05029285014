/*
 * Holds a process-wide debug flag that stays false until init sets it.
 */
package net.quamera.common.base.utils

object BuildUtils {

    private var isDebugVersion = false

    @JvmStatic
    fun init(isDebug: Boolean) {
        isDebugVersion = isDebug
    }

    @JvmStatic
    fun isDebug(): Boolean = isDebugVersion
}
