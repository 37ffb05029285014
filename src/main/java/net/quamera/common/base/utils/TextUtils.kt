/*
 * Drops null and whitespace-only parts and joins the rest with spaces, so ("Ann", null, "Lee")
 * gives "Ann Lee".
 */
package net.quamera.common.base.utils

object TextUtils {

    @JvmStatic
    fun getFullName(firstName: String?, middleName: String? = null, lastName: String?): String =
        listOfNotNull(firstName, middleName, lastName).filter { it.trim().isNotEmpty() }.joinToString(" ").trim()

}
