/*
 * Both values are read from android.os.Build on each access; the device description joins
 * manufacturer and model with StringUtils' SPACE format.
 */
package net.quamera.common.base.utils

import android.os.Build

object SystemUtils {

    @JvmStatic
    val osVersion: String
        get() = Build.VERSION.RELEASE

    @JvmStatic
    val deviceDescription: String
        get() = StringUtils.format2Values(Build.MANUFACTURER, Build.MODEL, StringUtils.Format2Values.SPACE)

}
