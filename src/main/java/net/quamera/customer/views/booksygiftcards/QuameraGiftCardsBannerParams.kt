package net.quamera.customer.views.booksygiftcards

import net.quamera.customer.basic.logic.resolvers.BasicCacheResolver
import net.quamera.customer.mvvm.base.resolvers.CacheResolver

data class QuameraGiftCardsBannerParams(
    val onClick: () -> Unit,
) {
    companion object {
        /**
         * Get params for the banner.
         * @param cacheResolver Resolver instance
         * @param onClick onClick callback
         * @return Params to display the banner or null if banner should be hidden
         */
        fun create(cacheResolver: CacheResolver, onClick: () -> Unit): QuameraGiftCardsBannerParams? {
            val params = QuameraGiftCardsBannerParams(
                onClick = onClick,
            )

            // The cast throws ClassCastException if the resolver is not a BasicCacheResolver.
            val config = (cacheResolver as BasicCacheResolver).getConfig()
            // A missing config, or a flag that is false or null, hides the banner.
            if (config?.quameraGiftCardsEnabled == true) {
                return params
            } else {
                return null
            }
        }
    }
}
