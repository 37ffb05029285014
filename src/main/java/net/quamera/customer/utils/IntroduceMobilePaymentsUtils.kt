/*
 * Decides which mobile-payment attention-getter screen, if any, to show around booking and
 * checkout, and builds the matching ScreenVariant. The main entry point,
 * selectProperIntroduceMobilePaymentVariantIfNeeded, first tries a QuameraPay screen from the
 * server, then a gift-cards screen, and otherwise picks a local card or autopay variant from the
 * user's payment methods and account. How often screens appear is tracked in CacheResolver:
 * per-screen integer counters cap shows at five, and per-screen boolean flags that flip on each
 * check make eligible screens appear every other time. Network lookups are wrapped in
 * suspendCoroutine so callers can await a single nullable variant.
 */
package net.quamera.customer.utils

import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

import net.quamera.customer.R
import net.quamera.customer.activities.base.BaseActivity
import net.quamera.customer.lib.connection.request.cust.booksygiftcards.QuameraGiftCardsAttentionGetterRequest
import net.quamera.customer.lib.connection.request.cust.payments.IntroduceMobilePaymentRequest
import net.quamera.customer.lib.connection.response.cust.booking.QuameraPay
import net.quamera.customer.lib.connection.response.cust.payments.IntroduceMobilePaymentResponse
import net.quamera.customer.lib.connection.response.cust.pos.PaymentMethodsResponse
import net.quamera.customer.lib.data.payments.attentiongetters.AttentionGetterContent
import net.quamera.customer.lib.data.payments.attentiongetters.AttentionGetterImageType
import net.quamera.customer.lib.data.payments.attentiongetters.AttentionGetterStep
import net.quamera.customer.mvvm.base.BaseViewModel
import net.quamera.customer.mvvm.base.resolvers.CacheResolver
import net.quamera.customer.mvvm.base.resolvers.ExternalToolsResolver
import net.quamera.customer.mvvm.payments.IntroduceMobilePaymentViewModel
import net.quamera.customer.utils.featuremanagement.FeatureFlags

@Suppress("TooManyFunctions")
object IntroduceMobilePaymentsUtils {
    /**
     * Shared cap for every counted screen. A screen stays eligible while its stored count is 0 to
     * 4 and stops once the count reaches 5.
     */
    private const val MAX_INTRODUCE_MOBILE_PAYMENTS_SCREEN_SHOW_COUNT = 5

    /**
     * The && chain short-circuits, so the skip flag flips only when autopay is off and the count
     * is under the cap. The hide feature flag is checked after the flip, so the flag still toggles
     * when that feature flag hides the screen. Example: with count 0 and flag false, the call
     * returns true and stores flag true and count 1; the next call reads true, returns false and
     * stores flag false.
     */
    @JvmStatic
    fun shouldShowIntroduceMobilePaymentAfterCheckoutScreen(
        resolver: CacheResolver,
        externalToolsResolver: ExternalToolsResolver
    ) = (!isAutoPayEnabled(resolver) &&
            isMaxShownNumberExceeded(
                resolver = resolver,
                cacheValueKey = "introduce_mobile_payment_pba_checkout_count",
            ) && !shouldSkipScreen(
                resolver = resolver,
                cacheValueKey = "skip_introduce_mobile_payment_pba_checkout",
            ) && !externalToolsResolver.featureFlagsGet(FeatureFlags.FEATURE_HIDE_COLLECTING_CARD_ATTENTION_GETTERS)).also { shouldShow ->
        if (shouldShow) {
            // Counted only when the screen is actually returned as shown, so skipped calls don't
            // use up the five allowed shows.
            addToScreenCount(
                resolver = resolver,
                cacheValueKey = "introduce_mobile_payment_pba_checkout_count",
            )
        }
    }

