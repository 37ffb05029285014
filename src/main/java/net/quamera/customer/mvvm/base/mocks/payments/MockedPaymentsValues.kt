/*
 * Defines shared sample payment values: tip presets, a Google Pay method built from a token, ids
 * and amounts, attention-getter screen variants for the pay and gift-card screens, and BLIK codes.
 * Everything is built once, when the object is first used, and the public values are derived from
 * private constants. For example, each PosPaymentTip is made from its rate, text, number and
 * label. MockedPaymentOptionsHelper reads DEFAULT_TIP and TRANSACTION_VALUE as its defaults.
 */
package net.quamera.customer.mvvm.base.mocks.payments

import net.quamera.customer.R
import net.quamera.customer.basic.logic.utils.analytics.AnalyticsConstants
import net.quamera.customer.lib.data.TimeInterval
import net.quamera.customer.lib.data.cust.pos.PosExternalPaymentMethod
import net.quamera.customer.lib.data.cust.pos.PosPaymentTip
import net.quamera.customer.mvvm.payments.PaymentsAttentionGetterViewModel
import net.quamera.customer.utils.QuameraGiftCardsUtils

object MockedPaymentsValues {
    private const val DEFAULT_TIP_RATE = 20.0
    private const val DEFAULT_TIP_AMOUNT = 31.0
    const val DEFAULT_GPAY_TOKEN = "stripeToken"
    /**
     * Built from DEFAULT_GPAY_TOKEN, so a check on the token this method carries can compare
     * against that constant.
     */
    val DEFAULT_GPAY_PAYMENT_METHOD =
        PosExternalPaymentMethod.createForGooglePay(token = DEFAULT_GPAY_TOKEN)
    private const val DEFAULT_TIP_AMOUNT_TEXT = "$31.00"
    private const val DEFAULT_TIP_LABEL = "20%"

    private const val APPOINTMENT_ID = 1
    const val CANCELLATION_FEE_ID = 210211

    /**
     * This is the only preset with default = true, and the other two fall back to the constructor
     * default. amount is display text and amountUnformatted is the number, kept in step by hand:
     * "$31.00" goes with 31.0.
     */
    val DEFAULT_TIP = PosPaymentTip(
        rate = DEFAULT_TIP_RATE,
        default = true,
        amount = DEFAULT_TIP_AMOUNT_TEXT,
        amountUnformatted = DEFAULT_TIP_AMOUNT,
        label = DEFAULT_TIP_LABEL
    )

    private const val FIRST_TIP_AMOUNT_TEXT = "$7.75"
    private const val FIRST_TIP_RATE = 5.0
    private const val FIRST_TIP_AMOUNT = 7.75
    private const val FIRST_TIP_LABEL = "5%"
    /**
     * Each of the three tip amounts is its rate applied to 155: 5% gives 7.75, 10% gives 15.5 and
     * 20% gives 31.0.
     */
    val FIRST_TIP = PosPaymentTip(
        rate = FIRST_TIP_RATE,
        amount = FIRST_TIP_AMOUNT_TEXT,
        amountUnformatted = FIRST_TIP_AMOUNT,
        label = FIRST_TIP_LABEL
    )
    private const val SECOND_TIP_AMOUNT_TEXT = "$15.5"
    private const val SECOND_TIP_RATE = 10.0
    private const val SECOND_TIP_AMOUNT = 15.5
    private const val SECOND_TIP_LABEL = "10%"
    val SECOND_TIP = PosPaymentTip(
        rate = SECOND_TIP_RATE,
        amount = SECOND_TIP_AMOUNT_TEXT,
        amountUnformatted = SECOND_TIP_AMOUNT,
        label = SECOND_TIP_LABEL
    )
    /**
     * The default comes first, then 5% and 10%, so the list is not ordered by rate and index 0 is
     * DEFAULT_TIP.
     */
    val DEFAULT_TIPS_LIST = listOf(DEFAULT_TIP, FIRST_TIP, SECOND_TIP)
    private val BOOKING_SOURCE = AnalyticsConstants.BookingSource.BookingConfirmed
    private const val DEFAULT_QUAMERA_PAY_TIME_INTERVAL_DAYS = 3
    val DEFAULT_QUAMERA_PAY_TIME_INTERVAL =
        TimeInterval(days = DEFAULT_QUAMERA_PAY_TIME_INTERVAL_DAYS)

    const val TRANSACTION_VALUE = 50.0
    const val TRANSACTION_ID = 210210
    const val CLICK_SOURCE = "click_source"
    private const val BUSINESS_ID = 1

    const val STRIPE_KEY = "stripe_key"

    private const val ATTENTION_GETTER_TITLE = "Title"
    private const val ATTENTION_GETTER_DESCRIPTION = "Description"
    private const val SECOND_BUTTON_TEXT = "Not now"
    private const val PRIMARY_BUTTON_TEXT = "Done"
    private const val FEATURE_POLICY_TEXT = "Cashback policy"

    /**
     * quameraPayFromApiScreenVariant shares this instance, so both carry the same appointment,
     * business and click source.
     */
    val quameraData =
        PaymentsAttentionGetterViewModel.ScreenVariant.QuameraPayData(
            appointmentId = APPOINTMENT_ID,
            businessId = BUSINESS_ID,
            bookingSource = BOOKING_SOURCE,
            clickSource = CLICK_SOURCE
        )

    /**
     * It uses the same title, description and button texts as quameraGiftCardsVariant. Only this
     * variant adds the pay data, the open-window flag, an image and a feature policy.
     */
    val quameraPayFromApiScreenVariant =
        PaymentsAttentionGetterViewModel.ScreenVariant.QuameraPayFromApi(
            quameraPayData = quameraData,
            modalType = "",
            modalTypeVersion = "",
            isQuameraPayWindowOpen = true,
            title = ATTENTION_GETTER_TITLE,
            description = ATTENTION_GETTER_DESCRIPTION,
            secondButtonText = SECOND_BUTTON_TEXT,
            proceedButtonText = PRIMARY_BUTTON_TEXT,
            image = PaymentsAttentionGetterViewModel.ScreenVariant.Image.Drawable(R.drawable.example_avatar_image),
            featurePolicy = PaymentsAttentionGetterViewModel.ScreenVariant.FeaturePolicy(
                text = FEATURE_POLICY_TEXT,
                url = ""
            )
        )

    /**
     * Uses the REGULAR attention-getter version and passes no image, feature policy or pay data.
     */
    val quameraGiftCardsVariant =
        PaymentsAttentionGetterViewModel.ScreenVariant.QuameraGiftCards(
            attentionGetterVersion = QuameraGiftCardsUtils.AttentionGetterVersion.REGULAR,
            title = ATTENTION_GETTER_TITLE,
            description = ATTENTION_GETTER_DESCRIPTION,
            proceedButtonText = PRIMARY_BUTTON_TEXT,
            secondButtonText = SECOND_BUTTON_TEXT,
        )

    const val PLATFORM_FEE_VALUE = 5.0

    /**
     * The valid code is six zeros, "000000". The invalid code drops one character, leaving five,
     * so it differs from the valid one only in length.
     */
    val VALID_BLIK_CODE = "0".repeat(6)
    val INVALID_BLIK_CODE = VALID_BLIK_CODE.drop(1)
}
