/*
 * Logs the user out through a chain of callbacks: a progress dialog is shown, the FCM token is
 * unregistered, the server logout request is sent, then the logout is reported, local and
 * third-party user data is cleared, and on the UI thread the dialog is hidden and the follow-up
 * flow for the given Type runs. Whether each network step runs depends on the Type and on a stored
 * access token. A single flag kept in the object stops a second logout from starting while one is
 * running. The clearData and clearAppPreferences forms can also be called on their own.
 */
package net.quamera.customer.utils

import android.content.Context

import com.facebook.login.LoginManager

import net.quamera.customer.QuameraApplication
import net.quamera.customer.R
import net.quamera.customer.activities.base.BaseActivity
import net.quamera.customer.analytics.features.loginlogout.LoginLogoutActionEventAction
import net.quamera.customer.basic.android.utils.ui.UiUtils
import net.quamera.customer.basic.logic.resolvers.BasicCacheResolver
import net.quamera.customer.basic.logic.resolvers.BasicExternalToolsAppResolver
import net.quamera.customer.basic.logic.utils.account.AccountUtils
import net.quamera.customer.fcm.FcmRegistrationManager
import net.quamera.customer.features.intouchchat.api.domain.InTouchRepository
import net.quamera.customer.features.userreviews.api.domain.PendingReviewsRepository
import net.quamera.customer.lib.connection.ServerSpecification
import net.quamera.customer.lib.connection.request.Request
import net.quamera.customer.lib.connection.request.cust.LogOutRequest
import net.quamera.customer.mvvm.base.resolvers.CacheResolver
import net.quamera.customer.utils.analytics.AnalyticsResolver
import net.quamera.customer.utils.datadog.DatadogUtils

object LogoutUtils {

    /**
     * Cleared only in the last UI-thread step, so every logout call between the start and the end
     * of a run returns without doing anything.
     */
    private var logoutInProgress: Boolean = false

    @JvmStatic
    fun logout(activity: BaseActivity, type: Type) {
        // A second call while a run is active, such as a repeated tap, is dropped here rather than
        // queued.
        if (logoutInProgress) {
            return
        }

        // If logout was not started before then set it as in progress
        logoutInProgress = true

        val cacheResolver = activity.cacheResolver

        activity.runOnUiThread {
            activity.showProgressDialog()
        }

        // Both network steps run before clearData because both check the access token, which
        // clearAppPreferences blanks. Reversed, neither request would be sent.
        unregisterFcmTokenIfNeeded(
            type = type,
            cacheResolver = cacheResolver
        ) {
            requestLogoutIfNeeded(
                type = type,
                cacheResolver = cacheResolver
            ) {
                // The event is sent before clearData calls resetUser, so it is still attributed to
                // the user who is logging out.
                reportLogout(activity.analyticsResolver, logoutReason = type.reason)
                clearData(activity)

                // The dialog, the navigation and the flag reset are posted together, so the flag
                // clears only after finishProcess has run.
                activity.runOnUiThread {
                    activity.hideProgressDialog()
                    finishProcess(activity, type)
                    logoutInProgress = false
                }
            }
        }
    }

    private fun unregisterFcmTokenIfNeeded(
        type: Type,
        cacheResolver: BasicCacheResolver,
        onFinished: () -> Unit
    ) {
        // Skipped for AccessTokenExpired and when no token is stored. Otherwise onFinished goes to
        // FcmRegistrationManager.unregister, and isRequestSent stops it from also being called
        // directly below.
        val isRequestSent = if (type !is Type.AccessTokenExpired && !cacheResolver.accessToken.isNullOrEmpty()) {
            FcmRegistrationManager.unregister { onFinished.invoke() }
            true
        } else false

        if (!isRequestSent) {
            onFinished.invoke()
        }
    }

    private fun requestLogoutIfNeeded(
        type: Type,
        cacheResolver: BasicCacheResolver,
        onFinished: () -> Unit
    ) {
        // onFinished is invoked once the request returns, with or without a response, so the rest
        // of the logout waits on that request.
        if (isProperTypeForLogoutRequests(type) && !cacheResolver.accessToken.isNullOrEmpty()) {
            // The endpoint is looked up by the LogOutRequest class and sent as a POST. The
            // response is ignored.
            val requestEndpoint =
                QuameraApplication.getConnectionHandlerAsync().getRequestEndpoint(LogOutRequest::class.java)
            QuameraApplication.getConnectionHandlerAsync().addRequest(
                requestEndpoint.post(),
                false,
                true
            ) { response ->
                onFinished.invoke()
            }
        } else {
            onFinished.invoke()
        }
    }

    /**
     * Expired tokens and bad data skip the server call, while the other three reasons send it.
     * Because this when is exhaustive over the sealed Type, a new subclass will not compile until
     * it is placed here.
     */
    private fun isProperTypeForLogoutRequests(type: Type) = when (type) {
        Type.UserRequest, is Type.CountryChange, is Type.ServerChange -> true
        Type.AccessTokenExpired, is Type.BadData -> false
    }

    // If you add here new stuff always do it in the way you are able to call clearData() when
    // the user isn't logged in, in another words even in such situation he shouldn't be impacted.

    fun clearData(activity: BaseActivity) {
        // Takes the resolvers from the activity. Unlike the use-case form, it leaves the chat user
        // and the pending reviews untouched.
        clearData(activity, activity.cacheResolver, activity.analyticsResolver, activity.externalToolsResolver)
    }

