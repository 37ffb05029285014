/*
 * Builds fixed sample gift card data for the customer app's gift card screens: domain objects
 * (templates, vouchers, simple vouchers, services, business details) and the view parameter
 * objects those screens take. Most values come from the constants below, so tests can compare
 * rendered output with the same constants. Lists are built by taking one voucher or template made
 * from the constants and then adding generated items whose ids come from three counters on the
 * object. These counters only ever increase and are never reset, so every call changes which ids
 * later calls hand out. The list, template and voucher builders all draw their services from
 * getVoucherServices, so each of those calls also moves the service variant counter forward.
 */
package net.quamera.customer.mvvm.base.mocks.giftcards

import net.quamera.common.base.utils.StringUtils
import net.quamera.common.ui.cards.GiftCardParams
import net.quamera.customer.R
import net.quamera.customer.lib.data.business.giftcards.Voucher
import net.quamera.customer.lib.data.business.giftcards.VoucherBusinessDetails
import net.quamera.customer.lib.data.business.giftcards.VoucherService
import net.quamera.customer.lib.data.business.giftcards.VoucherSimple
import net.quamera.customer.lib.data.business.giftcards.VoucherStatus
import net.quamera.customer.lib.data.business.giftcards.VoucherTemplate
import net.quamera.customer.mvvm.base.mocks.resolvers.MockCacheResolver
import net.quamera.customer.mvvm.base.mocks.resolvers.MockResourcesResolver
import net.quamera.customer.mvvm.giftcards.GiftCardDetailsViewModel
import net.quamera.customer.mvvm.giftcards.GiftCardsWalletDetailsViewModel
import net.quamera.customer.utils.views.createFrontSide
import net.quamera.customer.views.compose.giftcards.GiftCardBusinessInformationParams
import net.quamera.customer.views.compose.giftcards.GiftCardDescriptionParams
import net.quamera.customer.views.compose.giftcards.GiftCardInformationParams
import net.quamera.customer.views.compose.giftcards.GiftCardsListParams
import net.quamera.customer.views.compose.giftcards.ShowServicesNamesType

/**
 * A singleton, so the id counters below are shared by every caller in the process for as long as
 * it runs.
 */
object MockedGiftCardsHelper {
    const val GIFT_CARD_CODE: String = "5701234567899"
    const val GIFT_CARD_BALANCE: Double = 50.0

    private const val GIFT_CARD_STATUS_LABEL: String = "gift_cards_status"
    const val GIFT_CARD_ACTIVE_STATUS_LABEL: String = "Active"
    const val GIFT_CARD_EXPIRED_STATUS_LABEL: String = "Expired"

    private const val GIFT_CARD_EXPIRED_LABEL: String = "gift_cards_expired"
    const val GIFT_CARD_VALID_FROM: String = "2023-01-01"
    const val GIFT_CARD_VALID_TILL: String = "2024-01-01"
    /**
     * Holds the unformatted date, so the wallet details expiry text is the raw valid-till string.
     */
    private const val GIFT_CARD_VALID_TILL_FORMATTED: String = GIFT_CARD_VALID_TILL
    private const val GIFT_CARD_BALANCE_LABEL: String = "gift_cards_balance"
    /**
     * Expected display forms are hard-coded here and are not derived from the matching numeric
     * constants by any formatter.
     */
    private const val GIFT_CARD_BALANCE_FORMATTED: String = "$50.00"

    private const val GIFT_CARD_PURCHASE_PRICE_LABEL: String = "gift_cards_purchase_price"
    const val GIFT_CARD_VALUE: Double = 200.0
    const val GIFT_CARD_VALUE_FORMATTED: String = "$200.00"
    private const val GIFT_CARD_VALUE_LABEL: String = "gift_cards_value"
    const val GIFT_CARD_PRICE: Double = 100.0
    const val GIFT_CARD_PRICE_FORMATTED: String = "$100.00"
    private const val GIFT_CARD_PRICE_LABEL: String = "gift_cards_price"
    const val GIFT_CARD_EXPIRES_AFTER: String = "14 days"
    private const val GIFT_CARD_EXPIRES_AFTER_LABEL: String = "gift_cards_expires_after"
    /**
     * Combines the label key, a colon and the duration into one string, for example
     * "gift_cards_expires_after: 14 days".
     */
    const val GIFT_CARD_EXPIRES_AFTER_FORMATTED: String = "$GIFT_CARD_EXPIRES_AFTER_LABEL: $GIFT_CARD_EXPIRES_AFTER"