    /**
     * Resolves to a gift-cards variant built from the server content, or to null when the response
     * has no content or the request fails. Each path resumes the continuation exactly once.
     */
    private suspend fun requestForQuameraGiftCardsAttentionGetter(viewModel: BaseViewModel<*>) =
        suspendCoroutine<IntroduceMobilePaymentViewModel.ScreenVariant?> { continuation ->
            viewModel.resolve(
                requestCall = viewModel.getRequestEndpoint(QuameraGiftCardsAttentionGetterRequest::class.java).get(),
                callback = { response ->
                    response.content?.let {
                        continuation.resume(
                            value = IntroduceMobilePaymentViewModel.ScreenVariant.QuameraGiftCards(
                                attentionGetterVersion = when (it.images?.firstOrNull()?.type) {
                                    // Only the first image's type picks the seasonal version. A
                                    // missing image list or any other type gives REGULAR.
                                    AttentionGetterImageType.BGC_HALLOWEEN -> QuameraGiftCardsUtils.AttentionGetterVersion.HALLOWEEN
                                    AttentionGetterImageType.BGC_MIKOLAJKI -> QuameraGiftCardsUtils.AttentionGetterVersion.MIKOLAJKI
                                    AttentionGetterImageType.BGC_FIRST_WINTER -> QuameraGiftCardsUtils.AttentionGetterVersion.FIRST_WINTER
                                    AttentionGetterImageType.BGC_CHRISTMAS -> QuameraGiftCardsUtils.AttentionGetterVersion.CHRISTMAS
                                    else -> QuameraGiftCardsUtils.AttentionGetterVersion.REGULAR
                                },
                                title = it.title.orEmpty(),
                                description = it.getDescription(true),
                                secondButtonText = it.buttons?.secondary?.displayName,
                                proceedButtonText = it.buttons?.primary?.displayName.orEmpty()
                            )
                        )
                    } ?: continuation.resume(value = null)
                },
                errorCallback = {
                    continuation.resume(value = null)
                }
            )
        }

    /**
     * A missing logged-in account counts as autopay off, because null == true is false.
     */
    private fun isAutoPayEnabled(resolver: CacheResolver) = resolver.loggedInAccount?.paymentAutoAccept == true

    /**
     * A null paymentMethods list counts as zero cards.
     */
    private fun isAtLeastOneCardAdded(response: PaymentMethodsResponse) = (response.paymentMethods?.size ?: 0) > 0

    /**
     * Returns true while the stored count is below the cap, meaning the screen may still be shown.
     * It reads the count but does not change it.
     */
    private fun isMaxShownNumberExceeded(resolver: CacheResolver, cacheValueKey: String) =
        resolver.getInt(cacheValueKey) < MAX_INTRODUCE_MOBILE_PAYMENTS_SCREEN_SHOW_COUNT

    // Returns the stored flag and flips it, so the screen is skipped every other time
    private fun shouldSkipScreen(resolver: CacheResolver, cacheValueKey: String): Boolean {
        val shouldSkip = resolver.getFlag(cacheValueKey)

        resolver.setFlag(cacheValueKey, !shouldSkip)

        return shouldSkip
    }

    /**
     * Activity-based twin of the BaseViewModel overload below, with the same result rules: a
     * variant built from content, the fallback screen or null when content is empty, and null on
     * request errors.
     */
    suspend fun requestForQuameraPayAttentionGetter(
        activity: BaseActivity,
        quameraPayData: IntroduceMobilePaymentViewModel.ScreenVariant.QuameraPayData,
        attentionGetterStep: AttentionGetterStep,
        withFallbackScreen: Boolean,
    ) = suspendCoroutine<IntroduceMobilePaymentViewModel.ScreenVariant?> { continuation ->
        activity.resolve(
            requestCall = activity.getRequestEndpoint(IntroduceMobilePaymentRequest::class.java).get(
                appointmentId = quameraPayData.appointmentId,
                step = attentionGetterStep,
            ),
            callback = { response ->
                val content = response.content

                if (content != null) {
                    continuation.resume(
                        createQuameraPayScreenVariantFromApi(
                            content = content,
                            response = response,
                            quameraPayData = quameraPayData,
                        )
                    )
                } else {
                    // With no content, withFallbackScreen chooses between a generic QuameraPay
                    // fallback screen and null.
                    continuation.resume(
                        value = if (withFallbackScreen) {
                            IntroduceMobilePaymentViewModel.ScreenVariant.QuameraPayFallbackScreen(
                                quameraPayData = quameraPayData,
                            )
                        } else {
                            null
                        },
                    )
                }
            },
            errorCallback = { continuation.resume(null) },
        )
    }

