/*
 * Saves and reads the user's favourite category ids in a CacheResolver under a single key. The ids
 * are written as an Array<Int> and turned back into a Set<Int> when read. A sealed NavigationFlow
 * lists the ways the screen can be entered, and each kind carries its own analytics label for the
 * previous screen.
 */
package net.quamera.customer.utils

import java.io.Serializable
import net.quamera.customer.lib.connection.response.cust.MyQuameraResponse
import net.quamera.customer.mvvm.base.resolvers.CacheResolver

object FavouriteCategoriesUtils {

    const val FAVOURITE_CATEGORIES_CACHE_KEY = "favourite_categories"

    sealed class NavigationFlow : Serializable {
        abstract val analyticsPreviousScreen: String

        data class Onboarding(val myQuameraResponse: MyQuameraResponse?) : NavigationFlow() {
            override val analyticsPreviousScreen: String = "onboarding"
        }
        data object AppOpen : NavigationFlow() {
            override val analyticsPreviousScreen: String = "app_open"
        }
        data object Profile : NavigationFlow() {
            override val analyticsPreviousScreen: String = "profile"
        }
    }


    /**
     * Returns an empty string when nothing is cached. For example, cached ids {3, 7} give "3,7",
     * in the set's iteration order.
     */
    @JvmStatic
    fun CacheResolver.getFavouriteCategoriesFromCacheAsString() = (getFavouriteCategoriesFromCache(
        ) ?: setOf())
        .joinToString(
            separator = ","
        )

    /**
     * Returns null when nothing is stored under the key. toSet drops any duplicate ids.
     */
    fun CacheResolver.getFavouriteCategoriesFromCache(): Set<Int>? =
        getSerializedObject(
            FAVOURITE_CATEGORIES_CACHE_KEY,
            Array<Int>::class.java
        )?.toSet()

    /**
     * Writes an array because the read side asks for Array<Int>::class.java under the same key.
     */
    fun CacheResolver.saveFavouriteCategoriesToCache(categories: Set<Int>) {
        commitSerializedObject(FAVOURITE_CATEGORIES_CACHE_KEY, categories.toTypedArray())
    }
}
