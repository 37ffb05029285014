package net.quamera.common.base.utils

import android.app.PendingIntent
import android.os.Build

object PendingIntentFlagsUtils {

    /**
     * Gets default (zero) Pending Intent Flag, add mutable (0x2000000) flag if needed (for Android 12/API 31 or higher).
     */
    @JvmStatic
    fun addMutableFlagIfNeeded(withFlag: Int = 0) : Int = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) withFlag or PendingIntent.FLAG_MUTABLE else withFlag

    /**
     * Unlike the mutable variant, this flag is added on every API level.
     */
    @JvmStatic
    fun addImmutableFlag(withFlag: Int = 0) : Int = withFlag or PendingIntent.FLAG_IMMUTABLE

}