    /**
     * Maps a variant to the screen name sent with events. The add-card screens share one name and
     * the two autopay screens share another, while every other variant, QuameraPay and gift cards
     * included, gives null.
     */
    fun getProperScreenNameForEvent(screenVariant: IntroduceMobilePaymentViewModel.ScreenVariant) =
        when (screenVariant) {
            is IntroduceMobilePaymentViewModel.ScreenVariant.NoCard,
            is IntroduceMobilePaymentViewModel.ScreenVariant.NewCardFromSettings,
            -> "add_card_mobile_payments"

            is IntroduceMobilePaymentViewModel.ScreenVariant.CardWithoutAutoPay,
            is IntroduceMobilePaymentViewModel.ScreenVariant.CheckoutWithoutAutoPay,
            -> "enable_autopay"

            else -> null
        }

    /**
     * Unlike the screen name, CardReplacement has its own value here, while CardWithAutoPay and
     * the server-driven variants give null.
     */
    fun getProperWayOfAddingForEvent(screenVariant: IntroduceMobilePaymentViewModel.ScreenVariant) =
        when (screenVariant) {
            is IntroduceMobilePaymentViewModel.ScreenVariant.NoCard ->
                "booking_new_card"

            is IntroduceMobilePaymentViewModel.ScreenVariant.CardWithoutAutoPay ->
                "booking_ap_disabled"

            is IntroduceMobilePaymentViewModel.ScreenVariant.CheckoutWithoutAutoPay ->
                "checkout_ap_disabled"

            is IntroduceMobilePaymentViewModel.ScreenVariant.CardReplacement ->
                "card_replace"

            is IntroduceMobilePaymentViewModel.ScreenVariant.NewCardFromSettings ->
                "settings_new_card"

            else -> null
        }

    /**
     * Needs both the cached config switch and the feature flag. A null config gives false because
     * the let result is compared to true.
     */
    private fun isQuameraGiftCardsEnabled(
        cacheResolver: CacheResolver,
        externalToolsResolver: ExternalToolsResolver,
    ) = cacheResolver.getConfig()?.let { config ->
        config.quameraGiftCardsEnabled && externalToolsResolver.featureFlagsGet(FeatureFlags.FEATURE_QUAMERA_GIFT_CARDS_ATTENTION_GETTER)
    } == true

    /**
     * Applies only when the user has no card. When a card exists, the check stops at the first
     * term, so this screen's skip flag is left untouched.
     */
    private fun validateNoCardScreenVariant(response: PaymentMethodsResponse, resolver: CacheResolver) =
        !isAtLeastOneCardAdded(response) && isMaxShownNumberExceeded(
            resolver = resolver,
            cacheValueKey = "introduce_mobile_payment_booking_without_card_count",
        ) && !shouldSkipScreen(
            resolver = resolver,
            cacheValueKey = "skip_introduce_mobile_payment_booking_without_card",
        )

    /**
     * Needs a card, autopay off, a count under the cap and a turn that isn't skipped. The skip
     * flag flips only after the first three conditions pass.
     */
    private fun validateCardWithoutAutoPayScreenVariant(response: PaymentMethodsResponse, resolver: CacheResolver) =
        isAtLeastOneCardAdded(response) && !isAutoPayEnabled(resolver) && isMaxShownNumberExceeded(
            resolver = resolver,
            cacheValueKey = "introduce_mobile_payment_booking_card_without_autopay_count",
        ) && !shouldSkipScreen(
            resolver = resolver,
            cacheValueKey = "skip_introduce_mobile_payment_booking_card_without_autopay",
        )

