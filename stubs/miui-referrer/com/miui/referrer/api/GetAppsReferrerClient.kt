// Stand-in for Xiaomi's GetApps install-referrer client (not served): this device has no GetApps store, so a connection reports the service as unavailable.
package com.miui.referrer.api

import android.content.Context
import com.miui.referrer.annotation.GetAppsReferrerResponse

class GetAppsReferrerClient private constructor(@Suppress("unused") private val context: Context) {

    fun startConnection(listener: GetAppsReferrerStateListener) {
        listener.onGetAppsReferrerSetupFinished(GetAppsReferrerResponse.Companion.SERVICE_UNAVAILABLE)
    }

    fun isReady(): Boolean = false

    fun getInstallReferrer(): GetAppsReferrerDetails = throw IllegalStateException("not connected to the GetApps store")

    fun endConnection() {
    }

    class Builder(private val context: Context) {
        fun build(): GetAppsReferrerClient = GetAppsReferrerClient(context)
    }

    companion object {
        fun newBuilder(context: Context): Builder = Builder(context)
    }
}

interface GetAppsReferrerStateListener {
    fun onGetAppsReferrerSetupFinished(responseCode: Int)

    fun onGetAppsServiceDisconnected()
}

class GetAppsReferrerDetails(
    val installReferrer: String,
    val installVersion: String,
    val installBeginTimestampSeconds: Long,
    val installBeginTimestampServerSeconds: Long,
    val referrerClickTimestampSeconds: Long,
    val referrerClickTimestampServerSeconds: Long,
)