    const val GIFT_CARD_ID: Int = 2000
    const val GIFT_CARD_NAME: String = "Gift Card name"
    const val GIFT_CARD_BACKGROUND_IMAGE_URL: String = "Gift Card background url"
    const val GIFT_CARD_DESCRIPTION: String = "Gift Card description"
    /**
     * getShowMoreServicesNamesType also divides this by two to get the count it shows.
     */
    const val GIFT_CARDS_COUNT: Int = 10
    const val VOUCHER_SERVICES_COUNT: Int = 10

    const val BUSINESS_ID: Int = 1000
    const val BUSINESS_NAME: String = "Gift Card business name"
    const val BUSINESS_ADDRESS: String = "Gift Card business address"
    const val BUSINESS_LOGO_URL: String = "Gift Card business logo url"
    const val GIFT_CARD_PAYMENT_DETAILS: String = "Please make the payment by BLIK transfer to the number 600 XXX XXX" +
            " or to the bank account number: 57 1050 0000 XXXX XXXXX XXXX"

    /**
     * Starts at 1 and is used only for templates after the first, which takes GIFT_CARD_ID
     * instead.
     */
    private var voucherTemplateId: Int = 1
    /**
     * Starts at 1. Only the generated services take their ids from it; the first service always
     * has id 0.
     */
    private var voucherServiceVariantId: Int = 1
    /**
     * Starts at 1. Only the generated simple vouchers take their ids from it; the first one takes
     * GIFT_CARD_ID.
     */
    private var voucherSimpleId: Int = 1

    const val VOUCHER_SERVICE_NAME: String = "Service 0"
    const val VOUCHER_SERVICE_VARIANT_NAME: String = "Service Variant 0"
    const val VOUCHER_SERVICE_VARIANT_DURATION: Int = 150
    /**
     * Lists the first two of the default ten services, then "+ 8" for the 10 - 2 that are not
     * named.
     */
    const val SERVICES_LABEL_DEFAULT: String = "Service 0 $VOUCHER_SERVICE_VARIANT_NAME, " +
            "Service 1 Service Variant 1 + 8"

    /**
     * Id, name, prices and texts are always the constants. Only the number of services changes,
     * and a non-positive servicesCount gives null services.
     */
    fun getVoucherTemplate(
        servicesCount: Int = VOUCHER_SERVICES_COUNT
    ): VoucherTemplate = VoucherTemplate(
        id = GIFT_CARD_ID,
        name = GIFT_CARD_NAME,
        value = GIFT_CARD_VALUE,
        itemPrice = GIFT_CARD_PRICE,
        validTillLabel = GIFT_CARD_EXPIRES_AFTER,
        services = getVoucherServices(servicesCount),
        description = GIFT_CARD_DESCRIPTION,
        backgroundImageUrl = GIFT_CARD_BACKGROUND_IMAGE_URL
    )

    /**
     * Returns an anonymous subclass whose overridden values come from the constants. The three
     * flags pick the status and the list of services.
     */
    fun getVoucher(
        archived: Boolean = false,
        redeemed: Boolean = false,
        servicesCount: Int
    ): Voucher = object : Voucher(
        value = GIFT_CARD_VALUE,
        validFrom = GIFT_CARD_VALID_FROM,
        validTill = GIFT_CARD_VALID_TILL,
        description = GIFT_CARD_DESCRIPTION
    ) {
        override val id: Int = GIFT_CARD_ID
        override val name: String = GIFT_CARD_NAME
        override val code: String = GIFT_CARD_CODE
        override val currentBalance: Double = GIFT_CARD_BALANCE
        // archived is checked before redeemed, so archived = true with redeemed = true gives
        // EXPIRED.
        override val status: VoucherStatus = when {
            archived -> VoucherStatus.EXPIRED
            redeemed -> VoucherStatus.REDEEMED
            else -> VoucherStatus.ACTIVE
        }
        // Looks only at archived, so a voucher that is redeemed but not archived has REDEEMED
        // status and the Active label.
        override val statusLabel: String? =
            if (archived) GIFT_CARD_EXPIRED_STATUS_LABEL else GIFT_CARD_ACTIVE_STATUS_LABEL
        // Each voucher gets its own VoucherBusinessDetails instance, built from the business
        // constants.
        override val business: VoucherBusinessDetails? = getVoucherBusinessDetails()
        override val backgroundImageUrl: String? = GIFT_CARD_BACKGROUND_IMAGE_URL
        override val itemPrice: Double = GIFT_CARD_PRICE
        override val services: List<VoucherService>? = getVoucherServices(servicesCount)
    }

    /**
     * This is always the first entry of getVoucherServices, and its name and variant name match
     * SERVICES_LABEL_DEFAULT and giftCardServicesNames[0].
     */
    fun getVoucherService(): VoucherService = VoucherService(
        serviceVariantId = 0,
        name = VOUCHER_SERVICE_NAME,
        serviceVariantName = VOUCHER_SERVICE_VARIANT_NAME,
        serviceVariantDuration = VOUCHER_SERVICE_VARIANT_DURATION
    )