    /**
     * Has no counter or skip flag, so this variant is returned every time its conditions hold.
     */
    private fun validateCardWithAutoPayScreenVariant(response: PaymentMethodsResponse, resolver: CacheResolver) =
        isAtLeastOneCardAdded(response) && isAutoPayEnabled(resolver)

    /**
     * The order of checks decides the result: QuameraPay first, then gift cards, then the
     * hide-collecting-card feature flag, then the local card variants. Gift cards are requested at
     * most once per call. When the gift-cards branch runs and gives null, the local variants are
     * not tried.
     */
    @JvmStatic
    @SuppressWarnings("LongMethod")
    suspend fun selectProperIntroduceMobilePaymentVariantIfNeeded(
        viewModel: BaseViewModel<*>,
        response: PaymentMethodsResponse,
        quameraPay: QuameraPay?,
        quameraPayData: IntroduceMobilePaymentViewModel.ScreenVariant.QuameraPayData,
        cacheResolver: CacheResolver,
        externalToolsResolver: ExternalToolsResolver,
    ): IntroduceMobilePaymentViewModel.ScreenVariant? = when {
        // QuameraPay wins when it is available. With withFallbackScreen = true, an empty content
        // still gives the fallback screen, so this falls through to gift cards only when the
        // request fails.
        quameraPay?.isAvailable == true -> requestForQuameraPayAttentionGetter(
            viewModel = viewModel,
            quameraPayData = quameraPayData,
            attentionGetterStep = AttentionGetterStep.BEFORE_PAYMENT,
            withFallbackScreen = true,
        ) ?: if (isQuameraGiftCardsEnabled(cacheResolver, externalToolsResolver)) {
            requestForQuameraGiftCardsAttentionGetter(viewModel)
        } else {
            // QuameraPay gave nothing and gift cards are off, so no screen is offered, even if the
            // local card checks would pass.
            null
        }

        else -> if (isQuameraGiftCardsEnabled(cacheResolver, externalToolsResolver)) {
            requestForQuameraGiftCardsAttentionGetter(viewModel)
        } else if (externalToolsResolver.featureFlagsGet(FeatureFlags.FEATURE_HIDE_COLLECTING_CARD_ATTENTION_GETTERS)) {
            // The hide feature flag suppresses all local card variants here, before any counter or
            // skip flag is touched.
            null
        } else if (validateNoCardScreenVariant(response, cacheResolver)) {
            // Example: a user with no card, a count of 2 and a turn that isn't skipped gets
            // NoCard, and the count becomes 3. After two more shows the count reaches 5 and NoCard
            // stops.
            addToScreenCount(cacheResolver, "introduce_mobile_payment_booking_without_card_count")
            IntroduceMobilePaymentViewModel.ScreenVariant.NoCard()
        } else if (validateCardWithAutoPayScreenVariant(response, cacheResolver)) {
            // Reached only when the no-card check failed, and it returns at once for a user with a
            // card and autopay on. This variant is not counted.
            IntroduceMobilePaymentViewModel.ScreenVariant.CardWithAutoPay()
        } else if (validateCardWithoutAutoPayScreenVariant(response, cacheResolver)) {
            addToScreenCount(cacheResolver, "introduce_mobile_payment_booking_card_without_autopay_count")
            IntroduceMobilePaymentViewModel.ScreenVariant.CardWithoutAutoPay()
        } else {
            // Also reached when the user has no card but the NoCard count is at the cap or this
            // turn was skipped.
            null
        }
    }

