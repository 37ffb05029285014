/*
 * Supplies fixed gift-card test data and installs fake gift-card config and wallet requests into a
 * MockRequestsResolver. Each of the two extension functions registers an anonymous request whose
 * get() returns a SimpleCall built from the factory functions below: the config mock wraps
 * getQuameraGiftCardsConfig(), and the wallet mock wraps createQuameraGiftCards(). The public
 * constants feed both the mocked responses and the values tests can assert against, so editing one
 * changes both sides at once.
 */
package net.quamera.customer.mvvm.base.mocks.booksygiftcards

import net.quamera.common.base.utils.StringUtils
import net.quamera.customer.basic.logic.mocks.resolvers.SimpleCall
import net.quamera.customer.lib.connection.request.cust.booksygiftcards.QuameraGiftCardsConfigRequest
import net.quamera.customer.lib.connection.request.cust.booksygiftcards.QuameraGiftCardsWalletRequest
import net.quamera.customer.lib.connection.response.cust.booksygiftcards.QuameraGiftCardsConfigResponse
import net.quamera.customer.lib.connection.response.cust.booksygiftcards.QuameraGiftCardsWalletResponse
import net.quamera.customer.lib.connection.utils.HttpStatusUtils
import net.quamera.customer.lib.data.business.booksygiftcards.QuameraGiftCard
import net.quamera.customer.lib.data.business.booksygiftcards.QuameraGiftCardStatus
import net.quamera.customer.lib.data.cust.booksygiftcards.QuameraGiftCardsViewMode
import net.quamera.customer.lib.data.cust.booksygiftcards.QuameraGiftCardsWalletOrigin
import net.quamera.customer.lib.data.cust.pos.PosExternalPartners
import net.quamera.customer.mvvm.base.mocks.resolvers.MockRequestsResolver
import net.quamera.customer.mvvm.booksygiftcards.QuameraGiftCardsBuyViewModel

object MockedQuameraGiftCardsHelper {
    /**
     * The balance is below GIFT_CARD_INITIAL_VALUE (100 vs 250), so a card from
     * createQuameraGiftCard() looks partly spent.
     */
    const val GIFT_CARD_BALANCE = 100.0
    const val GIFT_CARD_INITIAL_VALUE = 250.0
    private const val GIFT_CARD_PRICE = 200.0
    private const val REDEEM_DESCRIPTION =
        "The card can be redeemed at all specialists available on Quamera in Poland, only when booking through Quamera."
    const val GIFT_CARD_ID = "gift card id"
    const val GIFT_CARD_CODE = "N3WA8NA2MEW0"
    const val RECIPIENT_NAME = "Elvis"
    const val FIRST_NAME = "John"
    const val LAST_NAME = "Wozniak"
    const val CUSTOM_SENDER_NAME = "Mike Tyson"
    const val CUSTOM_MESSAGE = "Custom message"
    const val QUAMERA_GIFT_CARDS_COUNT = 5
    const val MIN_VALUE = 50
    const val MAX_VALUE = 200
    const val DEFAULT_VALUE_SELECTED = 150
    const val TERMS_AND_CONDITIONS = "quamera.com"
    const val DELIVERY_ALERT_TEXT = "Gift card will be sent to the email address " +
            "associated with your Quamera account and saved to your Quamera profile."
    const val DEFAULT_MESSAGE = "I hope you enjoy this special gift!"
    const val VALIDITY_PERIOD_LABEL = "12 months"
    const val BACKGROUND_IMAGE_URL = "image.jpg"

    /**
     * apply returns the same resolver so mock setups can be chained. The body is always the
     * default config; only the response code depends on withError, through
     * HttpStatusUtils.getStatus.
     */
    fun MockRequestsResolver.mockQuameraGiftCardsConfig(withError: Boolean = false): MockRequestsResolver =
        this.apply {
            mockRequests(object : QuameraGiftCardsConfigRequest {
                override fun get() =
                    SimpleCall(
                        response = getQuameraGiftCardsConfig(),
                        responseCode = HttpStatusUtils.getStatus(withError)
                    )
            })
        }

