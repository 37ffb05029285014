package net.quamera.customer.utils

object VersionUtils {
    @JvmStatic
    fun getApplicationVersionNameWithoutBuildNumber(): String {
        val versionName = "2.38.5_504"
        // Keeps the text before the first underscore: "2.38.5_504" gives "2.38.5".
        return versionName.substring(0, versionName.indexOf("_"))
    }
}