    fun getGiftCardWithFrontSideParams(
        cacheResolver: MockCacheResolver,
        resourcesResolver: MockResourcesResolver
    ): GiftCardParams {
        // Uses a default template with ten services, which moves the service variant counter
        // forward by nine.
        return GiftCardParams.createFrontSide(
            getVoucherTemplate(),
            businessName = BUSINESS_NAME,
            businessLogoUrl = BUSINESS_LOGO_URL,
            cacheResolver = cacheResolver,
            resourcesResolver = resourcesResolver
        )
    }

    /**
     * The click and scroll-end callbacks do nothing, so list interactions in this data have no
     * effect.
     */
    fun getGiftCardsParams(
        count: Int,
        cacheResolver: MockCacheResolver,
        resourcesResolver: MockResourcesResolver
    ) = GiftCardsListParams.create(
        giftCardTemplates = getVoucherTemplates(count),
        businessName = BUSINESS_NAME,
        businessLogoUrl = BUSINESS_LOGO_URL,
        cacheResolver = cacheResolver,
        resourcesResolver = resourcesResolver,
        onClick = {},
        onScrollEndReached = {}
    )

    fun getGiftCardDetailsDescriptionParams(archived: Boolean = false) = GiftCardDescriptionParams(
        text = GIFT_CARD_DESCRIPTION,
        archived = archived
    )

    fun getBusinessInformationParams(bottomLineVisible: Boolean = true) = GiftCardBusinessInformationParams(
        logoImageUrl = BUSINESS_LOGO_URL,
        name = BUSINESS_NAME,
        address = BUSINESS_ADDRESS,
        bottomLineVisible = bottomLineVisible
    )

    fun getGiftCardDetailsInformationParams() = GiftCardDetailsViewModel.ExtraInformation(
        priceParams = GiftCardInformationParams(
            label = GIFT_CARD_PRICE_LABEL,
            text = GIFT_CARD_PRICE_FORMATTED
        ),
        valueParams = GiftCardInformationParams(
            label = GIFT_CARD_VALUE_LABEL,
            text = GIFT_CARD_VALUE_FORMATTED
        ),
        expiresAfterParams = GiftCardInformationParams(
            label = GIFT_CARD_EXPIRES_AFTER_LABEL,
            text = GIFT_CARD_EXPIRES_AFTER
        )
    )

    /**
     * The archived flag chooses both the status text and the expiry label key. It is passed to
     * every entry except the status one.
     */
    fun getGiftCardsWalletDetailsInformationParams(archived: Boolean) = GiftCardsWalletDetailsViewModel.ExtraInformation(
        statusParams = GiftCardInformationParams(
            label = GIFT_CARD_STATUS_LABEL,
            text = if (archived) GIFT_CARD_EXPIRED_STATUS_LABEL else GIFT_CARD_ACTIVE_STATUS_LABEL
        ),
        expiresAfterParams = GiftCardInformationParams(
            label = if (archived) GIFT_CARD_EXPIRED_LABEL else GIFT_CARD_EXPIRES_AFTER_LABEL,
            text = GIFT_CARD_VALID_TILL_FORMATTED,
            archived = archived
        ),
        balanceParams = GiftCardInformationParams(
            label = GIFT_CARD_BALANCE_LABEL,
            text = GIFT_CARD_BALANCE_FORMATTED,
            archived = archived
        ),
        valueParams = GiftCardInformationParams(
            label = GIFT_CARD_VALUE_LABEL,
            text = GIFT_CARD_VALUE_FORMATTED,
            archived = archived
        ),
        priceParams = GiftCardInformationParams(
            label = GIFT_CARD_PURCHASE_PRICE_LABEL,
            text = GIFT_CARD_PRICE_FORMATTED,
            archived = archived
        )
    )

    fun getShowMoreServicesNamesType(resourcesResolver: MockResourcesResolver) = ShowServicesNamesType.ShowMore(
        text = StringUtils.formatSafe(
            resourcesResolver.getString(R.string.gift_cards_show_more),
            GIFT_CARDS_COUNT / 2
        ),
        icon = R.drawable.control_chevron_down_small,
        onClick = {}
    )

    fun getShowLessServicesNamesType(resourcesResolver: MockResourcesResolver) = ShowServicesNamesType.ShowLess(
        text = resourcesResolver.getString(R.string.gift_cards_show_less),
        icon = R.drawable.control_chevron_up_small,
        onClick = {}
    )