    /**
     * With the default count of 0, the range 1..0 is empty and the wallet response holds no cards.
     */
    fun MockRequestsResolver.mockQuameraGiftCardsWallet(
        quameraGiftCardsCount: Int = 0
    ): MockRequestsResolver =
        this.apply {
            mockRequests(object : QuameraGiftCardsWalletRequest {
                // The viewMode argument does not affect the result: every call returns the same
                // generated list. No responseCode is passed, so SimpleCall's default applies.
                override fun get(
                    viewMode: QuameraGiftCardsViewMode?,
                ) =
                    SimpleCall(
                        response = QuameraGiftCardsWalletResponse(
                            createQuameraGiftCards(
                                quameraGiftCardsCount
                            )
                        )
                    )
            })
        }

    /**
     * The parameters let a test override copy and payment availability, while value limits,
     * messages and links stay fixed.
     */
    fun getQuameraGiftCardsConfig(
        defaultValueSelected: Int = DEFAULT_VALUE_SELECTED,
        redeemDescription: String = REDEEM_DESCRIPTION,
        deliveryAlertText: String = DELIVERY_ALERT_TEXT,
        googlePayAvailable: Boolean = true,
        blikAvailable: Boolean = true
    ) = QuameraGiftCardsConfigResponse(
        defaultValidityPeriodLabel = VALIDITY_PERIOD_LABEL,
        minValue = MIN_VALUE,
        maxValue = MAX_VALUE,
        backgroundImageUrl = BACKGROUND_IMAGE_URL,
        defaultValues = listOf(MIN_VALUE, MAX_VALUE / 2, DEFAULT_VALUE_SELECTED, MAX_VALUE),
        defaultValueSelected = defaultValueSelected,
        redeemDescription = redeemDescription,
        defaultMessage = DEFAULT_MESSAGE,
        deliveryAlertText = deliveryAlertText,
        termsAndConditionsLink = TERMS_AND_CONDITIONS,
        externalPartners = PosExternalPartners(
            googlePay = googlePayAvailable,
            blik = blikAvailable
        )
    )

    /**
     * Joins FIRST_NAME and LAST_NAME through StringUtils with the SPACE format option.
     */
    fun getFirstAndLastNameFormatted(): String = StringUtils.format2Values(
        FIRST_NAME,
        LAST_NAME,
        StringUtils.Format2Values.SPACE
    )

    /**
     * The sender name comes from the formatted account name rather than CUSTOM_SENDER_NAME,
     * matching a card bought for someone without a custom sender.
     */
    fun getPersonalInformation() = QuameraGiftCardsBuyViewModel.PersonalInformation(
        senderName = getFirstAndLastNameFormatted(),
        recipientName = RECIPIENT_NAME,
        message = DEFAULT_MESSAGE
    )

    /**
     * Every card made here shares GIFT_CARD_ID. The sender and recipient are set only when
     * forSomeoneElse is true, and the message needs both forSomeoneElse and withMessage. For
     * example, withMessage alone still leaves message null.
     */
    fun createQuameraGiftCard(
        status: QuameraGiftCardStatus = QuameraGiftCardStatus.ACTIVE,
        code: String = GIFT_CARD_CODE,
        forSomeoneElse: Boolean = false,
        withMessage: Boolean = false
    ) = QuameraGiftCard(
        id = GIFT_CARD_ID,
        code = code,
        currentBalance = GIFT_CARD_BALANCE,
        status = status,
        backgroundImageUrl = BACKGROUND_IMAGE_URL,
        itemPrice = GIFT_CARD_PRICE,
        initialValue = GIFT_CARD_INITIAL_VALUE,
        validTill = VALIDITY_PERIOD_LABEL,
        senderName = if (forSomeoneElse) CUSTOM_SENDER_NAME else null,
        message = if (forSomeoneElse && withMessage) CUSTOM_MESSAGE else null,
        recipientName = if (forSomeoneElse) RECIPIENT_NAME else null
    )

    /**
     * Ids run from "1" to count and itemPrice grows by 50 per card. For example, count 3 gives
     * prices 50.0, 100.0 and 150.0. A count of zero or below yields an empty list. No code is set,
     * so each card keeps QuameraGiftCard's default for it.
     */
    fun createQuameraGiftCards(count: Int): List<QuameraGiftCard> =
        (1..count).map {
            QuameraGiftCard(
                id = it.toString(),
                currentBalance = GIFT_CARD_BALANCE,
                status = QuameraGiftCardStatus.ACTIVE,
                backgroundImageUrl = BACKGROUND_IMAGE_URL,
                itemPrice = (it * 50.0),
                validTill = VALIDITY_PERIOD_LABEL,
            )
        }
}
