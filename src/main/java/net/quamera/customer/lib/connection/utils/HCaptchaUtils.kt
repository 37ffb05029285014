/*
 * Decides per Retrofit call whether an hCaptcha token is needed and gets one asynchronously,
 * handing at most one Result to onReady. getTokenIfNeeded first checks that config enables the
 * feature and that the call's path and HTTP method match a configured target. Calls that don't
 * match get success(null), test mode gets a fixed token, and otherwise an invisible challenge runs
 * on the activity's UI thread. A closed challenge is retried by the SDK only within RETRY_WINDOW
 * of setup; the closed-challenge failure itself is delivered after that delay. Every delivered
 * failure is recorded to Crashlytics and printed.
 */
package net.quamera.customer.lib.connection.utils

import android.app.Activity
import androidx.fragment.app.FragmentActivity

import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.hcaptcha.sdk.HCaptcha
import com.hcaptcha.sdk.HCaptchaConfig
import com.hcaptcha.sdk.HCaptchaError
import com.hcaptcha.sdk.HCaptchaSize

import net.quamera.common.base.networking.response.BaseResponse
import net.quamera.common.base.utils.QuameraHandler
import net.quamera.common.base.utils.ExceptionUtils
import net.quamera.customer.lib.connection.request.microservices.MicroserviceType
import net.quamera.customer.lib.data.config.Config
import net.quamera.customer.lib.data.config.HCaptchaTarget

import retrofit2.Call

object HCaptchaUtils {
    private const val EXCEPTION_MESSAGE_NO_ACTIVE_ACTIVITY = "HCaptcha failure - No active activity"
    /**
     * Milliseconds; used both as the cutoff in shouldRetryRequest and as the delay before a
     * closed-challenge failure is delivered.
     */
    private const val RETRY_WINDOW = 1000 // 1s
    private const val ESPRESSO_TEST_TOKEN = "20000000-aaaa-bbbb-cccc-000000000002"
    /**
     * When true, matching calls get ESPRESSO_TEST_TOKEN at once, with no activity check and no
     * challenge.
     */
    var isEspressoTest = false

    @JvmStatic
    fun getTokenIfNeeded(
        activity: Activity?,
        config: Config?,
        call: Call<out BaseResponse>,
        onReady: (Result<String?>) -> Unit
    ) {
        // Local to each getTokenIfNeeded call, so the first-result guard applies per request.
        var callbackDecided = false

        // Delivers only the first result; later ones are ignored
        fun deliverTokenResult(result: Result<String?>) {
            if (!callbackDecided) {
                callbackDecided = true
                // Every failure passed in is recorded before onReady sees it.
                result.exceptionOrNull()?.let { exception ->
                    recordException(exception)
                }
                onReady(result)
            }
        }

        // A token is needed only when the feature is enabled in config and this call's path and
        // method match a target.
        if (isHCaptchaEnabled(config) && shouldGetHCaptchaTokenForCall(config?.hCaptcha, call)) {

            // Return a fake token immediately during Espresso UI tests
            if (isEspressoTest) {
                deliverTokenResult(Result.success(ESPRESSO_TEST_TOKEN))
                return
            }

            // The challenge needs a live activity; a missing, finishing or destroyed one yields a
            // failure instead.
            if (activity == null || activity.isFinishing || activity.isDestroyed) {
                val exception = Exception(EXCEPTION_MESSAGE_NO_ACTIVE_ACTIVITY)
                deliverTokenResult(Result.failure(exception))
                return
            }

            activity.runOnUiThread {
                ExceptionUtils.runCatchingWithCrashRecording {
                    // Taken before setup so the retry window is measured from this moment.
                    val currentTime = System.currentTimeMillis()

                    // Invisible challenge; the SDK may retry only a CHALLENGE_CLOSED error, and
                    // only while shouldRetryRequest(currentTime) is true, i.e. under RETRY_WINDOW
                    // since currentTime; every other error is not retried.
                    val hCaptchaConfig = HCaptchaConfig.builder()
                        .siteKey(getHCaptchaSiteKey(config) ?: "")
                        .size(HCaptchaSize.INVISIBLE)
                        .loading(false)
                        .retryPredicate { _, e ->
                            if (e.hCaptchaError == HCaptchaError.CHALLENGE_CLOSED) {
                                shouldRetryRequest(currentTime)
                            } else {
                                false
                            }
                        }
                        .diagnosticLog(false)
                        .build()

                    HCaptcha.getClient(activity as FragmentActivity)
                        .setup(hCaptchaConfig)
                        .verifyWithHCaptcha()
                        .addOnSuccessListener {
                            deliverTokenResult(Result.success(it.tokenResult))
                            // The token is marked used only after onReady has received it.
                            it.markUsed()
                        }
                        .addOnFailureListener {
                            // If a success reaches deliverTokenResult before the delay ends, the
                            // flag turns this failure into a no-op; the custom exception is still
                            // recorded either way.
                            if (it.hCaptchaError == HCaptchaError.CHALLENGE_CLOSED) {
                                QuameraHandler.postDelayedActionOnNewHandler(RETRY_WINDOW) {
                                    recordException(Exception("HCaptcha challenge closed on ${activity::class.qualifiedName}"))
                                    deliverTokenResult(Result.failure(it))
                                }
                            } else {
                                deliverTokenResult(Result.failure(it))
                            }
                        }
                }.getOrElse {
                    // A failed Result from the wrapped block is delivered as a failure.
                    deliverTokenResult(Result.failure(it))
                }
            }
        } else {
            // No token is needed for this call, so onReady gets success with null.
            deliverTokenResult(Result.success(null))
        }
    }

