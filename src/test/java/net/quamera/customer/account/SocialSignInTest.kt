package net.quamera.customer.account

import android.app.Activity
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.widget.TextView
import com.google.android.gms.auth.api.identity.BeginSignInResult
import com.google.android.gms.auth.api.identity.Identity
import com.google.android.gms.auth.api.identity.SignInClient
import com.google.android.gms.auth.api.identity.SignInCredential
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.common.api.Status
import com.google.android.gms.tasks.Tasks
import com.facebook.AccessToken
import com.facebook.CallbackManager
import com.facebook.FacebookCallback
import com.facebook.FacebookSdk
import com.facebook.GraphRequest
import com.facebook.GraphRequestAsyncTask
import com.facebook.GraphResponse
import com.facebook.login.LoginManager
import com.facebook.login.LoginResult
import com.google.gson.JsonObject
import java.lang.reflect.Proxy
import java.util.Base64
import net.quamera.customer.AppRun
import net.quamera.customer.AppRunner
import net.quamera.customer.R
import net.quamera.customer.ReplacementServer
import net.quamera.customer.account.AccountApp.start
import net.quamera.customer.activities.login.email.EmailLoginWelcomeActivity
import net.quamera.customer.basic.logic.utils.analytics.AnalyticsConstants
import net.quamera.customer.clickTag
import net.quamera.customer.clickText
import net.quamera.customer.mvvm.login.email.EmailLoginWelcomeActivityViewModel
import net.quamera.customer.waitForText
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.json.JSONObject
import org.junit.Before
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.annotation.RealObject
import org.robolectric.shadows.ShadowActivity
import org.robolectric.shadows.ShadowToast

/** The Google and Facebook buttons on the login screen sign the device's account in through the server. */
@RunWith(AppRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = [GoogleAccountOnDevice::class, FacebookAccountOnDevice::class, FacebookGraph::class])
class SocialSignInTest {

    companion object {
        @get:ClassRule
        @JvmStatic
        val server = ReplacementServer()
    }

    @Before
    fun server() {
        AppRun.useServer(server.address)
        AccountApp.launchSignedOut()
    }

    private fun loginScreen() = start<EmailLoginWelcomeActivity>(EmailLoginWelcomeActivityViewModel.EntryDataObject(AnalyticsConstants.RegistrationPath.ProfileTab)).get()

    /** The customer the server knows by the access token the app keeps now. */
    private fun signedIn(): JsonObject {
        AppRun.runUntil { AppRun.cacheResolver.accessToken.isNotEmpty() }
        val token = AppRun.cacheResolver.accessToken
        assertNotEquals("seed-token-jane", token)
        return AccountApp.me(token)
    }

    /** The Google button on the login screen; one tap shows the device's account, and the user picks it (or its saved [password]). */
    private fun signInWithGoogle(password: String? = null) {
        GoogleAccountOnDevice.email = "jane@example.com"
        val welcome = loginScreen()
        welcome.waitForText(AppRun.app.getString(R.string.continue_with_google))
        welcome.clickTag("email_login_welcome_google_button")
        var chooser: ShadowActivity.IntentSenderRequest? = null
        AppRun.runUntil { chooser = shadowOf(welcome).lastIntentSenderRequest; chooser != null }
        shadowOf(welcome).callOnActivityResult(chooser!!.requestCode, Activity.RESULT_OK, GoogleAccountOnDevice.picked(password))
    }

    @Test
    fun theGoogleButtonSignsInTheDevicesGoogleAccount() {
        signInWithGoogle()

        assertEquals("jane@example.com", signedIn()["email"].asString)
        assertEquals("jane@example.com", AppRun.cacheResolver.loggedInAccount?.email)
    }

    @Test
    fun aSavedPasswordPickedForGoogleEndsTheSignInWithItsError() {
        signInWithGoogle(password = "secret")

        AppRun.runUntil { ShadowToast.getLatestToast() != null }
        val shown = ShadowToast.getLatestToast().view!!.findViewById<TextView>(R.id.message)!!.text.toString()
        assertEquals(AppRun.app.getString(R.string.google_sign_in_error_template, "No Google ID token"), shown)
    }

