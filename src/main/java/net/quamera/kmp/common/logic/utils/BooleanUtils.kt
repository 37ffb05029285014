/*
 * Maps true to 1 and false to 0; import BooleanUtils.toInt to use it.
 */
package net.quamera.kmp.common.logic.utils

object BooleanUtils {
    fun Boolean.toInt(): Int {
        return if (this) 1 else 0
    }
}
