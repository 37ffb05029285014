/*
 * Implements ExternalToolsResolver on top of BasicMockExternalToolsResolver, so app code runs with
 * no SDK behind it. The answers fall into three kinds: some return at once with empty or fixed
 * values, googleSignIn reports failure through its callback, and the Stripe and Facebook entry
 * points throw ShouldNotBeCalledException. The empty methods never invoke their callbacks, so a
 * flow waiting on one of them does not continue. Because the class is open, a subclass can replace
 * any single answer.
 */
package net.quamera.customer.mvvm.base.mocks.resolvers

import android.graphics.Bitmap
import com.facebook.CallbackManager
import com.google.android.gms.tasks.Task
import com.google.android.gms.wallet.PaymentData
import com.stripe.android.Stripe
import com.stripe.android.model.ConfirmPaymentIntentParams
import com.stripe.android.paymentsheet.PaymentSheet
import com.stripe.android.paymentsheet.PaymentSheetResultCallback
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow
import net.quamera.common.base.exceptions.ShouldNotBeCalledException
import net.quamera.customer.basic.logic.mocks.resolvers.BasicMockExternalToolsResolver
import net.quamera.customer.lib.data.cust.GoogleLogin
import net.quamera.customer.mvvm.base.resolvers.ExternalToolsResolver
import net.quamera.customer.utils.AppUpdateUtils
import net.quamera.customer.utils.FacebookLoginData
import net.quamera.shared.analytics.api.consent.model.AnalyticsConsentStatus
import net.quamera.shared.analytics.api.consent.model.ServiceConsent

/**
 * App-level external tools for previews and tests. Flags, experiments and Eppo come from the basic
 * mock; the SDK calls here reach no SDK: updates, consents and sign-ins answer at once, and the
 * Stripe, Facebook and barcode objects are not available.
 */
open class MockExternalToolsResolver : BasicMockExternalToolsResolver(), ExternalToolsResolver {

    /**
     * Read by googleApiIsGooglePlayServicesAvailable on every call; setting it to false makes that
     * check report services as missing.
     */
    var googlePlayServicesAvailable: Boolean = true

    /**
     * Reading stripe throws, so any path that touches the Stripe object fails at once.
     */
    override val stripe: Stripe
        get() = throw ShouldNotBeCalledException()

    override fun stripeCreatePaymentSheet(
        stripePublishableKey: String?,
        callback: PaymentSheetResultCallback): PaymentSheet = throw ShouldNotBeCalledException()

    /**
     * Does nothing and delivers no payment result.
     */
    override fun confirmStripePayment(stripe: Stripe, confirmPaymentIntentParams: ConfirmPaymentIntentParams) {
    }

    override fun googleApiIsGooglePlayServicesAvailable(): Boolean = googlePlayServicesAvailable

    /**
     * Fails through the callback rather than throwing, so the caller's own failure handling runs.
     */
    override fun googleSignIn(onResult: (Result<GoogleLogin>) -> Unit) {
        onResult(Result.failure(ShouldNotBeCalledException()))
    }

    override fun facebookLogin(onResult: (Result<FacebookLoginData>) -> Unit): CallbackManager =
        throw ShouldNotBeCalledException()

    override fun facebookOpenQuameraFacebookPage() {
    }

    /**
     * An empty flow, so collectors finish at once without receiving any code.
     */
    override fun googleAuthGetSmsRetrieverFlow(smsCodeLength: Int): Flow<String> = emptyFlow()

    /**
     * onReady is never called here, nor in the email hint request below.
     */
    override fun googleAuthRequestPhoneHint(onReady: (String?) -> Unit) {
    }

    override fun googleAuthRequestEmailHint(onReady: (String?) -> Unit) {
    }

    /**
     * No update is ever needed, so the flow goes on at once.
     */
    override fun googlePlayCheckUpdate(type: AppUpdateUtils.Type) {
        (type as? AppUpdateUtils.Type.Immediate)?.onNoUpdateNeeded?.invoke()
    }

    /**
     * Returns a blank bitmap of the requested size without encoding the code; a width or height of
     * 0 or less makes createBitmap throw.
     */
    override fun encodeBarcodeToBitmap(code: String, width: Int, height: Int): Bitmap =
        Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)

    override fun googlePayInitializeSheet(task: Task<PaymentData>) {
    }

    /**
     * The listener is never called, so no deep link ever arrives.
     */
    override fun subscribeForDeepLinks(reinit: Boolean, listener: (String?, List<String>) -> Unit) {
    }

    override fun iterableRegisterForIterablePushAndEmail(email: String?) {
    }

    override fun iterableSetAutoDisplayPaused(paused: Boolean) {
    }

    /**
     * The callback is never called, so no push token is delivered.
     */
    override fun fcmRegistrationManagerGetToken(callback: (String?) -> Unit) {
    }

    override fun fcmRegistrationManagerRegister() {
    }

    override fun startNethoneProfiling() {
    }

    override fun cancelNethoneProfiling() {
    }

    override suspend fun finishNethoneProfiling(): String = ""

    /**
     * Analytics consent always reads as Disabled.
     */
    override suspend fun checkAnalyticsConsent(): AnalyticsConsentStatus = AnalyticsConsentStatus.Disabled

    /**
     * The consents are accepted and dropped.
     */
    override fun applyConsents(consents: List<ServiceConsent>) {
    }
}
