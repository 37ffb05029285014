// Stand-in for the Microsoft Clarity SDK (not served): records nothing; keeps the project and consent it is given.
package com.microsoft.clarity

import android.content.Context

object Clarity {

    var config: ClarityConfig? = null
        private set

    var isAnalyticsConsented: Boolean = false
        private set

    var isAdsConsented: Boolean = false
        private set

    @JvmStatic
    fun initialize(context: Context, config: ClarityConfig): Boolean {
        this.config = config
        return true
    }

    @JvmStatic
    fun consent(isAnalyticsStorageGranted: Boolean, isAdStorageGranted: Boolean): Boolean {
        isAnalyticsConsented = isAnalyticsStorageGranted
        isAdsConsented = isAdStorageGranted
        return config != null
    }
}
