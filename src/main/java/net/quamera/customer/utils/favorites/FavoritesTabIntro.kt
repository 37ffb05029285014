/*
 * Tracks two one-time favorites-tab hints in the cache, the intro and the tab indicator. Each hint
 * shows until its flag is committed true, and reset clears both flags.
 */
package net.quamera.customer.utils.favorites

import net.quamera.customer.basic.logic.resolvers.BasicCacheResolver

object FavoritesTabIntro {

    private const val INTRO_SHOWN_KEY = "favorites_tab_v3_intro_shown"
    private const val TAB_VISITED_KEY = "favorites_tab_v3_visited"

    fun shouldShowIntro(cacheResolver: BasicCacheResolver): Boolean {
        return cacheResolver.getBoolean(INTRO_SHOWN_KEY).not()
    }

    fun markIntroShown(cacheResolver: BasicCacheResolver) {
        cacheResolver.commitBoolean(INTRO_SHOWN_KEY, true)
    }

    fun shouldShowTabIndicator(cacheResolver: BasicCacheResolver): Boolean {
        return cacheResolver.getBoolean(TAB_VISITED_KEY).not()
    }

    fun markTabVisited(cacheResolver: BasicCacheResolver) {
        cacheResolver.commitBoolean(TAB_VISITED_KEY, true)
        // Visiting the tab also marks the intro as shown, so the intro is not offered once the
        // user has opened the tab.
        markIntroShown(cacheResolver)
    }

    fun reset(cacheResolver: BasicCacheResolver) {
        cacheResolver.commitBoolean(INTRO_SHOWN_KEY, false)
        cacheResolver.commitBoolean(TAB_VISITED_KEY, false)
    }
}
