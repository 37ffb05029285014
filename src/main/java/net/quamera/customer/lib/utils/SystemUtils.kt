package net.quamera.customer.lib.utils

import android.os.Build
import net.quamera.common.base.utils.StringUtils

/**
 * Reads device details from android.os.Build, which are fixed for the life of the process.
 */
object SystemUtils {

    /**
     * Device’s marketing name/model
     * Example of string parts concatenation: Lenovo TB-X505L
     *
     * @return Device manufacturer + model separated with a space character
     */
    @JvmStatic
    fun getDeviceDescription(): String {
        // Either Build field can be empty on some devices.
        return StringUtils.format2Values(Build.MANUFACTURER, Build.MODEL, StringUtils.Format2Values.SPACE)
    }

    /**
     * Android OS version
     *
     *
     * @return Android OS version
     */
    @JvmStatic
    val osVersion: String
        get() = Build.VERSION.RELEASE
}
