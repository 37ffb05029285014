package net.quamera.customer.utils

import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

import net.quamera.common.base.navigation.Navigator
import net.quamera.customer.R
import net.quamera.customer.activities.base.BaseActivity
import net.quamera.customer.lib.connection.request.cust.payments.PaymentsAttentionGetterRequest
import net.quamera.customer.lib.connection.response.cust.payments.PaymentsAttentionGetterResponse
import net.quamera.customer.lib.data.payments.booksypay.QuameraPayAvailability
import net.quamera.customer.lib.data.payments.attentiongetters.AttentionGetterImageType
import net.quamera.customer.lib.data.payments.attentiongetters.AttentionGetterStep
import net.quamera.customer.mvvm.base.BaseViewModel
import net.quamera.customer.mvvm.base.resolvers.CacheResolver
import net.quamera.customer.mvvm.base.resolvers.ExternalToolsResolver
import net.quamera.customer.mvvm.bookingpayment.QuameraPayAttentionGetterFromBadgeViewModel
import net.quamera.customer.mvvm.bookingpayment.QuameraPayKlarnaInfoDialogViewModel
import net.quamera.customer.mvvm.payments.PaymentsAttentionGetterViewModel
import net.quamera.customer.mvvm.payments.PaymentsAttentionGetterViewModel.ScreenVariant

/**
 * Chooses and requests the Quamera Pay attention getter shown by PaymentsAttentionGetterViewModel.
 */
object PaymentsAttentionGetterUtils {

    /**
     * The badge on a business opens the Klarna info dialog, or the Quamera Pay badge screen.
     */
    @Suppress("UNUSED_PARAMETER")
    @JvmStatic
    fun navigateToAttentionGetterFromBadge(
        navigator: Navigator,
        businessId: Int,
        source: String,
        externalToolsResolver: ExternalToolsResolver,
        isForKlarna: Boolean,
    ) {
        if (isForKlarna) {
            navigator.navigateTo(QuameraPayKlarnaInfoDialogViewModel.EntryDataObject())
        } else {
            navigator.navigateTo(
                QuameraPayAttentionGetterFromBadgeViewModel.EntryDataObject(
                    QuameraPayAttentionGetterFromBadgeViewModel.ScreenType.QuameraPay,
                    businessId,
                    source,
                )
            )
        }
    }

    /**
     * Only an available Quamera Pay gives a variant; the fallback screen stands in for an empty
     * answer.
     */
    @Suppress("UNUSED_PARAMETER")
    suspend fun selectProperPaymentsAttentionGetterVariantIfNeeded(
        viewModel: BaseViewModel<*>,
        quameraPayAvailability: QuameraPayAvailability?,
        data: ScreenVariant.QuameraPayData,
        cacheResolver: CacheResolver,
    ): ScreenVariant? = if (quameraPayAvailability?.isAvailable == true) {
        requestForQuameraPayAttentionGetter(
            viewModel = viewModel,
            data = data,
            attentionGetterStep = AttentionGetterStep.APPOINTMENT_CONFIRMED,
            showEcosystemScreen = true,
        )
    } else {
        null
    }

    /**
     * Resolves through the activity; same result as the BaseViewModel overload.
     */
    suspend fun requestForQuameraPayAttentionGetter(
        activity: BaseActivity,
        data: ScreenVariant.QuameraPayData,
        attentionGetterStep: AttentionGetterStep,
        showEcosystemScreen: Boolean = false,
    ) = suspendCoroutine<ScreenVariant?> { continuation ->
        activity.resolve(
            requestCall = activity.getRequestEndpoint(PaymentsAttentionGetterRequest::class.java)
                .get(data.appointmentId, attentionGetterStep),
            callback = { response ->
                continuation.resume(createScreenVariant(response, data, showEcosystemScreen))
            },
            errorCallback = { continuation.resume(null) },
        )
    }

    /**
     * Null on failure, or on an empty answer unless showEcosystemScreen asks for the fallback.
     */
    suspend fun requestForQuameraPayAttentionGetter(
        viewModel: BaseViewModel<*>,
        data: ScreenVariant.QuameraPayData,
        attentionGetterStep: AttentionGetterStep,
        showEcosystemScreen: Boolean = false,
    ) = suspendCoroutine<ScreenVariant?> { continuation ->
        viewModel.resolve(
            requestCall = viewModel.getRequestEndpoint(PaymentsAttentionGetterRequest::class.java)
                .get(data.appointmentId, attentionGetterStep),
            callback = { response ->
                continuation.resume(createScreenVariant(response, data, showEcosystemScreen))
            },
            errorCallback = { continuation.resume(null) },
        )
    }

    private fun createScreenVariant(
        response: PaymentsAttentionGetterResponse,
        data: ScreenVariant.QuameraPayData,
        showEcosystemScreen: Boolean,
    ): ScreenVariant? {
        val content = response.content
            ?: return if (showEcosystemScreen) ScreenVariant.QuameraPayFallbackScreen(data) else null
        return ScreenVariant.QuameraPayFromApi(
            quameraPayData = data,
            modalType = response.metadata?.analytics?.modalType.orEmpty(),
            modalTypeVersion = response.metadata?.analytics?.modalTypeVersion,
            isQuameraPayWindowOpen = response.metadata?.quameraPayAvailability?.isPaymentWindowOpen,
            step = response.attentionGetter?.step,
            title = content.title.orEmpty(),
            description = content.getDescription(),
            secondButtonText = content.buttons?.secondary?.displayName,
            proceedButtonText = content.buttons?.primary?.displayName.orEmpty(),
            image = ScreenVariant.Image.Animation(
                when (content.images?.firstOrNull()?.type) {
                    AttentionGetterImageType.CASHBACK -> R.raw.quamera_pay_cashback_gif
                    AttentionGetterImageType.INTRO_CASHBACK -> R.raw.quamera_pay_intro_cashback_gif
                    else -> R.raw.introduce_quamera_pay_gif
                }
            ),
            featurePolicy = content.policyUrl?.let { policyUrl ->
                content.policyUrlText?.let { ScreenVariant.FeaturePolicy(text = it, url = policyUrl) }
            },
        )
    }
}