    /**
     * The BaseViewModel overload used by the selector. The selector passes withFallbackScreen as
     * true, so there it returns null only on a request error.
     */
    suspend fun requestForQuameraPayAttentionGetter(
        viewModel: BaseViewModel<*>,
        quameraPayData: IntroduceMobilePaymentViewModel.ScreenVariant.QuameraPayData,
        attentionGetterStep: AttentionGetterStep,
        withFallbackScreen: Boolean,
    ) = suspendCoroutine<IntroduceMobilePaymentViewModel.ScreenVariant?> { continuation ->
        viewModel.resolve(
            requestCall = viewModel.getRequestEndpoint(IntroduceMobilePaymentRequest::class.java).get(
                appointmentId = quameraPayData.appointmentId,
                step = attentionGetterStep,
            ),
            callback = { response ->
                val content = response.content

                if (content != null) {
                    // Non-null content always yields a QuameraPayFromApi variant, whatever
                    // withFallbackScreen is.
                    continuation.resume(
                        createQuameraPayScreenVariantFromApi(
                            content = content,
                            response = response,
                            quameraPayData = quameraPayData,
                        )
                    )
                } else {
                    continuation.resume(
                        value = if (withFallbackScreen) {
                            IntroduceMobilePaymentViewModel.ScreenVariant.QuameraPayFallbackScreen(
                                quameraPayData = quameraPayData,
                            )
                        } else {
                            null
                        },
                    )
                }
            },
            errorCallback = { continuation.resume(null) },
        )
    }

    /**
     * Read-modify-write of the stored counter, so a stored 2 becomes 3. Nothing here caps the
     * value; callers check eligibility against the cap before calling.
     */
    private fun addToScreenCount(resolver: CacheResolver, cacheValueKey: String) {
        resolver.commitInt(
            flagName = cacheValueKey,
            number = resolver.getInt(cacheValueKey) + 1,
        )
    }

    /**
     * Builds the variant from two sources. The content supplies the title and buttons, with
     * empty-string defaults for the title and primary button. The response metadata supplies the
     * analytics fields and payment-window availability, and the response's attention getter
     * supplies the step.
     */
    fun createQuameraPayScreenVariantFromApi(
        content: AttentionGetterContent,
        response: IntroduceMobilePaymentResponse,
        quameraPayData: IntroduceMobilePaymentViewModel.ScreenVariant.QuameraPayData,
    ) = IntroduceMobilePaymentViewModel.ScreenVariant.QuameraPayFromApi(
        quameraPayData = quameraPayData,
        modalType = response.metadata?.analytics?.modalType.orEmpty(),
        modalTypeVersion = response.metadata?.analytics?.modalTypeVersion,
        isQuameraPayWindowOpen = response.metadata?.quameraPayAvailability?.isPaymentWindowOpen,
        step = response.attentionGetter?.step,
        title = content.title.orEmpty(),
        description = content.getDescription(),
        secondButtonText = content.buttons?.secondary?.displayName,
        proceedButtonText = content.buttons?.primary?.displayName.orEmpty(),
        image = IntroduceMobilePaymentViewModel.ScreenVariant.Image.Animation(
            when (response.content?.images?.firstOrNull()?.type) {
                // The animation is chosen from the first image of response.content. The two
                // cashback types get their own animations, and any other type, or no image, uses
                // the general intro animation.
                AttentionGetterImageType.CASHBACK -> R.raw.quamera_pay_cashback_gif
                AttentionGetterImageType.INTRO_CASHBACK -> R.raw.quamera_pay_intro_cashback_gif
                else -> R.raw.introduce_quamera_pay_gif
            }
        ),
        featurePolicy = content.policyUrl?.let { policyUrl ->
            content.policyUrlText?.let {
                // A policy link is attached only when both the URL and its text are present. If
                // either is missing, featurePolicy is null.
                IntroduceMobilePaymentViewModel.ScreenVariant.FeaturePolicy(
                    text = it,
                    url = policyUrl,
                )
            }
        }
    )
}
