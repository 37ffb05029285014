package net.quamera.customer.lib.utils

import android.os.Build
import lw.x_2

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
        return x_2.c(Build.MANUFACTURER, Build.MODEL, x_2.b_2.SPACE)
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
