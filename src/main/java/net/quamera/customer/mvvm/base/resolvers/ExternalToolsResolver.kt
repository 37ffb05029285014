/*
 * Declares the app-level facade over third-party SDKs on top of BasicExternalToolsResolver. It
 * covers Stripe, Google sign-in and hints, Facebook, Play updates, barcode bitmaps, Google Pay,
 * Iterable, FCM, Nethone profiling and analytics consent. Most operations report back through
 * callbacks, a Flow or suspend calls rather than plain return values. ResolversModule binds
 * RealExternalToolsResolver to this interface.
 */
package net.quamera.customer.mvvm.base.resolvers

import android.graphics.Bitmap
import com.facebook.CallbackManager
import com.google.android.gms.tasks.Task
import com.google.android.gms.wallet.PaymentData
import com.stripe.android.Stripe
import com.stripe.android.model.ConfirmPaymentIntentParams
import com.stripe.android.paymentsheet.PaymentSheet
import com.stripe.android.paymentsheet.PaymentSheetResultCallback
import net.quamera.customer.basic.logic.resolvers.BasicExternalToolsResolver
import net.quamera.customer.lib.data.cust.GoogleLogin
import net.quamera.customer.utils.AppUpdateUtils
import net.quamera.customer.utils.FacebookLoginData
import net.quamera.shared.analytics.api.consent.model.AnalyticsConsentStatus
import net.quamera.shared.analytics.api.consent.model.ServiceConsent
import kotlinx.coroutines.flow.Flow

interface ExternalToolsResolver : BasicExternalToolsResolver {

    /**
     * Stripe
     */

    val stripe: Stripe?

    fun stripeCreatePaymentSheet(
        stripePublishableKey: String?,
        callback: PaymentSheetResultCallback,
    ): PaymentSheet?

    fun confirmStripePayment(stripe: Stripe, confirmPaymentIntentParams: ConfirmPaymentIntentParams)

    /**
     * Google
     */

    fun googleApiIsGooglePlayServicesAvailable(): Boolean

    /**
     * The Result handed to onResult carries either the GoogleLogin or the failure, so callers must
     * handle both branches.
     */
    fun googleSignIn(onResult: (Result<GoogleLogin>) -> Unit)

    /**
     * Facebook
     */

    fun facebookLogin(onResult: (Result<FacebookLoginData>) -> Unit): CallbackManager
    fun facebookOpenQuameraFacebookPage()

    /**
     * Google Auth
     */

    fun googleAuthGetSmsRetrieverFlow(smsCodeLength: Int): Flow<String>

    /**
     * onReady takes a nullable String, so callers must cope with receiving no phone hint.
     */
    fun googleAuthRequestPhoneHint(onReady: (String?) -> Unit)

    /**
     * As with the phone hint, the email hint may arrive as null.
     */
    fun googleAuthRequestEmailHint(onReady: (String?) -> Unit)

    /**
     * Google Play
     */

    fun googlePlayCheckUpdate(type: AppUpdateUtils.Type)

    /**
     * Barcode
     */

    fun encodeBarcodeToBitmap(code: String, width: Int, height: Int): Bitmap?

    /**
     * Google Pay
     */

    fun googlePayInitializeSheet(task: Task<PaymentData>)

    /**
     * Iterable
     */

    fun subscribeForDeepLinks(reinit: Boolean, listener: (String?, List<String>) -> Unit)

    /**
     * The email parameter is nullable, so callers may register without one.
     */
    fun iterableRegisterForIterablePushAndEmail(email: String?)

    fun iterableSetAutoDisplayPaused(paused: Boolean)

    /**
     * Firebase Cloud Messaging
     */
    fun fcmRegistrationManagerGetToken(callback: (String?) -> Unit)

    fun fcmRegistrationManagerRegister()

    /**
     * Nethone
     */
    fun startNethoneProfiling()

    /**
     * This is one of the two ways to end a profiling run started by startNethoneProfiling. The
     * other is finishNethoneProfiling.
     */
    fun cancelNethoneProfiling()

    /**
     * Suspends until profiling finishes. The nullable result means callers must handle getting no
     * value back.
     */
    suspend fun finishNethoneProfiling(): String?

    /**
     * Analytics consent
     */
    suspend fun checkAnalyticsConsent(): AnalyticsConsentStatus

    /**
     * Takes a list of per-service consents, alongside the aggregate status returned by
     * checkAnalyticsConsent.
     */
    fun applyConsents(consents: List<ServiceConsent>)
}
