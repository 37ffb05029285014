/*
 * Connects payment logic to Stripe, Google Pay and Nethone through the held activity. Stripe keys
 * come either from the cached config or from the caller, and setup failures become null results
 * instead of exceptions. Google Pay results return to the activity under a fixed request code, and
 * Nethone calls pass straight to NethoneUtils.
 */
package net.quamera.customer.payments.android.resolvers

import com.google.android.gms.tasks.Task
import com.google.android.gms.wallet.AutoResolveHelper
import com.google.android.gms.wallet.PaymentData
import com.stripe.android.PaymentConfiguration
import com.stripe.android.Stripe
import com.stripe.android.model.ConfirmPaymentIntentParams
import com.stripe.android.paymentsheet.PaymentSheet
import com.stripe.android.paymentsheet.PaymentSheetResultCallback
import net.quamera.common.base.utils.StringUtils
import net.quamera.customer.basic.android.resolvers.BasicRealExternalToolsResolver
import net.quamera.customer.basic.logic.navigation.StaticRequestCodes
import net.quamera.customer.basic.logic.resolvers.BasicExternalToolsAppResolver
import net.quamera.customer.payments.android.activities.BaseActivity
import net.quamera.customer.payments.logic.resolvers.ExternalToolsResolver
import net.quamera.customer.payments.logic.utils.NethoneUtils

class RealExternalToolsResolver(
    private val activity: BaseActivity,
    basicExternalToolsAppResolver: BasicExternalToolsAppResolver,
) : BasicRealExternalToolsResolver(basicExternalToolsAppResolver), ExternalToolsResolver {

    /**
     * Computed on every read, so each access re-runs PaymentConfiguration.init and builds a new
     * Stripe from the config key. It is null when the config or key is missing or empty, or when
     * anything inside throws.
     */
    override val stripe: Stripe?
        get() = runCatching {
            val config = activity.cacheResolver.getConfig()
            StringUtils.letNotEmpty(config?.stripePublicKey) { stripePublicKey ->
                PaymentConfiguration.init(activity.application, stripePublicKey)
                Stripe(activity.application, stripePublicKey)
            }
        }.getOrNull()

    override fun confirmStripePayment(stripe: Stripe, clientSecret: String) {
        stripe.confirmPayment(activity, ConfirmPaymentIntentParams.create(clientSecret))
    }

    /**
     * Returns null for a null or empty key or for any exception during setup. This path
     * initialises PaymentConfiguration with the activity rather than the application.
     */
    override fun stripeCreatePaymentSheet(
        stripePublishableKey: String?,
        callback: PaymentSheetResultCallback,
    ): PaymentSheet? {
        return stripePublishableKey?.let { key ->
            StringUtils.letNotEmpty(key) {
                runCatching {
                    PaymentConfiguration.init(activity, it)
                    PaymentSheet.Builder(callback).build(activity)
                }.getOrNull()
            }
        }
    }

    /**
     * resolveTask shows the Google Pay sheet and delivers its outcome to the activity's result
     * callback under GOOGLE_PAY_REQUEST_CODE, so the activity must handle that code.
     */
    override fun googlePayInitializeSheet(task: Task<PaymentData>) {
        // 71 is the request code under which the Google Pay result is delivered
        AutoResolveHelper.resolveTask(
            task,
            activity,
            StaticRequestCodes.GOOGLE_PAY_REQUEST_CODE,
        )
    }

    override fun startNethoneProfiling() = NethoneUtils.startProfiling()

    override fun cancelNethoneProfiling() = NethoneUtils.cancelProfiling()

    /**
     * Suspends until NethoneUtils.stopProfiling returns, then passes its nullable String on
     * unchanged.
     */
    override suspend fun finishNethoneProfiling(): String? = NethoneUtils.stopProfiling()
}
