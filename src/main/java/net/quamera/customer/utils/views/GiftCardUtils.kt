/*
 * Builds `GiftCardParams` for gift card views from several sources: provider voucher templates,
 * simple vouchers, full vouchers, the Quamera card config and owned Quamera cards. The front-side
 * builders fill the amount, name, services label and click handling, and the back-side builders
 * show a bar code or a formatted code with a copy button. The private helpers are shared by these
 * builders: `formatServicesLabel` shortens the service list, `generateBarCodeImage` renders a bar
 * code sized to the screen, and `getVoucherStatusBadge` turns a status into an optional badge.
 * Every amount is formatted through `cacheResolver.currency`; when it is null the amount becomes
 * an empty string. No state is kept between calls.
 */
package net.quamera.customer.utils.views

import android.graphics.drawable.Drawable
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.core.util.Consumer
import net.quamera.common.base.utils.StringUtils
import net.quamera.common.ui.cards.GiftCardParams
import net.quamera.common.ui.cards.GiftCardParams.CardSide
import net.quamera.common.ui.cards.GiftCardParams.CardType
import net.quamera.common.ui.textindicators.BadgeParams
import net.quamera.common.ui.utils.ClickableItem
import net.quamera.customer.R
import net.quamera.customer.lib.connection.response.cust.booksygiftcards.QuameraGiftCardsConfigResponse
import net.quamera.customer.lib.data.business.booksygiftcards.QuameraGiftCard
import net.quamera.customer.lib.data.business.giftcards.Voucher
import net.quamera.customer.lib.data.business.giftcards.VoucherService
import net.quamera.customer.lib.data.business.giftcards.VoucherSimple
import net.quamera.customer.lib.data.business.giftcards.VoucherStatus
import net.quamera.customer.lib.data.business.giftcards.VoucherTemplate
import net.quamera.customer.mvvm.base.resolvers.CacheResolver
import net.quamera.customer.mvvm.base.resolvers.ExternalToolsResolver
import net.quamera.customer.mvvm.base.resolvers.ResourcesResolver
import net.quamera.customer.mvvm.base.resolvers.UtilsResolver
import net.quamera.customer.utils.GiftCardsUtils

/**
 * Limit on the length of the joined service names in `formatServicesLabel`. The "+ N" suffix added
 * afterwards is not counted, so the final label can be longer than this.
 */
const val MAX_SERVICES_LABEL_LENGTH = 72

/**
 * Front of a provider card offered for sale. The amount shows the template's `itemPrice`, while
 * the bottom-right text shows its `value`. The `Consumer` is wrapped in a lambda that passes this
 * same template, and a null `onClick` leaves the card's `onClick` null.
 */
fun GiftCardParams.Companion.createFrontSide(
    voucherTemplate: VoucherTemplate,
    businessName: String,
    businessLogoUrl: String? = null,
    cacheResolver: CacheResolver,
    resourcesResolver: ResourcesResolver,
    onClick: Consumer<VoucherTemplate>? = null,
): GiftCardParams {
    return GiftCardParams(
        cardType = CardType.Standard(text = resourcesResolver.getString(R.string.gift_card)),
        amountName = resourcesResolver.getString(R.string.gift_cards_price),
        amount = cacheResolver.currency?.parseDouble(voucherTemplate.itemPrice) ?: "",
        cardName = voucherTemplate.name ?: "",
        servicesLabel = voucherTemplate.services.formatServicesLabel(resourcesResolver),
        cardSide = CardSide.Front(
            bottomLeftText = businessName,
            bottomRightText = CardSide.Front.BottomRightText.Value(
                cacheResolver.currency?.parseDouble(voucherTemplate.value) ?: "",
            ),
            logoImageUrl = businessLogoUrl,
            onClick = onClick?.run {
                { accept(voucherTemplate) }
            }
        ),
        backgroundImageUrl = voucherTemplate.backgroundImageUrl,
    )
}

/**
 * Front of a voucher the user owns. The amount is the current balance, no bottom-right text is
 * passed, and a badge is added only for an expired or redeemed status.
 */
fun GiftCardParams.Companion.createFrontSide(
    voucherSimple: VoucherSimple,
    businessName: String,
    businessLogoUrl: String? = null,
    cacheResolver: CacheResolver,
    resourcesResolver: ResourcesResolver,
    onClick: (() -> Unit)? = null,
) = GiftCardParams(
    cardType = CardType.Standard(text = resourcesResolver.getString(R.string.gift_card)),
    amountName = resourcesResolver.getString(R.string.gift_cards_balance),
    amount = cacheResolver.currency?.parseDouble(voucherSimple.currentBalance) ?: "",
    cardName = voucherSimple.name ?: "",
    servicesLabel = voucherSimple.services.formatServicesLabel(resourcesResolver),
    cardSide = CardSide.Front(
        bottomLeftText = businessName,
        logoImageUrl = businessLogoUrl,
        onClick = onClick,
    ),
    badge = getVoucherStatusBadge(
        voucherSimple.status,
        resourcesResolver = resourcesResolver
    ),
    backgroundImageUrl = voucherSimple.backgroundImageUrl,
)

