/*
 * Inspects each response passing through this OkHttp interceptor for an access_token field error
 * and, on such an error, opens LogoutActivity over the resumed screen. The shared coordinator lets
 * only one of several concurrent failing requests start the logout. The response itself is always
 * returned unchanged.
 */
package net.quamera.customer.features.logout.impl.interceptor

import android.app.Activity
import android.content.Intent
import java.net.HttpURLConnection
import javax.inject.Inject
import net.quamera.customer.features.logout.api.domain.SessionExpiryCoordinator
import net.quamera.customer.features.logout.api.interceptor.UnauthorizedLogoutBypass
import net.quamera.customer.features.logout.api.navigation.LogoutEntryDataObject
import net.quamera.customer.features.logout.impl.LogoutActivity
import net.quamera.customer.lib.data.utils.ErrorsUtils
import net.quamera.shared.activity.ResumedActivityHolder
import okhttp3.Interceptor
import okhttp3.Response

internal class UnauthorizedInterceptor @Inject constructor(
    private val coordinator: SessionExpiryCoordinator,
    private val activityHolder: ResumedActivityHolder,
) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val response = chain.proceed(chain.request())
        // Only 4xx and 5xx responses are parsed: a 401 or 500 is inspected, while a 200 skips body
        // reading.
        if (response.code >= HttpURLConnection.HTTP_BAD_REQUEST) {
            // peekBody copies the body, so the caller can still read the original response stream.
            val responseBodyString = response.peekBody(Long.MAX_VALUE).string()
            val serverErrors = ErrorsUtils.getErrors(responseBodyString)
            // An error on the access_token field means the session is no longer valid
            if (serverErrors.any { it.field == "access_token" }) {
                // Only the request that wins the atomic flag navigates, and others with the same
                // error just return their response.
                if (coordinator.tryBegin()) {
                    // Navigation is skipped when no activity is resumed, when it is finishing or
                    // destroyed, or when it opts out by implementing UnauthorizedLogoutBypass.
                    activityHolder.current
                        ?.takeIf { activity -> !activity.isFinishing && !activity.isDestroyed }
                        ?.takeIf { activity -> activity !is UnauthorizedLogoutBypass }
                        ?.let { activity ->
                            val entry = LogoutEntryDataObject("expired_session")
                            val intent = Intent(activity, LogoutActivity::class.java)
                            intent.putExtra("entry_data_object", entry)
                            activity.startActivity(intent)
                        }
                }
            }
        }
        return response
    }
}
