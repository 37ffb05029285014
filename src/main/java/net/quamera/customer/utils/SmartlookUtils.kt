/*
 * Wraps the Smartlook session-recording SDK so that each public call does nothing unless the
 * Smartlook feature flag is on. Starting a recording passes three checks in order: the flag, a
 * live-environment check, and a test that the SDK is not already recording. Only then are the
 * project key and user identifier set and recording started. SDK exceptions are printed and
 * swallowed, except in sendEvent.
 */
package net.quamera.customer.utils

import com.smartlook.android.core.api.Smartlook
import net.quamera.customer.utils.analytics.EventUtils
import net.quamera.customer.utils.featuremanagement.FeatureFlags

object SmartlookUtils {

    private const val PROJECT_CUSTOMER_BOOK_AGAIN_KEY = "YOUR_SMARTLOOK_PROJECT_KEY"

    /**
     * Each constant carries the project key given to the SDK when recording starts for that type.
     */
    enum class Type(val projectKey: String) {
        BOOK_AGAIN(PROJECT_CUSTOMER_BOOK_AGAIN_KEY)
    }

    /**
     * Read through a getter, so the flag is checked again on every call instead of being cached.
     */
    private val isEnabled: Boolean
        get() = FeatureFlags.isEnabled(FeatureFlags.FEATURE_SMARTLOOK)

    @JvmStatic
    fun startRecording(type: Type) {
        if (isEnabled) {
            startRecordingIfNeeded(type.projectKey)
        }
    }

    private fun startRecordingIfNeeded(projectKey: String) {
        try {
            if (EventUtils.isLive()) {
                // start a session only when none is recording yet
                if (!Smartlook.getInstance().state.status.isRecording) {
                    // Reset runs before the key and user are applied, so they are set on cleared
                    // SDK state rather than on what an earlier session left.
                    Smartlook.getInstance().reset()
                    Smartlook.getInstance().preferences.setProjectKey(projectKey)
                    setUserIdentifier()
                    Smartlook.getInstance().start()
                }
            }
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }

    @JvmStatic
    fun stopRecording() {
        if (isEnabled) {
            try {
                Smartlook.getInstance().stop()
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
            }
        }
    }

    fun sendEvent(eventName: String) {
        if (isEnabled) {
            Smartlook.getInstance().trackEvent(eventName)
        }
    }

    fun setUserIdentifier() {
        if (isEnabled) {
            try {
                Smartlook.getInstance().user.setIdentifier(EventUtils.getUserId())
                Smartlook.getInstance().preferences
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
            }
        }
    }

}
