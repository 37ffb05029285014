/*
 * Fetches a payments attention getter and turns the answer into the data for one of two screens.
 * The badge path asks for the BUSINESS_DETAILS step with a modal name chosen from the Klarna flag
 * and a feature flag, then navigates to the badge screen only when the answer has content. The
 * appointment path suspends the caller on the request and resumes it with the ScreenVariant that
 * createScreenVariant builds, or with null when the request fails. Each entry point comes as an
 * activity overload and a view model overload, which differ only in what resolves the request and
 * handles navigation.
 */
package net.quamera.customer.utils

import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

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
import net.quamera.customer.mvvm.booksypay.QuameraPayAttentionGetterFromBadgeViewModel
import net.quamera.customer.mvvm.booksypay.QuameraPayAttentionGetterFromBadgeViewModel.EntryDataObject.Image as BadgeImage
import net.quamera.customer.mvvm.payments.PaymentsAttentionGetterViewModel
import net.quamera.customer.mvvm.payments.PaymentsAttentionGetterViewModel.ScreenVariant
import net.quamera.customer.utils.featuremanagement.FeatureFlags

/**
 * Chooses and requests the Quamera Pay attention getter shown by PaymentsAttentionGetterViewModel.
 */
object PaymentsAttentionGetterUtils {

    /**
     * The badge on a business opens the Quamera Pay badge screen with the modal the server sends
     * for it: Klarna's for the Klarna badge, the cashback one while the badge shows cashback,
     * otherwise Quamera Pay's. Nothing opens when the answer has no content.
     */
    @JvmStatic
    fun navigateToAttentionGetterFromBadge(
        activity: BaseActivity,
        businessId: Int,
        source: String,
        externalToolsResolver: ExternalToolsResolver,
        isForKlarna: Boolean,
    ) = activity.resolve(
        requestCall = activity.getRequestEndpoint(PaymentsAttentionGetterRequest::class.java)
            .get(null, AttentionGetterStep.BUSINESS_DETAILS, getBadgeModalName(externalToolsResolver, isForKlarna)),
        callback = { response -> createBadgeEntryDataObject(response, businessId, source)?.let(activity::navigateTo) },
    )

    /**
     * Resolves through the view model; same screen as the BaseActivity overload.
     */
    @JvmStatic
    fun navigateToAttentionGetterFromBadge(
        viewModel: BaseViewModel<*>,
        businessId: Int,
        source: String,
        externalToolsResolver: ExternalToolsResolver,
        isForKlarna: Boolean,
    ) = viewModel.resolve(
        requestCall = viewModel.getRequestEndpoint(PaymentsAttentionGetterRequest::class.java)
            .get(null, AttentionGetterStep.BUSINESS_DETAILS, getBadgeModalName(externalToolsResolver, isForKlarna)),
        callback = { response -> createBadgeEntryDataObject(response, businessId, source)?.let(viewModel::navigateTo) },
    )

    /**
     * Follows the badge: the cashback flag is the one that gives the badge its cashback text.
     */
    private fun getBadgeModalName(externalToolsResolver: ExternalToolsResolver, isForKlarna: Boolean) = when {
        // Klarna is checked first, so a Klarna badge asks for the Klarna modal even while the
        // cashback flag is on.
        isForKlarna -> PaymentsAttentionGetterRequest.NAME_KLARNA_MODAL
        // The flag is read on every badge tap, so a flag change applies to the next request.
        externalToolsResolver.featureFlagsGet(FeatureFlags.FEATURE_QUAMERA_PAY_BADGE_CASHBACK_ONGOING) ->
            PaymentsAttentionGetterRequest.NAME_CASHBACK_MODAL
        else -> PaymentsAttentionGetterRequest.NAME_QUAMERA_PAY_MODAL
    }

    /**
     * The first image's type picks the artwork of the screen's three kinds; the policy needs both
     * its URL and its text.
     */
    private fun createBadgeEntryDataObject(
        response: PaymentsAttentionGetterResponse,
        businessId: Int,
        source: String,
    ): QuameraPayAttentionGetterFromBadgeViewModel.EntryDataObject? {
        val content = response.content ?: return null
        // Title and modal type fall back to empty strings, so the screen gets no null text from a
        // partial answer.
        return QuameraPayAttentionGetterFromBadgeViewModel.EntryDataObject(
            image = when (content.images?.firstOrNull()?.type) {
                // Both Klarna country types share one drawable drawn over the waves background.
                // Among the plain Quamera Pay modals, only the Polish type has its own drawable.
                AttentionGetterImageType.KLARNA_MODAL_PL, AttentionGetterImageType.KLARNA_MODAL_US ->
                    BadgeImage.DrawableWithWavesBackground(R.drawable.quamera_pay_x_klarna)
                AttentionGetterImageType.CASHBACK_MODAL_PL, AttentionGetterImageType.CASHBACK_MODAL_US ->
                    BadgeImage.Animation(R.raw.quamera_pay_cashback_from_attention_getter)
                // Any other type, a null image list or an empty one all fall back to the generic
                // introduction animation.
                AttentionGetterImageType.QUAMERA_PAY_MODAL_PL -> BadgeImage.Drawable(R.drawable.quamera_pay_modal_from_badge_pl)
                else -> BadgeImage.Animation(R.raw.introduce_quamera_pay_no_logo)
            },
            title = content.title.orEmpty(),
            description = content.getDescription(),
            policy = content.policyUrl?.let { policyUrl ->
                content.policyUrlText?.let { QuameraPayAttentionGetterFromBadgeViewModel.EntryDataObject.Policy(text = it, url = policyUrl) }
            },
            businessId = businessId,
            clickSource = source,
            modalType = response.metadata?.analytics?.modalType.orEmpty(),
        )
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
        // This path always asks for the APPOINTMENT_CONFIRMED step with the fallback screen
        // enabled. A content-less answer still gives QuameraPayFallbackScreen, so with Quamera Pay
        // available the result is null only when the request fails.
        requestForQuameraPayAttentionGetter(
            viewModel = viewModel,
            data = data,
            attentionGetterStep = AttentionGetterStep.APPOINTMENT_CONFIRMED,
            showEcosystemScreen = true,
        )
    } else {
        // A null availability counts as unavailable, because the check compares with true.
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

    /**
     * Called only from the success callbacks, so a failed request never reaches this point.
     * Example: showEcosystemScreen true with null content gives QuameraPayFallbackScreen carrying
     * the caller's QuameraPayData unchanged.
     */
    private fun createScreenVariant(
        response: PaymentsAttentionGetterResponse,
        data: ScreenVariant.QuameraPayData,
        showEcosystemScreen: Boolean,
    ): ScreenVariant? {
        // Only a missing content block triggers the fallback; content with empty fields still
        // builds the API screen below.
        val content = response.content
            ?: return if (showEcosystemScreen) ScreenVariant.QuameraPayFallbackScreen(data) else null
        // Modal version, window state, step and the second button stay null when the server leaves
        // them out. Title, modal type and the proceed button text become empty strings instead.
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
                    // Unlike the badge screen, this image is always an animation: only the two
                    // cashback types pick their own, and every other type, or no image, shows the
                    // introduction animation.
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
