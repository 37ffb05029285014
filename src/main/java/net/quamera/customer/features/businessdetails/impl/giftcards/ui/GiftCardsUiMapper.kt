/*
 * Turns GiftCardsState into the GiftCardsUiState the gift cards screen shows. Each voucher
 * template becomes one card item, with labels read from the application context and prices
 * formatted by CurrencyFormatter. The loading state and page decide which loader is shown, if any.
 * A card's services are shortened to one label whose joined names stay within
 * MaxServicesLabelLength characters.
 */
package net.quamera.customer.features.businessdetails.impl.giftcards.ui

import android.content.Context
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import kotlinx.collections.immutable.toImmutableList
import net.quamera.common.ui.cards.GiftCardParams
import net.quamera.customer.basic.R as coreRes
import net.quamera.customer.features.giftcards.api.model.VoucherService
import net.quamera.customer.features.giftcards.api.model.VoucherTemplate
import net.quamera.shared.currency.api.CurrencyFormatter
import net.quamera.shared.resources.text.TextResource
import net.quamera.shared.resources.text.asString
import net.quamera.shared.resources.text.textResource
import net.quamera.shared.utils.strings.formatValues

/**
 * Limit on the character length of the joined service names, not counting the overflow suffix.
 */
private const val MaxServicesLabelLength = 72

internal class GiftCardsUiMapper @Inject constructor(
    private val currencyFormatter: CurrencyFormatter,
    @ApplicationContext private val context: Context,
) {

    /**
     * Items keep the order of state.items. The loader is derived separately from the same state.
     */
    suspend fun map(state: GiftCardsState): GiftCardsUiState = GiftCardsUiState(
        loader = toLoader(state = state),
        items = state.items
            .map { item -> toItem(item = item, state = state) }
            .toImmutableList(),
    )

    private suspend fun toItem(
        item: VoucherTemplate,
        state: GiftCardsState,
    ): GiftCardsUiState.GiftCardItem = GiftCardsUiState.GiftCardItem(
        id = item.id,
        params = GiftCardParams(
            cardType = GiftCardParams.CardType.Standard(
                text = textResource(coreRes.string.gift_card).asString(context),
            ),
            amountName = textResource(coreRes.string.gift_cards_price).asString(context),
            amount = currencyFormatter.formatMajor(amount = item.itemPrice),
            cardName = item.name,
            servicesLabel = item.services.toServicesLabel().asString(context),
            cardSide = GiftCardParams.CardSide.Front(
                bottomLeftText = state.businessName,
                bottomRightText = GiftCardParams.CardSide.Front.BottomRightText.Value(
                    text = currencyFormatter.formatMajor(amount = item.value),
                ),
                logoImageUrl = state.businessLogoUrl,
            ),
            backgroundImageUrl = item.backgroundImageUrl,
        ),
    )

    private fun toLoader(
        state: GiftCardsState,
    ): GiftCardsUiState.Loader? = when {
        !state.isLoading -> null
        // While the initial page is still being fetched there are no cards yet, so the loader
        // fills the screen. Later pages show a pagination loader instead.
        state.nextPage == InitialGiftCardsPage -> GiftCardsUiState.Loader.Fullscreen
        else -> GiftCardsUiState.Loader.Pagination
    }

    // Joins service names while the label fits the length limit, then appends "+N" for the rest.
    private fun List<VoucherService>.toServicesLabel(): TextResource {
        // An empty service list shows the all-services-and-products text rather than an empty
        // label.
        if (this.isEmpty()) {
            return textResource(coreRes.string.all_services_and_products)
        } else {
            var takenServicesText = ""
            var servicesTakenAmount = 0
            run {
                forEach {
                    val currentText = formatValues(
                        takenServicesText,
                        it.toServiceName(),
                        separator = ", ",
                        append = false,
                    )
                    // The check uses the text with the current service already joined in, so a
                    // name is taken only if the result still fits.
                    if (currentText.length > MaxServicesLabelLength) {
                        // Exiting run ends the whole loop at the first name that does not fit.
                        // Shorter names after it are counted as overflow and never tried.
                        return@run
                    } else {
                        takenServicesText = currentText
                        servicesTakenAmount++
                    }
                }
            }
            // For example, with 5 services where only 3 fit, overflown is 2 and the label ends
            // with a "+" and 2.
            val overflown = this.size - servicesTakenAmount
            return textResource(
                if (overflown >= 1) {
                    formatValues(
                        takenServicesText,
                        overflown.toString(),
                        separator = "+",
                        append = true,
                    )
                } else {
                    takenServicesText
                },
            )
        }
    }

    private fun VoucherService.toServiceName(): String = formatValues(
        name,
        serviceVariantName,
        separator = " ",
        append = false,
    )
}
