/*
 * Fills price, duration and discount text for a service variant, either into legacy TextViews or
 * into the parameters of the Compose book button. Both paths format through VariantUtils from the
 * same nullable variant, differing in where the currency comes from and in which texts they
 * produce.
 */
package net.quamera.customer.utils

import android.content.Context
import android.widget.TextView
import net.quamera.customer.R
import net.quamera.customer.basic.android.utils.variant.VariantUtils
import net.quamera.customer.basic.logic.resolvers.BasicCacheResolver
import net.quamera.customer.lib.data.cust.Variant
import net.quamera.customer.mvvm.base.resolvers.CacheResolver
import net.quamera.customer.utils.extensions.TextViewUtils
import net.quamera.customer.views.compose.businessdetails.BookButtonWithPriceParams

object LegacyVariantUtils {
    /**
     * The discount views go through setTextAndVisibility while price and duration are set
     * directly; both discount texts use the config's default currency, which is null when no
     * config is cached.
     */
    fun assignVariant(
        context: Context,
        variant: Variant?,
        durationView: TextView,
        priceView: TextView,
        priceDiscountView: TextView,
        discountInfoView: TextView,
        cacheResolver: BasicCacheResolver
    ) {
        priceView.text = VariantUtils.getPriceText(variant)
        durationView.text = VariantUtils.getDurationText(variant)

        TextViewUtils.setTextAndVisibility(priceDiscountView, VariantUtils.getDiscountedPriceText(variant, cacheResolver.getConfig()?.getDefaultCurrency()))
        TextViewUtils.setTextAndVisibility(
            discountInfoView,
            VariantUtils.getDiscountInfoText(
                variant,
                cacheResolver.getConfig()?.getDefaultCurrency(),
                context.resources.getString(R.string.discount_save_up_to)
            )
        )
    }

    /**
     * Extension on the companion so callers write BookButtonWithPriceParams.create; unlike
     * assignVariant it takes the currency from CacheResolver.currency, adds the variant's omnibus
     * price (null for a null variant) and builds no discount-info text.
     */
    fun BookButtonWithPriceParams.Companion.create(
        variant: Variant?,
        cacheResolver: CacheResolver,
        onBookClicked: () -> Unit
    ) = BookButtonWithPriceParams(
        VariantUtils.getPriceText(variant),
        VariantUtils.getDurationText(variant),
        VariantUtils.getDiscountedPriceText(variant, cacheResolver.currency),
        omnibusPrice = variant?.omnibusPrice,
        onBookClicked,
    )
}
