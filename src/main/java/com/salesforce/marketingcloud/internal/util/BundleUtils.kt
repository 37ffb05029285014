package com.salesforce.marketingcloud.internal.util

import android.os.Bundle

object BundleUtils {
    /** A bundle holding each entry of [map] as a string extra. */
    @JvmStatic
    fun fromStringMap(map: Map<String, String>): Bundle = Bundle().apply { map.forEach { (key, value) -> putString(key, value) } }
}
