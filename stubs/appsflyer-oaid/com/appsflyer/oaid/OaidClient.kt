// Stand-in for AppsFlyer's OAID add-on (not served): this device has no OAID provider, so there is no id to fetch.
package com.appsflyer.oaid

import android.content.Context

class OaidClient(@Suppress("unused") private val context: Context) {

    private var logging = false

    fun setLogging(enabled: Boolean) {
        logging = enabled
    }

    fun fetch(): Info? = null

    class Info(val id: String, val lat: Boolean?)
}
