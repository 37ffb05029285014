/*
 * Turns a service Variant into display strings for price, duration, discounted price and discount
 * note. These strings go either into Android TextViews or into parameter objects for compose
 * booking buttons. All callers share the private text builders, so a variant shows the same price
 * and duration everywhere. The TextView path reads the currency from the application config, while
 * the compose builders take it from a CacheResolver.
 */
package net.quamera.customer.utils

import android.content.Context
import android.widget.TextView

import kotlin.math.roundToInt

import net.quamera.common.base.utils.StringUtils
import net.quamera.common.base.utils.StringUtils.formatSafe
import net.quamera.customer.QuameraApplication
import net.quamera.customer.R
import net.quamera.customer.lib.data.config.Currency
import net.quamera.customer.lib.data.cust.Variant
import net.quamera.customer.mvvm.base.resolvers.CacheResolver
import net.quamera.customer.mvvm.base.resolvers.ResourcesResolver
import net.quamera.customer.utils.extensions.TextViewUtils
import net.quamera.customer.views.compose.businessdetails.BookButtonWithPriceParams
import net.quamera.customer.views.compose.explore.ServiceVariantWithBookButtonParams

object VariantUtils {

    /**
     * Fills the four views in place. The discounted-price and discount-info texts can be null, so
     * those two views go through TextViewUtils.setTextAndVisibility instead of a plain text
     * assignment.
     */
    fun assignVariant(
        context: Context,
        variant: Variant?,
        durationView: TextView,
        priceView: TextView,
        priceDiscountView: TextView,
        discountInfoView: TextView,
    ) {
        val price = getPriceText(variant)
        priceView.text = price
        val durationText = getDurationText(variant)
        durationView.text = durationText

        // If the config or its default currency is missing, the currency is null, and
        // getDiscountedPriceText then returns null.
        val discountedPrice = getDiscountedPriceText(variant, QuameraApplication.getConfig()?.getDefaultCurrency())
        TextViewUtils.setTextAndVisibility(
            textView = priceDiscountView,
            text = discountedPrice
        )
        // The "save up to" template comes from string resources, so only this path needs the
        // Context.
        val discountInfoText = getDiscountInfoText(
            variant = variant,
            currency = QuameraApplication.getConfig()?.getDefaultCurrency(),
            saveUpToTemplate = context.resources.getString(R.string.discount_save_up_to)
        )
        TextViewUtils.setTextAndVisibility(
            textView = discountInfoView,
            text = discountInfoText
        )
    }

    /**
     * Produces the same price, duration and discounted-price strings as the TextView path, but
     * takes the currency from cacheResolver. omnibusPrice is passed through unchanged.
     */
    fun BookButtonWithPriceParams.Companion.create(
        variant: Variant?,
        cacheResolver: CacheResolver,
        onBookClicked: () -> Unit,
    ): BookButtonWithPriceParams =
        BookButtonWithPriceParams(
            price = getPriceText(variant),
            duration = getDurationText(variant),
            discountedPrice = getDiscountedPriceText(variant, cacheResolver.currency),
            omnibusPrice = variant?.omnibusPrice,
            onBookClicked = onBookClicked,
        )

    /**
     * When the label is null or empty, the name falls back to the options template formatted with
     * a 1-based index. For example, position 0 fills the template with 1.
     */
    fun ServiceVariantWithBookButtonParams.Companion.create(
        variant: Variant?,
        position: Int,
        cacheResolver: CacheResolver,
        resourcesResolver: ResourcesResolver,
        onBookClicked: () -> Unit,
    ): ServiceVariantWithBookButtonParams =
        ServiceVariantWithBookButtonParams(
            name = variant?.label
                ?.takeIf { it.isNotEmpty() }
                ?: (resourcesResolver.getString(R.string.business_details_services_options_template)).formatSafe(position + 1
                ),
            price = getPriceText(variant),
            duration = getDurationText(variant),
            discountedPrice = getDiscountedPriceText(variant, cacheResolver.currency),
            omnibusPrice = variant?.omnibusPrice,
            onBookClicked = onBookClicked,
        )

    /**
     * This overload is for a service with a single variant: the name comes from the service, and
     * the variant is non-null.
     */
    fun ServiceVariantWithBookButtonParams.Companion.create(
        serviceName: String,
        singleVariant: Variant,
        cacheResolver: CacheResolver,
        onBookClicked: () -> Unit,
    ): ServiceVariantWithBookButtonParams =
        ServiceVariantWithBookButtonParams(
            name = serviceName,
            price = getPriceText(singleVariant),
            duration = getDurationText(singleVariant),
            discountedPrice = getDiscountedPriceText(singleVariant, cacheResolver.currency),
            omnibusPrice = singleVariant.omnibusPrice,
            onBookClicked = onBookClicked,
        )

    /**
     * With a constant discount, the discount's formatted price becomes the main price. Otherwise
     * servicePrice is used. A null at any step gives an empty string.
     */
    private fun getPriceText(variant: Variant?): String =
        if (variant?.discount?.isConstant == true) {
            variant.discount?.price?.formattedPrice
        } else {
            variant?.servicePrice
        }.orEmpty()

    /**
     * A missing variant or durationAsHour gives an empty string, so the views never receive null.
     */
    private fun getDurationText(variant: Variant?): String =
        variant?.durationAsHour?.toDurationString().orEmpty()

    /**
     * Only a constant discount with a known currency yields text, built by parsing the variant's
     * own price. Any other case returns null.
     */
    private fun getDiscountedPriceText(variant: Variant?, currency: Currency?): String? =
        if (variant?.discount?.isConstant == true && currency != null) {
            currency.parseDouble(variant.price, false)
        } else {
            null
        }

    /**
     * Only non-constant discounts produce a note, and a missing variant, missing discount or
     * constant discount gives null.
     */
    fun getDiscountInfoText(variant: Variant?, currency: Currency?, saveUpToTemplate: String): String? {
        if (variant != null && variant.discount != null) {
            if (!variant.discount!!.isConstant && variant.discount!!.isDiscountPercentage()) {
                // For a percentage discount, the amount is rounded before templating, so 12.6
                // becomes 13, and the result is then formatted as PERCENT.
                return StringUtils.formatValue(
                    value = (saveUpToTemplate).formatSafe(variant.discount?.discountAmount?.roundToInt()
                    ),
                    format = StringUtils.Format1Value.PERCENT
                )
            } else if (!variant.discount!!.isConstant && !variant.discount!!.isDiscountPercentage()) {
                // For a fixed-amount discount, the amount is formatted through the currency. A
                // null currency passes null into the template.
                return (saveUpToTemplate).formatSafe(currency?.parseDouble(variant.discount?.discountAmount, false)
                )
            }
        }
        return null
    }
}
