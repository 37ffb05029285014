package net.quamera.customer.utils

import net.quamera.customer.BuildConfig

object VersionUtils {
    @JvmStatic
    fun getApplicationVersionNameWithoutBuildNumber(): String {
        val versionName = BuildConfig.VERSION_NAME
        // Keeps the text before the first underscore, if any: "2.38.5_504" gives "2.38.5".
        return versionName.substringBefore("_")
    }
}