    /**
     * count = 3 gives the constant voucher (balance 50.0), then "Gift Card Simple 1" at 50.0 and
     * "Gift Card Simple 2" at 51.0. When count is 1 or less, only the constant voucher is
     * returned.
     */
    fun getVouchersSimple(
        count: Int,
        archived: Boolean
    ) = getVoucherSimple(archived).let { firstVoucher ->
        mutableListOf<VoucherSimple>().also {
            // The first voucher is built before the list exists, so its services take variant ids
            // from the counter before the generated vouchers do.
            it.add(firstVoucher)
            for (i in 0 until count - 1) {
                it.add(
                    VoucherSimple(
                        id = voucherSimpleId++,
                        name = "Gift Card Simple ${i + 1}",
                        currentBalance = 50.0 + i,
                        status = if (archived) VoucherStatus.EXPIRED else VoucherStatus.ACTIVE,
                        business = getVoucherBusinessDetails(),
                        backgroundImageUrl = GIFT_CARD_BACKGROUND_IMAGE_URL,
                        services = getVoucherServices()
                    )
                )
            }
        }
    }

    /**
     * Lines up with getVoucherServices(10): the first entry goes with the 150 duration of the
     * constant service, and entries 1 to 9 go with the generated durations 15 to 23.
     */
    val giftCardServicesNames: List<String> = listOf(
        "Service 0 Service Variant 0 • 2h 30m",
        "Service 1 Service Variant 1 • 15m",
        "Service 2 Service Variant 2 • 16m",
        "Service 3 Service Variant 3 • 17m",
        "Service 4 Service Variant 4 • 18m",
        "Service 5 Service Variant 5 • 19m",
        "Service 6 Service Variant 6 • 20m",
        "Service 7 Service Variant 7 • 21m",
        "Service 8 Service Variant 8 • 22m",
        "Service 9 Service Variant 9 • 23m"
    )

    /**
     * servicesCount = 3 gives the constant service (variant id 0), then "Service 1" and "Service
     * 2" with durations 15 and 16 and variant ids n and n + 1 taken from the counter.
     */
    fun getVoucherServices(
        servicesCount: Int = VOUCHER_SERVICES_COUNT
    ): List<VoucherService>? {
        mutableListOf<VoucherService>().also {
            // This entry is added even when servicesCount is zero or negative. For those values
            // the loop range is empty and the list is then thrown away.
            it.add(getVoucherService())
            for (i in 0 until servicesCount - 1) {
                it.add(
                    VoucherService(
                        serviceVariantId = voucherServiceVariantId++,
                        name = "Service ${i + 1}",
                        serviceVariantName = "Service Variant ${i + 1}",
                        serviceVariantDuration = i + 15
                    )
                )
            }
            // This return exits getVoucherServices itself, not just the also block. A non-positive
            // count gives null instead of a one-element list.
            return when (servicesCount > 0) {
                true -> it
                else -> null
            }
        }
    }

    /**
     * Same as the first element of getVouchersSimple, and the only place archive is turned into a
     * status.
     */
    private fun getVoucherSimple(archive: Boolean): VoucherSimple = VoucherSimple(
        id = GIFT_CARD_ID,
        name = GIFT_CARD_NAME,
        currentBalance = GIFT_CARD_BALANCE,
        status = if (archive) VoucherStatus.EXPIRED else VoucherStatus.ACTIVE,
        business = getVoucherBusinessDetails(),
        backgroundImageUrl = GIFT_CARD_BACKGROUND_IMAGE_URL,
        services = getVoucherServices()
    )

    /**
     * A new instance is built on every call, so vouchers never share a business object.
     */
    private fun getVoucherBusinessDetails() = VoucherBusinessDetails(
        id = BUSINESS_ID,
        name = BUSINESS_NAME,
        displayAddress = BUSINESS_ADDRESS,
        logoUrl = BUSINESS_LOGO_URL
    )

    /**
     * count = 2 gives the constant template, then "Gift Card 1" with value and price 100.0 and the
     * label "30 days". When count is 1 or less, only the constant template is returned.
     */
    private fun getVoucherTemplates(count: Int): List<VoucherTemplate> = getVoucherTemplate().let { firstVoucherTemplate ->
        mutableListOf<VoucherTemplate>().also {
            it.add(firstVoucherTemplate)
            for (i in 0 until count - 1) {
                it.add(
                    VoucherTemplate(
                        id = voucherTemplateId++,
                        name = "Gift Card ${i + 1}",
                        value = 100.0 + i,
                        itemPrice = 100.0 + i,
                        validTillLabel = "${i + 30} days",
                        services = getVoucherServices(),
                        description = GIFT_CARD_DESCRIPTION,
                        backgroundImageUrl = GIFT_CARD_BACKGROUND_IMAGE_URL
                    )
                )
            }
        }
    }
}
