/*
 * Builds the display text for a service variant (price, duration, discounted price and discount
 * note) and assembles ServiceVariantWithBookButtonParams from a Variant. Both create extensions
 * fill price, duration and discounted price through the helpers below, taking the currency from
 * the cache resolver. The helpers accept a null Variant: price and duration then fall back to an
 * empty string, while discounted price and discount info give null.
 */
package net.quamera.customer.basic.android.utils.variant

import kotlin.math.roundToInt

import net.quamera.common.base.utils.StringUtils
import net.quamera.common.base.utils.StringUtils.formatSafe
import net.quamera.customer.basic.R
import net.quamera.customer.basic.android.views.compose.ServiceVariantWithBookButtonParams
import net.quamera.customer.basic.logic.resolvers.BasicCacheResolver
import net.quamera.customer.basic.logic.resolvers.BasicResourcesResolver
import net.quamera.customer.lib.data.config.Currency
import net.quamera.customer.lib.data.cust.Variant

object VariantUtils {
    fun ServiceVariantWithBookButtonParams.Companion.create(
        variant: Variant,
        position: Int,
        cacheResolver: BasicCacheResolver,
        resourcesResolver: BasicResourcesResolver,
        onBookClicked: () -> Unit,
    ) = ServiceVariantWithBookButtonParams(
        variantId = variant.id,
        name = when (variant.label.isNullOrEmpty()) {
            // An unlabelled variant gets a numbered name from the options template, filled with
            // position + 1, so the variant at position 0 is numbered 1.
            true -> (resourcesResolver.getString(
                    R.string.business_details_services_options_template,
                )).formatSafe(position + 1
            )
            // The non-null assertion holds because this branch is reached only when the label is
            // neither null nor empty.
            false -> variant.label!!
        },
        price = getPriceText(variant),
        duration = getDurationText(variant),
        discountedPrice = getDiscountedPriceText(variant, cacheResolver.currency),
        omnibusPrice = variant.omnibusPrice,
        onBookClicked = onBookClicked,
    )

    /**
     * Takes its name from the given service name instead of the variant label, so it needs no
     * resources resolver.
     */
    fun ServiceVariantWithBookButtonParams.Companion.create(
        serviceName: String,
        singleVariant: Variant,
        cacheResolver: BasicCacheResolver,
        onBookClicked: () -> Unit
    ) = ServiceVariantWithBookButtonParams(
        variantId = singleVariant.id,
        name = serviceName,
        price = getPriceText(singleVariant),
        duration = getDurationText(singleVariant),
        discountedPrice = getDiscountedPriceText(singleVariant, cacheResolver.currency),
        omnibusPrice = singleVariant.omnibusPrice,
        onBookClicked = onBookClicked,
    )

    fun getPriceText(variant: Variant?): String =
        variant
            ?.run {
                // With a constant discount the discount's formatted price replaces servicePrice;
                // if that price or its formatting is missing, the result is an empty string.
                if (discount?.isConstant == true) {
                    discount?.price?.formattedPrice
                } else {
                    servicePrice
                }
            } ?: ""

    fun getDurationText(variant: Variant?): String =
        variant
            ?.run {
                // A variant without durationAsHour yields an empty string.
                durationAsHour?.run { toDurationString() }
            } ?: ""

    fun getDiscountedPriceText(
        variant: Variant?,
        currency: Currency?
    ): String? =
        variant
            ?.run {
                // Text is produced only for a constant discount with a known currency: the
                // variant's price is parsed through that currency. The return statements exit the
                // whole function from inside the inline run block.
                if (discount?.isConstant == true && currency != null) {
                    return currency.parseDouble(price, false)
                }
                return null
            } ?: null

    fun getDiscountInfoText(
        variant: Variant?,
        currency: Currency?,
        saveUpToTemplate: String
    ): String? =
        variant?.run {
            discount?.run {
                // A percentage discount is rounded to a whole number before the PERCENT
                // formatting, e.g. 12.5 becomes 13, since roundToInt rounds ties upward.
                if (!isConstant && isDiscountPercentage()) {
                    return StringUtils.formatValue(
                        saveUpToTemplate.formatSafe(discountAmount?.roundToInt()),
                        StringUtils.Format1Value.PERCENT
                    )
                } else if (!isConstant && !isDiscountPercentage()) {
                    // An absolute discount amount is formatted through the currency; with no
                    // currency, formatSafe receives null.
                    return saveUpToTemplate.formatSafe(currency?.parseDouble(discountAmount, false))
                } else {
                    // Constant discounts give no note, and a variant without a discount also
                    // yields null through discount?.run.
                    null
                }
            }
        } ?: null
}