/**
 * Front of a Quamera card in the purchase flow. Bottom-left text is blank, and bottom-right shows
 * the config's default validity period label. A missing background URL becomes an empty string.
 */
fun GiftCardParams.Companion.createFrontSide(
    quameraGiftCardsConfig: QuameraGiftCardsConfigResponse,
    amount: Int? = null,
    resourcesResolver: ResourcesResolver,
    cacheResolver: CacheResolver,
) = GiftCardParams(
    cardType = CardType.Quamera,
    amountName = resourcesResolver.getString(R.string.gift_cards_value),
    // Value that user chose. If it's not chosen it will be min - max values.
    amount = cacheResolver.currency?.let { currency ->
        currency.parseInt(amount) ?: currency.parsePriceRange(
            quameraGiftCardsConfig.minValue,
            quameraGiftCardsConfig.maxValue
        )
    } ?: "",
    cardName = resourcesResolver.getString(R.string.quamera_gift_card),
    servicesLabel = resourcesResolver.getString(R.string.quamera_gift_cards_valid_for),
    cardSide = CardSide.Front(
        bottomLeftText = "",
        bottomRightText = CardSide.Front.BottomRightText.ExpiresAfter(
            quameraGiftCardsConfig.defaultValidityPeriodLabel ?: ""
        ),
    ),
    backgroundImageUrl = quameraGiftCardsConfig.backgroundImageUrl ?: "",
)

/**
 * Front of an owned Quamera card. It shows the current balance and `validTill` as the expiry text,
 * and unlike the other overloads `onClick` is required.
 */
fun GiftCardParams.Companion.createFrontSide(
    quameraGiftCard: QuameraGiftCard,
    resourcesResolver: ResourcesResolver,
    cacheResolver: CacheResolver,
    onClick: () -> Unit,
) = GiftCardParams(
    cardType = CardType.Quamera,
    amountName = resourcesResolver.getString(R.string.gift_cards_value),
    amount = cacheResolver.currency?.parseDouble(quameraGiftCard.currentBalance) ?: "",
    cardName = resourcesResolver.getString(R.string.gift_card),
    servicesLabel = resourcesResolver.getString(R.string.quamera_gift_cards_valid_for),
    cardSide = CardSide.Front(
        bottomLeftText = "",
        bottomRightText = CardSide.Front.BottomRightText.ExpiresAfter(
            quameraGiftCard.validTill ?: ""
        ),
        onClick = onClick,
    ),
    backgroundImageUrl = quameraGiftCard.backgroundImageUrl ?: "",
)

/**
 * Back of a provider voucher. The bar code image and the text code both come from `voucher.code`.
 * If the image cannot be built it is null, while the text still shows the code, or an empty string
 * when the code is null. The copy button is always shown, and no services label is passed.
 */
fun GiftCardParams.Companion.createBackSide(
    voucher: Voucher,
    cacheResolver: CacheResolver,
    resourcesResolver: ResourcesResolver,
    utilsResolver: UtilsResolver,
    externalToolsResolver: ExternalToolsResolver,
    onCopyClick: () -> Unit,
) = GiftCardParams(
    cardType = CardType.Standard(text = resourcesResolver.getString(R.string.gift_card)),
    amountName = resourcesResolver.getString(R.string.gift_cards_balance),
    amount = cacheResolver.currency?.parseDouble(voucher.currentBalance) ?: "",
    cardName = voucher.name ?: "",
    cardSide = CardSide.Back.ProviderGiftCard(
        barCodeImage = generateBarCodeImage(
            code = voucher.code,
            resourcesResolver = resourcesResolver,
            utilsResolver = utilsResolver,
            externalToolsResolver = externalToolsResolver,
        ),
        barCode = voucher.code ?: "",
        copyButton = ClickableItem.Show(onCopyClick),
    ),
    badge = getVoucherStatusBadge(voucher.status, resourcesResolver),
    backgroundImageUrl = voucher.backgroundImageUrl
)

/**
 * Back of a Quamera card. The caller supplies `copyButton`, so the caller decides whether copying
 * is offered, for example when there is no code.
 */