    /**
     * config.hCaptcha is reached only after the first check proves config non-null; all three must
     * hold: flag true, non-empty Android site key, non-empty target list.
     */
    private fun isHCaptchaEnabled(config: Config?): Boolean = config?.hcaptchaCustomerAndroidEnabled == true &&
            getHCaptchaSiteKey(config).isNullOrEmpty().not()  &&
            config.hCaptcha.isNullOrEmpty().not()

    fun getHCaptchaSiteKey(config: Config?): String? = config?.hCaptchaSiteKeys?.android

    /**
     * @see Config.hCaptcha
     */
    private fun shouldGetHCaptchaTokenForCall(hCaptchaTargets: List<HCaptchaTarget>?, call: Call<out BaseResponse>): Boolean {
        // Any exception while matching, such as substring on an encoded path shorter than 21
        // characters, counts as no match.
        try {
            return hCaptchaTargets.orEmpty().any {
                isCallMatchingTarget(call, it)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            return false
        }
    }

    /**
     * @See [Config.hCaptcha]
     */
    private fun isCallMatchingTarget(call: Call<out BaseResponse>, target: HCaptchaTarget): Boolean {
        // Removes every occurrence of the slash-prefixed CORE postfix from the target path; a null
        // path becomes empty.
        val targetWithoutCorePostfix = (target.path ?: "").replace("/${MicroserviceType.CORE.postfixIfNeeded}", "")

        // it should have no trailing slash at the end
        val targetSanitized = targetWithoutCorePostfix.take(targetWithoutCorePostfix.indexOfLast { it != '/' } + 1)

        // Drops the first 21 characters of the encoded URL path before comparing.
        val actualHostWithoutVersionAndMicroservice = call.request().url.encodedPath.substring(21)
        // Trims trailing slashes as for the target: "a/b//" gives indexOfLast 2, so take(3) yields
        // "a/b"; an all-slash or empty string becomes empty.
        val actualPathSanitized = actualHostWithoutVersionAndMicroservice.take(actualHostWithoutVersionAndMicroservice.indexOfLast { it != '/' } + 1)

        val actualPathMethod = call.request().method
        val isMatchingPath = (targetSanitized == actualPathSanitized)
        // Exact, case-sensitive lookup of the request method in the target's list; a null list
        // matches nothing.
        val isMatchingMethod = target.methods.orEmpty().contains(actualPathMethod)

        return isMatchingPath && isMatchingMethod
    }

    /**
     * Checks if less than 1 second has passed since [startTime], so a request retry can be attempted.
     */
    fun shouldRetryRequest(startTime: Long): Boolean {
        val time = System.currentTimeMillis()
        val skipToRetry = RETRY_WINDOW
        val timeDiff = time - startTime

        // Example: startTime 5000 and now 5600 give 600 < 1000, so true; from 6000 on, false.
        return timeDiff < skipToRetry
    }

    fun recordException(exception: Throwable) {
        FirebaseCrashlytics.getInstance().recordException(exception)
        exception.printStackTrace()
    }
}
