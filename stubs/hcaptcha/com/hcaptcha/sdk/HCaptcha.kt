// Stand-in for the hCaptcha SDK (not served): no challenge is shown; an invisible check passes
// with a fresh token for the site key, and an empty site key fails as invalid data.
package com.hcaptcha.sdk

import android.app.Activity
import android.os.Handler
import android.os.Looper
import java.util.UUID

class HCaptcha private constructor(private val activity: Activity) {

    private var config: HCaptchaConfig? = null
    private var destroyed = false
    private val successListeners = mutableListOf<(HCaptchaTokenResponse) -> Unit>()
    private val failureListeners = mutableListOf<(HCaptchaException) -> Unit>()

    fun setup(config: HCaptchaConfig): HCaptcha = apply { this.config = config }

    /**
     * Listeners are called on the main thread after this returns, once.
     */
    fun verifyWithHCaptcha(): HCaptcha = apply {
        Handler(Looper.getMainLooper()).post {
            if (destroyed || activity.isDestroyed) return@post
            val siteKey = config?.siteKey.orEmpty()
            if (siteKey.isEmpty()) {
                val exception = HCaptchaException(HCaptchaError.INVALID_DATA)
                failureListeners.forEach { it(exception) }
            } else {
                val response = HCaptchaTokenResponse("$siteKey.${UUID.randomUUID()}")
                successListeners.forEach { it(response) }
            }
        }
    }

    fun addOnSuccessListener(listener: (HCaptchaTokenResponse) -> Unit): HCaptcha = apply { successListeners += listener }

    fun addOnFailureListener(listener: (HCaptchaException) -> Unit): HCaptcha = apply { failureListeners += listener }

    fun destroy() {
        destroyed = true
        successListeners.clear()
        failureListeners.clear()
    }

    companion object {
        @JvmStatic
        fun getClient(activity: Activity): HCaptcha = HCaptcha(activity)
    }
}