fun GiftCardParams.Companion.createBackSide(
    quameraGiftCard: QuameraGiftCard,
    resourcesResolver: ResourcesResolver,
    cacheResolver: CacheResolver,
    copyButton: ClickableItem,
) = GiftCardParams(
    cardType = CardType.Quamera,
    amountName = resourcesResolver.getString(R.string.gift_cards_balance),
    amount = cacheResolver.currency?.parseDouble(quameraGiftCard.currentBalance) ?: "",
    cardName = resourcesResolver.getString(R.string.gift_card),
    servicesLabel = resourcesResolver.getString(R.string.quamera_gift_cards_valid_for),
    cardSide = CardSide.Back.QuameraGiftCard(
        quameraGiftCard.code?.let {
            // The code is shown as formatted by the QuameraGiftCard visual transformation, not as
            // the raw string. A null code shows the "card assigned" text instead.
            VisualTransformations.quameraGiftCard.filter(AnnotatedString(it)).text.text
        } ?: resourcesResolver.getString(R.string.quamera_gift_cards_card_assigned),
        copyButton
    ),
    backgroundImageUrl = quameraGiftCard.backgroundImageUrl
)

/**
 * Joins the formatted services in list order until adding the next one would pass
 * `MAX_SERVICES_LABEL_LENGTH`, then appends the number of services left out. Example: names of 30,
 * 30 and 20 characters give 30, then 62 with ", ", then 84, which is over 72. The loop stops with
 * two added, and one is reported as not added. If the first name alone is over 72, the label is
 * the empty string joined with the full count.
 */
private fun List<VoucherService>?.formatServicesLabel(resourcesResolver: ResourcesResolver): String {
    val combinedServices = resourcesResolver.getString(R.string.all_services_and_products)

    // A null or empty list gives the generic "all services and products" label instead of an empty
    // string.
    if (this.isNullOrEmpty()) {
        return combinedServices
    }

    var servicesString = ""
    var addedServicesCount = 0

    for (s in this) {
        val service =
            GiftCardsUtils.formatVoucherServiceWithVariant(s)

        val formattedCombinedServices =
            if (servicesString.isEmpty()) service
            else StringUtils.format2Values(
                servicesString,
                service,
                StringUtils.Format2Values.COMMA_WITH_SPACE,
            )

        // The loop breaks rather than skipping, so a shorter service later in the list is not
        // tried once one does not fit.
        if (formattedCombinedServices.length > MAX_SERVICES_LABEL_LENGTH) {
            break
        }

        addedServicesCount++
        servicesString = formattedCombinedServices
    }

    // This never goes below zero, because each loop pass adds at most one service. When every
    // service fits, the plain joined string is returned.
    val numberOfNotAddedServices = this.size - addedServicesCount
    return when {
        numberOfNotAddedServices >= 1 -> {
            StringUtils.format2Values(
                servicesString,
                numberOfNotAddedServices.toString(),
                StringUtils.Format2Values.PLUS_WITH_SPACES
            )
        }

        else -> servicesString
    }
}

/**
 * Converts dp to pixels by scaling with the screen density and truncating. For example, 64dp at
 * density 2.5 is 160 px.
 */
private fun ResourcesResolver.dimInPx(dp: Dp): Int {
    return (dp.value * getScreenDensity()).toInt()
}

private fun generateBarCodeImage(
    code: String?,
    resourcesResolver: ResourcesResolver,
    utilsResolver: UtilsResolver,
    externalToolsResolver: ExternalToolsResolver,
): Drawable? {
    return try {
        // The bar code spans the screen width minus 64dp on each side. For example, a 1080 px
        // screen at density 3 gives 1080 − 192·2 = 696 px, with a height of 56dp, which is 168 px.
        val width = utilsResolver.screenWidth - resourcesResolver.dimInPx(64.dp) * 2
        // A null code is encoded as an empty string. A null bitmap from the encoder gives a null
        // drawable.
        val drawable = externalToolsResolver.encodeBarcodeToBitmap(
            code = code.orEmpty(),
            width = width,
            height = resourcesResolver.dimInPx(56.dp)
        )?.let { bitmap ->
            resourcesResolver.getBitmapDrawable(bitmap)
        }
        drawable
    } catch (e: Exception) {
        e.printStackTrace()
        null
    }

}

/**
 * Only `EXPIRED` and `REDEEMED` produce a badge, both with the disabled style and large size.
 * Every other status, and null, gives no badge.
 */
private fun getVoucherStatusBadge(status: VoucherStatus?, resourcesResolver: ResourcesResolver) =
    when (status) {
        VoucherStatus.EXPIRED -> BadgeParams(
            text = resourcesResolver.getString(R.string.gift_cards_expired),
            style = BadgeParams.Style.Disabled,
            size = BadgeParams.Size.Large(),
        )

        VoucherStatus.REDEEMED -> BadgeParams(
            text = resourcesResolver.getString(R.string.gift_cards_redeemed),
            style = BadgeParams.Style.Disabled,
            size = BadgeParams.Size.Large(),
        )

        else -> null
    }