    /**
     * The form the logout use case calls: it also drops the chat user and the pending reviews.
     */
    fun clearData(
        context: Context,
        inTouchRepository: InTouchRepository,
        pendingReviewsRepository: PendingReviewsRepository,
        cacheResolver: CacheResolver,
        analyticsResolver: AnalyticsResolver,
        externalToolsResolver: BasicExternalToolsAppResolver,
    ) {
        // Shared clearing runs first, then the chat logout and the clearing of pending reviews.
        clearData(context, cacheResolver, analyticsResolver, externalToolsResolver)
        inTouchRepository.logout()
        pendingReviewsRepository.clear()
    }

    /**
     * Stored login data is blanked first, then the Facebook, Google, analytics, Iterable, Talsano
     * and Datadog user state is reset.
     */
    private fun clearData(
        context: Context,
        cacheResolver: CacheResolver,
        analyticsResolver: AnalyticsResolver,
        externalToolsResolver: BasicExternalToolsAppResolver,
    ) {
        clearAppPreferences(
            cacheResolver = cacheResolver,
            analyticsResolver = analyticsResolver,
            externalToolsResolver = externalToolsResolver
        )

        // Facebook
        LoginManager.getInstance().logOut()

        // Analytics
        analyticsResolver.resetUser()
        analyticsResolver.setupAppInstanceIdFromFirebaseAnalytics()            // Setup new device ID
        IterableUtils.unregisterUserFromIterable()
        analyticsResolver.updateFirebaseUserProperties()

        // Logout from Google
        GoogleSignInUtils.logout(context)

        // Talsano
        TalsanoUtils.clearUserId()

        // Datadog
        DatadogUtils.resetGlobalAttributes(cacheResolver)
    }

    /**
     * Public so callers can wipe the stored login without the sign-outs in clearData. The token
     * becomes an empty string, not null.
     */
    fun clearAppPreferences(
        cacheResolver: CacheResolver,
        analyticsResolver: AnalyticsResolver,
        externalToolsResolver: BasicExternalToolsAppResolver
    ) {
        // AccessToken
        cacheResolver.accessToken = ""

        // Logged-in user
        cacheResolver.loggedInAccount?.run {
            // The stored "user" entry is removed only for accounts with a Facebook ID. Other
            // accounts keep it until AccountUtils replaces the account.
            if (!facebookId.isNullOrEmpty()) {
                cacheResolver.commitString("user", null)
            }
        }
        // Passing null clears the logged-in account through AccountUtils, which also receives the
        // analytics and external-tools resolvers.
        AccountUtils.setLoggedInAccount(
            null,
            cacheResolver,
            analyticsResolver,
            externalToolsResolver
        )

        // Register user method on device
        cacheResolver.commitString("user_registration_method", "")

        // Last registration path
        cacheResolver.commitString("user_registration_path", "")

        // Booking source on registration
        cacheResolver.commitString("registration_booking_source", "")
    }

    /**
     * The Type's reason travels with USER_LOGGED_OUT, for example "expired_session" for
     * AccessTokenExpired.
     */
    fun reportLogout(analyticsResolver: AnalyticsResolver, logoutReason: String) {
        analyticsResolver.reportLogout(
            LoginLogoutActionEventAction.USER_LOGGED_OUT,
            logoutReason
        )
    }

    fun finishProcess(activity: BaseActivity, type: Type) {
        // An expired session shows a toast and then Main, a user request or bad data goes straight
        // to Main, and a server or country change stores the new API country and forces a hard
        // restart.
        when (type) {
            is Type.AccessTokenExpired -> {
                UiUtils.showSuccessToast(activity, R.string.session_error)
                startMainActivity(activity)
            }

            is Type.UserRequest,
            is Type.BadData -> {
                startMainActivity(activity)
            }

            is Type.ServerChange -> {
                val cacheResolver = activity.cacheResolver
                // Runs before setupRetrofit and the server switch, so Request.apiCountry already
                // holds the new value when they run. changeServer's second argument is true only
                // for a non-empty country.
                setNewApiCountry(type.newApiCountry, cacheResolver)
                QuameraApplication.getConnectionHandlerAsync().connectionHandler.setupRetrofit()
                ServerUtils.resetServer(type.newServer, cacheResolver)
                ServerUtils.changeServer(
                    type.newServer,
                    type.newApiCountry.isNullOrEmpty().not(),
                    cacheResolver
                )
                NavigationUtilsOld.RequestHardRestart(activity)
            }

            is Type.CountryChange -> {
                val cacheResolver = activity.cacheResolver
                setNewApiCountry(type.newApiCountry, cacheResolver)
                // A country change resets the app cache instead of touching the server setup.
                cacheResolver.resetAppCache()
                NavigationUtilsOld.RequestHardRestart(activity)
            }
        }
    }

    private fun startMainActivity(activity: BaseActivity) {
        NavigationUtilsOld.Main.startActivity(activity, true, false, null)
    }

    private fun setNewApiCountry(newApiCountry: String?, cacheResolver: BasicCacheResolver) {
        // Lowercased before storing, so "DE" becomes "de". A null country is written as null to
        // both the static field and "api_country".
        val caseApiCountry = newApiCountry?.lowercase()
        Request.apiCountry = caseApiCountry
        cacheResolver.commitString("api_country", caseApiCountry)
    }

    /**
     * reason is the logout reason sent to analytics. UserRequest and AccessTokenExpired fix it,
     * and the others take it from the caller. ServerChange is a plain class, so unlike the data
     * subclasses it compares by identity.
     */
    sealed class Type(open val reason: String) {
        data object UserRequest : Type(reason = "default_logout")
        class ServerChange(
            reason: String,
            val newServer: ServerSpecification,
            val newApiCountry: String?
        ) : Type(reason)
        data class CountryChange(override val reason: String, val newApiCountry: String) : Type(reason)
        data object AccessTokenExpired : Type(reason = "expired_session")
        data class BadData(override val reason: String) : Type(reason)
    }
}
