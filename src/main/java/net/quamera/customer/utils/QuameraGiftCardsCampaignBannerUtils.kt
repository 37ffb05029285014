/*
 * Saves the gift-card banner variant chosen by a string feature flag into the cache and reads it
 * back later without consulting the flag again. Before cacheVariant has run, getCachedVariant
 * falls back to CONTROL's flag value.
 */
package net.quamera.customer.utils

import net.quamera.customer.basic.logic.resolvers.BasicExternalToolsAppResolver
import net.quamera.customer.featuremanagement.definitions.featureflag.CustomerStringFeatureFlags
import net.quamera.customer.mvvm.base.resolvers.CacheResolver
import net.quamera.customer.views.booksygiftcards.QuameraGiftCardsCampaignBannerVariant

object QuameraGiftCardsCampaignBannerUtils {

    fun cacheVariant(
        externalToolsResolver: BasicExternalToolsAppResolver,
        cacheResolver: CacheResolver,
    ) {
        // The stored value is the flagValue of the variant that fromFlagValue resolves, not the
        // raw flag string.
        cacheResolver.commitString(
            CACHE_KEY_VARIANT,
            QuameraGiftCardsCampaignBannerVariant.fromFlagValue(
                externalToolsResolver.featureFlagsGetString(CustomerStringFeatureFlags.QuameraGiftCardsBannerVariant),
            ).flagValue,
        )
    }

    fun getCachedVariant(cacheResolver: CacheResolver): QuameraGiftCardsCampaignBannerVariant {
        // When nothing is cached, the default is CONTROL's flag value; a null result becomes an
        // empty string, which is then passed to fromFlagValue.
        val cachedVariant = cacheResolver.getString(
            CACHE_KEY_VARIANT,
            QuameraGiftCardsCampaignBannerVariant.CONTROL.flagValue,
        ) ?: ""
        return QuameraGiftCardsCampaignBannerVariant.fromFlagValue(cachedVariant)
    }

    private const val CACHE_KEY_VARIANT = "quamera_gift_cards_campaign_banner_variant"
}