    @Test
    fun theFacebookButtonSignsUpTheFacebookUser() {
        FacebookAccountOnDevice.claims = """{"email":"max.fb@example.com","given_name":"Max","family_name":"Berg"}"""
        val welcome = loginScreen()
        welcome.waitForText(AppRun.app.getString(R.string.continue_with_facebook))
        welcome.clickText(AppRun.app.getString(R.string.continue_with_facebook))

        val me = signedIn()
        assertEquals("max.fb@example.com" to "Max Berg", me["email"].asString to me["name"].asString)
        assertEquals("max.fb@example.com", AppRun.cacheResolver.loggedInAccount?.email)
    }
}

/** A token in the form the replacement server reads: an unsigned JWT whose middle part carries the account's [claims]. */
private fun unsignedToken(claims: String) = "e30." + Base64.getUrlEncoder().withoutPadding().encodeToString(claims.toByteArray()) + "."

/**
 * A device with one Google account, behind the Play library's Identity.getSignInClient (no Play services under
 * Robolectric): one tap offers the account, and picking it answers its credential with an id token (no Google server
 * signs one here: an [unsignedToken]).
 */
@Implements(Identity::class)
class GoogleAccountOnDevice {
    companion object {
        lateinit var email: String

        /** What the account chooser answers once the user picks the account. */
        fun picked(password: String? = null): Intent {
            val token = if (password == null) unsignedToken("""{"email":"$email"}""") else null
            val credential = SignInCredential::class.java.declaredConstructors.single().apply { isAccessible = true }
                .newInstance(email, null, null, null, null, password, token, null, null)
            return Intent().putExtra("credential", credential as SignInCredential)
        }

        @JvmStatic
        @Implementation
        fun getSignInClient(activity: Activity): SignInClient = client()

        @JvmStatic
        @Implementation
        fun getSignInClient(context: Context): SignInClient = client()

        private fun client() = Proxy.newProxyInstance(SignInClient::class.java.classLoader, arrayOf(SignInClient::class.java)) { proxy, method, args ->
            when (method.name) {
                "beginSignIn" -> Tasks.forResult(BeginSignInResult(PendingIntent.getActivity(AppRun.app, 0, Intent("choose_google_account"), PendingIntent.FLAG_IMMUTABLE)))
                "getSignInCredentialFromIntent" -> (args[0] as Intent?)?.getParcelableExtra<SignInCredential>("credential") ?: throw ApiException(Status.RESULT_CANCELED)
                "signOut" -> Tasks.forResult<Void>(null)
                "hashCode" -> System.identityHashCode(proxy)
                "equals" -> proxy === args[0]
                else -> throw UnsupportedOperationException(method.name)
            }
        } as SignInClient
    }
}

/** The Facebook app signed in as one user, behind the SDK's LoginManager: a login asking for the e-mail is granted at once. */
@Implements(LoginManager::class)
class FacebookAccountOnDevice {
    private var callback: FacebookCallback<LoginResult>? = null

    @Implementation
    fun registerCallback(callbackManager: CallbackManager?, callback: FacebookCallback<LoginResult>?) {
        this.callback = callback
    }

    @Implementation
    fun logInWithReadPermissions(activity: Activity, permissions: Collection<String>?) {
        val token = AccessToken(unsignedToken(claims), FacebookSdk.getApplicationId(), "1001", permissions, null, null, null, null, null, null)
        callback!!.onSuccess(LoginResult(token, null, permissions.orEmpty().toSet(), emptySet()))
    }

    companion object {
        /** The user's profile as the token grants it (JSON: email, given_name, family_name). */
        lateinit var claims: String
    }
}

/** Facebook's Graph API for that user (no Facebook server here): "me" answers the user's name. */
@Implements(GraphRequest::class)
class FacebookGraph {
    @RealObject
    lateinit var request: GraphRequest

    @Implementation
    fun executeAsync(): GraphRequestAsyncTask? {
        check(request.graphPath == "me") { "no Graph stand-in for ${request.graphPath}" }
        val profile = JSONObject(FacebookAccountOnDevice.claims)
        val me = JSONObject().put("id", "1001").put("name", "${profile["given_name"]} ${profile["family_name"]}")
        request.callback?.onCompleted(GraphResponse(request, null, me.toString(), me))
        return null
    }
}
